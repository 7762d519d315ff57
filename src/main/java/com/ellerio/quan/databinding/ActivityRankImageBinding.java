/*
 * Exposes the rank image layout's views through typed fields under a ConstraintLayout root: a
 * FrameLayout, a LinearLayout image container, an ImageView, a ProgressBar and a
 * BottomShareLayoutView. inflate builds R.layout.activity_rank_image and passes the root to bind.
 * bind looks up the five children in order and throws a NullPointerException naming the first one
 * it cannot find. Only a fully resolved set reaches the private constructor, so each public field
 * is non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;

public final class ActivityRankImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BottomShareLayoutView vShareLayout;

  /**
   * Private, so bind's checks are the only path to an instance.
   */
  private ActivityRankImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout imageContainer,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull BottomShareLayoutView vShareLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.vShareLayout = vShareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind casts to
    // ConstraintLayout. The parent still shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_rank_image, parent, false);
    // addView throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankImageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws.
    int id;
    missingId: {
      // If frame_layout is absent, id keeps its value and the error names frame_layout without
      // checking the remaining four.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.v_share_layout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout's root element to be that class; any other
      // root ends in ClassCastException here.
      return new ActivityRankImageBinding((ConstraintLayout) rootView, frameLayout, imageContainer,
          imageView, progressBar, vShareLayout);
    }
    // id still holds the last identifier tried, which is the missing one, and getResourceName
    // renders it as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
