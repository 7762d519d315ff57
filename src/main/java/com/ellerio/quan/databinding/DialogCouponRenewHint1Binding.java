/*
 * Binds the dialog_coupon_renew_hint_1 layout, checking that its LinearLayout root contains a
 * TextView under tv_messege_1 before exposing it as tvMessege1.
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

public final class DialogCouponRenewHint1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessege1;

  private DialogCouponRenewHint1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMessege1) {
    this.rootView = rootView;
    this.tvMessege1 = tvMessege1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponRenewHint1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponRenewHint1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters only. A true attachToParent then calls
    // addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.dialog_coupon_renew_hint_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponRenewHint1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, any failure reports tv_messege_1.
    missingId: {
      id = R.id.tv_messege_1;
      TextView tvMessege1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessege1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCouponRenewHint1Binding((LinearLayout) rootView, tvMessege1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
