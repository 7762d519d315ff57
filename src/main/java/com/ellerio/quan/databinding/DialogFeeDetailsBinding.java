/*
 * Binds the dialog_fee_details layout: a ConstraintLayout root, twelve TextViews and one plain
 * View. inflate produces the view tree and passes it to bind, which resolves all thirteen children
 * by id in a fixed order, from textView10 through view23. A binding is built only when every child
 * is present. The first absent id stops the search and is reported through a NullPointerException,
 * so later ids are not checked. The fields are final and are set once in the private constructor,
 * which only bind calls.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogFeeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvAppleDesc;

  @NonNull
  public final TextView tvAppleFee;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView tvJoinAmount;

  @NonNull
  public final TextView tvJoinAmountDesc;

  @NonNull
  public final TextView tvWxFee;

  @NonNull
  public final TextView tvWxFeeDesc;

  @NonNull
  public final TextView tvZsxqFee;

  @NonNull
  public final TextView tvZsxqFeeDesc;

  /**
   * Declared as a plain View, so a view of any class with the view23 id satisfies the lookup.
   */
  @NonNull
  public final View view23;

  /**
   * Private, so instances come only from bind, after all thirteen views have been found.
   */
  private DialogFeeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView10,
      @NonNull TextView tvAppleDesc, @NonNull TextView tvAppleFee, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvGotIt, @NonNull TextView tvJoinAmount,
      @NonNull TextView tvJoinAmountDesc, @NonNull TextView tvWxFee, @NonNull TextView tvWxFeeDesc,
      @NonNull TextView tvZsxqFee, @NonNull TextView tvZsxqFeeDesc, @NonNull View view23) {
    this.rootView = rootView;
    this.textView10 = textView10;
    this.tvAppleDesc = tvAppleDesc;
    this.tvAppleFee = tvAppleFee;
    this.tvCoupon = tvCoupon;
    this.tvCouponDesc = tvCouponDesc;
    this.tvGotIt = tvGotIt;
    this.tvJoinAmount = tvJoinAmount;
    this.tvJoinAmountDesc = tvJoinAmountDesc;
    this.tvWxFee = tvWxFee;
    this.tvWxFeeDesc = tvWxFeeDesc;
    this.tvZsxqFee = tvZsxqFee;
    this.tvZsxqFeeDesc = tvZsxqFeeDesc;
    this.view23 = view23;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller places getRoot() wherever the dialog
    // content is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without adding it. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fee_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even after the root has been added to parent, bind still runs its checks. A missing child
    // throws while the root stays attached.
    return bind(root);
  }

  @NonNull
  public static DialogFeeDetailsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    // With thirteen sequential checks, a layout missing both tv_coupon and tv_wx_fee reports
    // tv_coupon, because it is looked up earlier and the break skips the rest.
    missingId: {
      id = R.id.textView10;
      // The assignment casts the found view to TextView. A view with the same id but another class
      // throws ClassCastException instead of taking the break.
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv_apple_desc;
      TextView tvAppleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleDesc == null) {
        break missingId;
      }

      id = R.id.tv_apple_fee;
      TextView tvAppleFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleFee == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_join_amount;
      TextView tvJoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_join_amount_desc;
      TextView tvJoinAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinAmountDesc == null) {
        break missingId;
      }

      id = R.id.tv_wx_fee;
      TextView tvWxFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWxFee == null) {
        break missingId;
      }

      id = R.id.tv_wx_fee_desc;
      TextView tvWxFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWxFeeDesc == null) {
        break missingId;
      }

      id = R.id.tv_zsxq_fee;
      TextView tvZsxqFee = ViewBindings.findChildViewById(rootView, id);
      if (tvZsxqFee == null) {
        break missingId;
      }

      id = R.id.tv_zsxq_fee_desc;
      TextView tvZsxqFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvZsxqFeeDesc == null) {
        break missingId;
      }

      id = R.id.view23;
      // No cast narrower than View is applied, so this check fails only when the id is absent.
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Otherwise ClassCastException is
      // thrown even though all lookups succeeded.
      return new DialogFeeDetailsBinding((ConstraintLayout) rootView, textView10, tvAppleDesc,
          tvAppleFee, tvCoupon, tvCouponDesc, tvGotIt, tvJoinAmount, tvJoinAmountDesc, tvWxFee,
          tvWxFeeDesc, tvZsxqFee, tvZsxqFeeDesc, view23);
    }
    // getResourceName yields the full package:type/entry form of id, so the message names the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
