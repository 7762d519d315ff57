/*
 * Binds the subview_images_in_topic layout, a ConstraintLayout root with eleven required children:
 * nine numbered SimpleDraweeView image slots, a separate SimpleDraweeView named onlyOneImage, and
 * an ImageView named ivGifFlag. inflate creates the tree, optionally adds it to a parent and
 * passes the root to bind. bind resolves all eleven children by ID and builds an instance only
 * when every one exists; otherwise it throws, so callers never see a partly bound object. The
 * class only exposes the views and has no logic about which slots are shown.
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

import com.ellerio.quan.R;

public final class SubviewImagesInTopicBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and typed as ConstraintLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image1 through image9 map one-to-one to R.id.image_1 through R.id.image_9; the number in each
   * field name equals the ID suffix, for example image4 is bound to R.id.image_4.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image1;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image2;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image3;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image4;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image5;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image6;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image7;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image8;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image9;

  @NonNull
  public final ImageView ivGifFlag;

  /**
   * Bound to R.id.only_one_image and distinct from the nine numbered slots. bind requires it as
   * well, so the layout must contain ten image views in total.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView onlyOneImage;

  private SubviewImagesInTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image1,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image2,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image3,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image4,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image5,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image6,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image7,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image8,
      @NonNull com.facebook.drawee.view.SimpleDraweeView image9, @NonNull ImageView ivGifFlag,
      @NonNull com.facebook.drawee.view.SimpleDraweeView onlyOneImage) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.ivGifFlag = ivGifFlag;
    this.onlyOneImage = onlyOneImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewImagesInTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewImagesInTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout params. The addView
    // below is the only place the root is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_images_in_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewImagesInTopicBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in the order image_1 to image_9, then iv_gif_flag, then
    // only_one_image, and the first null breaks out. For example, a missing image_5 leaves id at
    // R.id.image_5, and the remaining six lookups never run.
    missingId: {
      id = R.id.image_1;
      com.facebook.drawee.view.SimpleDraweeView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      com.facebook.drawee.view.SimpleDraweeView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      com.facebook.drawee.view.SimpleDraweeView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      com.facebook.drawee.view.SimpleDraweeView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      com.facebook.drawee.view.SimpleDraweeView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      com.facebook.drawee.view.SimpleDraweeView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image_7;
      com.facebook.drawee.view.SimpleDraweeView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image_8;
      com.facebook.drawee.view.SimpleDraweeView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image_9;
      com.facebook.drawee.view.SimpleDraweeView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.iv_gif_flag;
      ImageView ivGifFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGifFlag == null) {
        break missingId;
      }

      id = R.id.only_one_image;
      com.facebook.drawee.view.SimpleDraweeView onlyOneImage = ViewBindings.findChildViewById(rootView, id);
      if (onlyOneImage == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; ten of the arguments
      // share one type, so a swap would compile without complaint.
      return new SubviewImagesInTopicBinding((ConstraintLayout) rootView, image1, image2, image3,
          image4, image5, image6, image7, image8, image9, ivGifFlag, onlyOneImage);
    }
    // The message uses the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
