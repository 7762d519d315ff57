/*
 * Binds the dialog_coupon_renew_hint_2 layout, requiring TextViews under tv_messege_1 and
 * tv_messege_2 below a LinearLayout root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogCouponRenewHint2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id tv_messege_1 is also looked up by DialogCouponRenewHint1Binding. Each binding searches
   * only the tree it is given, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final TextView tvMessege1;

  @NonNull
  public final TextView tvMessege2;

  private DialogCouponRenewHint2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessege1, @NonNull TextView tvMessege2) {
    this.rootView = rootView;
    this.tvMessege1 = tvMessege1;
    this.tvMessege2 = tvMessege2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponRenewHint2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponRenewHint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_coupon_renew_hint_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponRenewHint2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // tv_messege_1 is checked before tv_messege_2; if both are absent, only tv_messege_1 is
    // reported.
    missingId: {
      id = R.id.tv_messege_1;
      TextView tvMessege1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessege1 == null) {
        break missingId;
      }

      id = R.id.tv_messege_2;
      TextView tvMessege2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessege2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new DialogCouponRenewHint2Binding((LinearLayout) rootView, tvMessege1, tvMessege2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
