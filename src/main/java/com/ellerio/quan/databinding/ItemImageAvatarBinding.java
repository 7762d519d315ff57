/*
 * Binds the item_image_avatar layout, whose root is a single ForegroundSimpleDraweeView. bind has
 * nothing to look up and only checks and casts the root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

import java.util.Objects;

public final class ItemImageAvatarBinding implements ViewBinding {
  @NonNull
  private final ForegroundSimpleDraweeView rootView;

  private ItemImageAvatarBinding(@NonNull ForegroundSimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ForegroundSimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. The addView call does the attaching and
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageAvatarBinding bind(@NonNull View rootView) {
    // Fails fast on a null root with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a ForegroundSimpleDraweeView.
    return new ItemImageAvatarBinding((ForegroundSimpleDraweeView) rootView);
  }
}
