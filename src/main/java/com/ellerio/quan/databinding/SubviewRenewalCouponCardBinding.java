/*
 * Binds the seven views of the renewal coupon card layout, whose root must be a LinearLayout.
 * inflate always inflates detached, adds the root to the parent only on request, and passes that
 * root to bind. bind looks up the seven ids in a fixed order. It either returns a binding whose
 * fields are all non-null or throws naming the first id not found.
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

public final class SubviewRenewalCouponCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUseCoupon;

  @NonNull
  public final TextView tvCouponQuantityDesc;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final TextView tvNotEndTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vNotEnd;

  private SubviewRenewalCouponCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUseCoupon, @NonNull TextView tvCouponQuantityDesc,
      @NonNull TextView tvEndText, @NonNull TextView tvNotEndTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvTime, @NonNull LinearLayout vNotEnd) {
    this.rootView = rootView;
    this.btnUseCoupon = btnUseCoupon;
    this.tvCouponQuantityDesc = tvCouponQuantityDesc;
    this.tvEndText = tvEndText;
    this.tvNotEndTitle = tvNotEndTitle;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.vNotEnd = vNotEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRenewalCouponCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, nothing is attached and no parent
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewRenewalCouponCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so root is the card's own
    // LinearLayout and bind never sees the parent.
    View root = inflater.inflate(R.layout.subview_renewal_coupon_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRenewalCouponCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported: if btn_use_coupon and tv_price are both absent,
    // the first break leaves id at R.id.btn_use_coupon.
    missingId: {
      id = R.id.btn_use_coupon;
      TextView btnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_quantity_desc;
      TextView tvCouponQuantityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponQuantityDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_text;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.tv_not_end_title;
      TextView tvNotEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_not_end;
      // The result is assigned to a LinearLayout, so a view of another type under v_not_end fails
      // here with ClassCastException instead of the missing-view exception.
      LinearLayout vNotEnd = ViewBindings.findChildViewById(rootView, id);
      if (vNotEnd == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a non-LinearLayout root is only detected
      // once every view was found.
      return new SubviewRenewalCouponCardBinding((LinearLayout) rootView, btnUseCoupon,
          tvCouponQuantityDesc, tvEndText, tvNotEndTitle, tvPrice, tvTime, vNotEnd);
    }
    // Resolves the numeric id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
