/*
 * Wraps the subview_video_in_referenced_topic layout, holding two play icons, two SimpleDraweeView
 * images and two duration TextViews, whose IDs all end in _ref. inflate builds the tree and
 * delegates to bind, which resolves the six children in a fixed order and either constructs the
 * binding or throws naming the first missing ID. The private constructor only stores references,
 * so a binding cannot exist with a missing child.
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

public final class SubviewVideoInReferencedTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLandPlayRef;

  @NonNull
  public final ImageView ivProPlayRef;

  @NonNull
  public final SimpleDraweeView landVideoImageRef;

  @NonNull
  public final SimpleDraweeView proVideoImageRef;

  /**
   * Both duration TextViews are required: bind throws if either one is absent.
   */
  @NonNull
  public final TextView tvProVideoDurationRef;

  @NonNull
  public final TextView tvVideoDurationRef;

  private SubviewVideoInReferencedTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLandPlayRef, @NonNull ImageView ivProPlayRef,
      @NonNull SimpleDraweeView landVideoImageRef, @NonNull SimpleDraweeView proVideoImageRef,
      @NonNull TextView tvProVideoDurationRef, @NonNull TextView tvVideoDurationRef) {
    this.rootView = rootView;
    this.ivLandPlayRef = ivLandPlayRef;
    this.ivProPlayRef = ivProPlayRef;
    this.landVideoImageRef = landVideoImageRef;
    this.proVideoImageRef = proVideoImageRef;
    this.tvProVideoDurationRef = tvProVideoDurationRef;
    this.tvVideoDurationRef = tvVideoDurationRef;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so there are no parent layout parameters and no
   * attachment.
   */
  @NonNull
  public static SubviewVideoInReferencedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewVideoInReferencedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the root get layout parameters suited to that
    // parent, while the attach decision is left to the check below.
    View root = inflater.inflate(R.layout.subview_video_in_referenced_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewVideoInReferencedTopicBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one id variable, and each break leaves it at the failing ID. If the
    // first four views are present but tv_pro_video_duration_ref is not, id holds that ID and
    // tv_video_duration_ref is never looked up.
    missingId: {
      id = R.id.iv_land_play_ref;
      ImageView ivLandPlayRef = ViewBindings.findChildViewById(rootView, id);
      if (ivLandPlayRef == null) {
        break missingId;
      }

      id = R.id.iv_pro_play_ref;
      ImageView ivProPlayRef = ViewBindings.findChildViewById(rootView, id);
      if (ivProPlayRef == null) {
        break missingId;
      }

      id = R.id.land_video_image_ref;
      SimpleDraweeView landVideoImageRef = ViewBindings.findChildViewById(rootView, id);
      if (landVideoImageRef == null) {
        break missingId;
      }

      id = R.id.pro_video_image_ref;
      SimpleDraweeView proVideoImageRef = ViewBindings.findChildViewById(rootView, id);
      if (proVideoImageRef == null) {
        break missingId;
      }

      id = R.id.tv_pro_video_duration_ref;
      TextView tvProVideoDurationRef = ViewBindings.findChildViewById(rootView, id);
      if (tvProVideoDurationRef == null) {
        break missingId;
      }

      id = R.id.tv_video_duration_ref;
      TextView tvVideoDurationRef = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDurationRef == null) {
        break missingId;
      }

      return new SubviewVideoInReferencedTopicBinding((ConstraintLayout) rootView, ivLandPlayRef,
          ivProPlayRef, landVideoImageRef, proVideoImageRef, tvProVideoDurationRef,
          tvVideoDurationRef);
    }
    // getResourceName turns the numeric ID into its resource name for the message. The exception
    // is a NullPointerException even though the root itself was not null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
