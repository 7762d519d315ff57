/*
 * Binds the item_view_image layout, whose FrameLayout root holds two ImageViews, a
 * ResizeableSimpleDraweeView, a LinearLayout, a FrameLayout and a plain View, each found by id.
 * The inflate overloads create the layout and pass its root to bind. Bind looks up the six
 * children in order and throws a NullPointerException naming the first id it cannot find. The root
 * is exposed twice, through getRoot and through the vRoot field, which hold the same object.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivGifFlag;

  @NonNull
  public final ResizeableSimpleDraweeView sdvImage;

  @NonNull
  public final LinearLayout vCameraLayout;

  @NonNull
  public final FrameLayout vImageLayout;

  @NonNull
  public final View vMask;

  /**
   * Always the same instance as rootView, set from the cast in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout vRoot;

  private ItemViewImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivGifFlag, @NonNull ResizeableSimpleDraweeView sdvImage,
      @NonNull LinearLayout vCameraLayout, @NonNull FrameLayout vImageLayout, @NonNull View vMask,
      @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivGifFlag = ivGifFlag;
    this.sdvImage = sdvImage;
    this.vCameraLayout = vCameraLayout;
    this.vImageLayout = vImageLayout;
    this.vMask = vMask;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_gif_flag;
      ImageView ivGifFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGifFlag == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      ResizeableSimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      // The view with this id must be a LinearLayout or a subclass, or this assignment throws
      // ClassCastException.
      id = R.id.v_camera_layout;
      LinearLayout vCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (vCameraLayout == null) {
        break missingId;
      }

      id = R.id.v_image_layout;
      FrameLayout vImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vImageLayout == null) {
        break missingId;
      }

      // Typed as View, so any view class with id v_mask passes, and only its absence fails.
      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Taken from the root itself, so no lookup is made and this cannot cause the missing-id
      // exception; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new ItemViewImageBinding((FrameLayout) rootView, ivCheck, ivGifFlag, sdvImage,
          vCameraLayout, vImageLayout, vMask, vRoot);
    }
    // id holds whichever of the six ids failed, for example R.id.sdv_image when both image views
    // were found but not the drawee view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
