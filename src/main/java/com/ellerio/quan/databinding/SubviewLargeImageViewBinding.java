/*
 * Binds the subview_large_image_view layout: a FrameLayout root holding an ImageWebView, a
 * CustomSubsamplingScaleImageView, an ImageView, a RingProgressBar and a SwipeDragLayout. Several
 * fields are typed to app classes, so each lookup result is cast to that class when assigned.
 * inflate builds the tree and calls bind, which resolves the five children in order and throws a
 * NullPointerException naming the first ID absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.image.CustomSubsamplingScaleImageView;
import com.ellerio.quan.image.ImageWebView;
import com.ellerio.quan.views.RingProgressBar;
import com.ellerio.quan.views.SwipeDragLayout;

public final class SubviewLargeImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageWebView gifImageView;

  @NonNull
  public final CustomSubsamplingScaleImageView imageView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final RingProgressBar progressBar;

  @NonNull
  public final SwipeDragLayout swipeDragLayout;

  private SubviewLargeImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageWebView gifImageView, @NonNull CustomSubsamplingScaleImageView imageView,
      @NonNull ImageView ivThumbnail, @NonNull RingProgressBar progressBar,
      @NonNull SwipeDragLayout swipeDragLayout) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.imageView = imageView;
    this.ivThumbnail = ivThumbnail;
    this.progressBar = progressBar;
    this.swipeDragLayout = swipeDragLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewLargeImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewLargeImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is not told to attach here; attaching is handled below, so a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.subview_large_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewLargeImageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check stores its ID in id first, so a break leaves id on the failing view. If
    // gif_image_view and image_view are found but iv_thumbnail is not, the message reports
    // iv_thumbnail.
    missingId: {
      id = R.id.gif_image_view;
      ImageWebView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.image_view;
      CustomSubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic lookup result is cast to RingProgressBar on assignment. A progress_bar view of
      // another class therefore throws ClassCastException rather than reaching the null check.
      RingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_drag_layout;
      SwipeDragLayout swipeDragLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeDragLayout == null) {
        break missingId;
      }

      // The binding is built only after all five views are found, so it never holds a partial set.
      return new SubviewLargeImageViewBinding((FrameLayout) rootView, gifImageView, imageView,
          ivThumbnail, progressBar, swipeDragLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
