/*
 * Binds a layout whose root is itself a ResizeableSimpleDraweeView, exposed both through getRoot
 * and as sdvPartner1. No id search happens: bind only rejects a null root and casts it, and
 * inflate builds the tree and hands it to bind.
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

public final class SubviewItemCheckinUserBinding implements ViewBinding {
  @NonNull
  private final ResizeableSimpleDraweeView rootView;

  /**
   * Holds the same object as rootView, so anything set through either reference acts on one view.
   */
  @NonNull
  public final ResizeableSimpleDraweeView sdvPartner1;

  private SubviewItemCheckinUserBinding(@NonNull ResizeableSimpleDraweeView rootView,
      @NonNull ResizeableSimpleDraweeView sdvPartner1) {
    this.rootView = rootView;
    this.sdvPartner1 = sdvPartner1;
  }

  @Override
  @NonNull
  public ResizeableSimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewItemCheckinUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewItemCheckinUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching happens below, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.subview_item_checkin_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewItemCheckinUserBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding with null views from being
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the named view, so no child lookup is needed; a root of any other type
    // throws ClassCastException here.
    ResizeableSimpleDraweeView sdvPartner1 = (ResizeableSimpleDraweeView) rootView;

    return new SubviewItemCheckinUserBinding((ResizeableSimpleDraweeView) rootView, sdvPartner1);
  }
}
