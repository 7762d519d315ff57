/*
 * Binds the subview_message_verify_edit layout: a LinearLayout root holding a text input, two
 * ForegroundSimpleDraweeView instances, a ForegroundFrameLayout and a FrameLayout. The inflate
 * overloads build the tree from the resource and pass its top view to bind. bind checks the five
 * ids in a fixed order and returns a binding only when all are found. Otherwise it throws with the
 * resource name of the first missing one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundFrameLayout;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewMessageVerifyEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ForegroundSimpleDraweeView ivImage;

  @NonNull
  public final ForegroundFrameLayout vAddImage;

  /**
   * Typed as ForegroundSimpleDraweeView, the same class as ivImage, so both are looked up and held
   * the same way despite their different roles in the layout.
   */
  @NonNull
  public final ForegroundSimpleDraweeView vDeleteImage;

  @NonNull
  public final FrameLayout vShowImage;

  private SubviewMessageVerifyEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ForegroundSimpleDraweeView ivImage,
      @NonNull ForegroundFrameLayout vAddImage, @NonNull ForegroundSimpleDraweeView vDeleteImage,
      @NonNull FrameLayout vShowImage) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivImage = ivImage;
    this.vAddImage = vAddImage;
    this.vDeleteImage = vDeleteImage;
    this.vShowImage = vShowImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the inflated root keeps no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static SubviewMessageVerifyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewMessageVerifyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own LinearLayout, which bind needs; a
    // non-null parent still sets its LayoutParams.
    View root = inflater.inflate(R.layout.subview_message_verify_edit, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewMessageVerifyEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is et_content, iv_image, v_add_image, v_delete_image, v_show_image. If, say,
    // v_add_image and v_show_image are both absent, the message names v_add_image, because the
    // first failing lookup ends the block.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ForegroundSimpleDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.v_add_image;
      ForegroundFrameLayout vAddImage = ViewBindings.findChildViewById(rootView, id);
      if (vAddImage == null) {
        break missingId;
      }

      id = R.id.v_delete_image;
      ForegroundSimpleDraweeView vDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteImage == null) {
        break missingId;
      }

      id = R.id.v_show_image;
      FrameLayout vShowImage = ViewBindings.findChildViewById(rootView, id);
      if (vShowImage == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all five lookups succeed; a different root type
      // then fails with ClassCastException rather than the missing-view message.
      return new SubviewMessageVerifyEditBinding((LinearLayout) rootView, etContent, ivImage,
          vAddImage, vDeleteImage, vShowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
