/*
 * Binds the item_image_in_album layout: a RelativeLayout root with three ImageViews, a
 * SquareDraweeView and a plain View. inflate builds the tree and passes it to bind. bind resolves
 * the five children in declaration order and returns a binding only when every one is present.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.SquareDraweeView;

public final class ItemImageInAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivGifFlag;

  @NonNull
  public final SquareDraweeView sdvImage;

  /**
   * Typed as a plain View, so bind puts no requirement on the kind of view that v_mask is, only
   * that it exists.
   */
  @NonNull
  public final View vMask;

  private ItemImageInAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCheck, @NonNull ImageView ivGifFlag,
      @NonNull SquareDraweeView sdvImage, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivCheck = ivCheck;
    this.ivGifFlag = ivGifFlag;
    this.sdvImage = sdvImage;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageInAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageInAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves attaching to addView. A true attachToParent with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_image_in_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageInAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id first. If iv_camera and iv_check exist but iv_gif_flag does not,
      // the break leaves id as R.id.iv_gif_flag.
      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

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
      SquareDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemImageInAlbumBinding((RelativeLayout) rootView, ivCamera, ivCheck, ivGifFlag,
          sdvImage, vMask);
    }
    // Builds the error from the resource name of whichever id ended the block early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
