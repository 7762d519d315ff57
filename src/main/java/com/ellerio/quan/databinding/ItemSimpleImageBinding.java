/*
 * Binds item_simple_image, whose root view is a ResizeableSimpleDraweeView with no looked-up
 * children. inflate builds the view, and bind only checks and casts it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemSimpleImageBinding implements ViewBinding {
  @NonNull
  private final ResizeableSimpleDraweeView rootView;

  private ItemSimpleImageBinding(@NonNull ResizeableSimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ResizeableSimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true the view is added
    // explicitly below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_simple_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View that is not a ResizeableSimpleDraweeView makes this cast throw ClassCastException.
    return new ItemSimpleImageBinding((ResizeableSimpleDraweeView) rootView);
  }
}
