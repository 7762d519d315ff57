/*
 * Binds a layout whose root is a ResizeableSimpleDraweeView, exposed both through getRoot and as
 * sdvPartner1. bind performs no id lookup: it rejects a null root and casts it. inflate builds the
 * tree and passes the root to bind.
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

public final class SubviewItemPartnerBinding implements ViewBinding {
  @NonNull
  private final ResizeableSimpleDraweeView rootView;

  /**
   * Refers to the same object as rootView, so both references act on one view.
   */
  @NonNull
  public final ResizeableSimpleDraweeView sdvPartner1;

  private SubviewItemPartnerBinding(@NonNull ResizeableSimpleDraweeView rootView,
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
  public static SubviewItemPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewItemPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only affects layout params; when attachToParent is true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.subview_item_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewItemPartnerBinding bind(@NonNull View rootView) {
    // The casts below would let null through, so this check keeps a binding from holding null
    // views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the named view itself; a root of any other type throws ClassCastException here.
    ResizeableSimpleDraweeView sdvPartner1 = (ResizeableSimpleDraweeView) rootView;

    return new SubviewItemPartnerBinding((ResizeableSimpleDraweeView) rootView, sdvPartner1);
  }
}
