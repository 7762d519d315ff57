/*
 * Wraps subview_video_in_topic, giving typed access to two play icons, two SimpleDraweeView images
 * and two duration TextViews. Control runs from inflate to bind to the private constructor. bind
 * can also be used on a root inflated by other means, provided the root is a ConstraintLayout and
 * contains all six IDs.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class SubviewVideoInTopicBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view object that was passed to bind, only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLandPlay;

  @NonNull
  public final ImageView ivProPlay;

  @NonNull
  public final SimpleDraweeView landVideoImage;

  @NonNull
  public final SimpleDraweeView proVideoImage;

  /**
   * Set once in the constructor from a lookup that bind has already checked for null.
   */
  @NonNull
  public final TextView tvProVideoDuration;

  @NonNull
  public final TextView tvVideoDuration;

  private SubviewVideoInTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLandPlay, @NonNull ImageView ivProPlay,
      @NonNull SimpleDraweeView landVideoImage, @NonNull SimpleDraweeView proVideoImage,
      @NonNull TextView tvProVideoDuration, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivLandPlay = ivLandPlay;
    this.ivProPlay = ivProPlay;
    this.landVideoImage = landVideoImage;
    this.proVideoImage = proVideoImage;
    this.tvProVideoDuration = tvProVideoDuration;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so no container supplies layout parameters and nothing
   * is attached.
   */
  @NonNull
  public static SubviewVideoInTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewVideoInTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.subview_video_in_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewVideoInTopicBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and lands on the error path with id
    // still set to the view that failed. Reaching the return means all six lookups succeeded. The
    // lookup order decides which missing ID is reported when several are absent.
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

      id = R.id.tv_pro_video_duration;
      TextView tvProVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvProVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new SubviewVideoInTopicBinding((ConstraintLayout) rootView, ivLandPlay, ivProPlay,
          landVideoImage, proVideoImage, tvProVideoDuration, tvVideoDuration);
    }
    // The resource name of the missing ID is appended to a fixed prefix, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
