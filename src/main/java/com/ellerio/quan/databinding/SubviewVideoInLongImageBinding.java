/*
 * Wraps the subview_video_in_long_image layout and holds its two play icons and two
 * SimpleDraweeView images, named in land and pro pairs. inflate creates the tree, attaches it to
 * parent only on request, and passes the root to bind, which finds all four children or throws.
 * The fields are final and fixed at construction.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class SubviewVideoInLongImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These four view fields are non-null by construction, since bind returns only after every
   * lookup has succeeded.
   */
  @NonNull
  public final ImageView ivLandPlay;

  @NonNull
  public final ImageView ivProPlay;

  @NonNull
  public final SimpleDraweeView landVideoImage;

  @NonNull
  public final SimpleDraweeView proVideoImage;

  private SubviewVideoInLongImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLandPlay, @NonNull ImageView ivProPlay,
      @NonNull SimpleDraweeView landVideoImage, @NonNull SimpleDraweeView proVideoImage) {
    this.rootView = rootView;
    this.ivLandPlay = ivLandPlay;
    this.ivProPlay = ivProPlay;
    this.landVideoImage = landVideoImage;
    this.proVideoImage = proVideoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewVideoInLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewVideoInLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater. A true
    // value with a null parent throws there.
    View root = inflater.inflate(R.layout.subview_video_in_long_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewVideoInLongImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. Because id is assigned before
    // each lookup, the message names exactly that view: for example, iv_pro_play when iv_land_play
    // exists but iv_pro_play does not.
    missingId: {
      id = R.id.iv_land_play;
      ImageView ivLandPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivLandPlay == null) {
        break missingId;
      }

      id = R.id.iv_pro_play;
      ImageView ivProPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivProPlay == null) {
        break missingId;
      }

      id = R.id.land_video_image;
      SimpleDraweeView landVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (landVideoImage == null) {
        break missingId;
      }

      id = R.id.pro_video_image;
      SimpleDraweeView proVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (proVideoImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all child lookups have passed.
      return new SubviewVideoInLongImageBinding((ConstraintLayout) rootView, ivLandPlay, ivProPlay,
          landVideoImage, proVideoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
