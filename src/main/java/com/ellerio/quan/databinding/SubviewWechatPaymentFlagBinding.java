/*
 * Wraps the subview_wechat_payment_flag layout, whose root is a LinearLayout with no child views
 * bound by id, so the binding holds only that root. Both inflate methods end in bind, which checks
 * only that the root is non-null and is a LinearLayout.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

import java.util.Objects;

public final class SubviewWechatPaymentFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubviewWechatPaymentFlagBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewWechatPaymentFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewWechatPaymentFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so bind gets the LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.subview_wechat_payment_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewWechatPaymentFlagBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this is the only check; a null root fails with a
    // NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new SubviewWechatPaymentFlagBinding((LinearLayout) rootView);
  }
}
