/*
 * Binds the subview_identity_image layout: a FrameLayout root holding an image view, an add-image
 * container and a delete icon, each of a foreground-capable view type. inflate builds the tree,
 * attaches it to a parent on request and passes it to bind. bind resolves the three children in
 * order and returns an instance only when all are present, so callers can use the public fields
 * without null checks.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundImageView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewIdentityImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView sdvImage;

  @NonNull
  public final ForegroundLinearLayout vAddImage;

  @NonNull
  public final ForegroundImageView vDelete;

  private SubviewIdentityImageBinding(@NonNull FrameLayout rootView,
      @NonNull ForegroundSimpleDraweeView sdvImage, @NonNull ForegroundLinearLayout vAddImage,
      @NonNull ForegroundImageView vDelete) {
    this.rootView = rootView;
    this.sdvImage = sdvImage;
    this.vAddImage = vAddImage;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewIdentityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a standalone tree with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewIdentityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_identity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewIdentityImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is sdv_image, v_add_image, v_delete. When more than one is missing, only the
    // first in this order appears in the exception message.
    missingId: {
      id = R.id.sdv_image;
      ForegroundSimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.v_add_image;
      ForegroundLinearLayout vAddImage = ViewBindings.findChildViewById(rootView, id);
      if (vAddImage == null) {
        break missingId;
      }

      id = R.id.v_delete;
      ForegroundImageView vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      return new SubviewIdentityImageBinding((FrameLayout) rootView, sdvImage, vAddImage, vDelete);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
