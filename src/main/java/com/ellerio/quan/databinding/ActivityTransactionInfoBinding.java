/*
 * Holds typed references to every view with an ID in the activity_transaction_info layout, so a
 * screen can fill in the details it shows without repeated lookups. Inflation always goes through
 * bind. bind resolves thirty-six children in a fixed order and stops at the first one missing,
 * throwing with that view's resource name. The root must be a ConstraintLayout, since bind casts
 * it to one. All fields are final and assigned once by the private constructor, so a binding never
 * changes which views it points to.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Most fields are TextViews whose names come in pairs, a base name and the same name ending in
 * Desc. The pairing is only by name; nothing in this class links the two views.
 */
public final class ActivityTransactionInfoBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references. It is
   * bound here only because it carries an ID in the layout, like every other field.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ImageView ivType;

  /**
   * MultiStateView is a project view; this class only looks it up and stores it.
   */
  @NonNull
  public final MultiStateView msvContainer;

  /**
   * The name carries no meaning beyond the layout ID it was bound from; the same holds for view22
   * below.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAppleFee;

  @NonNull
  public final TextView tvAppleFeeDesc;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvEnding;

  @NonNull
  public final TextView tvPayee;

  @NonNull
  public final TextView tvPayeeDesc;

  @NonNull
  public final TextView tvPayer;

  @NonNull
  public final TextView tvPayerDesc;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethodDesc;

  @NonNull
  public final TextView tvPaymentState;

  @NonNull
  public final TextView tvPaymentStateDesc;

  @NonNull
  public final TextView tvRefunder;

  @NonNull
  public final TextView tvRefunderDesc;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTransNo;

  @NonNull
  public final TextView tvTransNoDesc;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final TextView tvTransTypeDesc;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWxFee;

  @NonNull
  public final TextView tvWxFeeDesc;

  @NonNull
  public final TextView tvZsxqFee;

  @NonNull
  public final TextView tvZsxqFeeDesc;

  /**
   * Typed as plain View, so any view class placed under this ID in the layout satisfies the lookup
   * without a cast.
   */
  @NonNull
  public final View view22;

  /**
   * Called only from bind, after every lookup has succeeded. Thirty-one parameters share the
   * TextView type, so the order here must match the argument list in bind exactly: swapping two
   * would compile and silently bind each field to the other's view.
   */
  private ActivityTransactionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier2, @NonNull Barrier barrier3, @NonNull ImageView ivType,
      @NonNull MultiStateView msvContainer, @NonNull TextView textView13,
      @NonNull XmqToolbar toolbar, @NonNull TextView tvAmount, @NonNull TextView tvAppleFee,
      @NonNull TextView tvAppleFeeDesc, @NonNull TextView tvCoupon, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvEnding, @NonNull TextView tvPayee, @NonNull TextView tvPayeeDesc,
      @NonNull TextView tvPayer, @NonNull TextView tvPayerDesc, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentMethodDesc, @NonNull TextView tvPaymentState,
      @NonNull TextView tvPaymentStateDesc, @NonNull TextView tvRefunder,
      @NonNull TextView tvRefunderDesc, @NonNull TextView tvRemark, @NonNull TextView tvRemarkDesc,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDesc, @NonNull TextView tvTransNo,
      @NonNull TextView tvTransNoDesc, @NonNull TextView tvTransType,
      @NonNull TextView tvTransTypeDesc, @NonNull TextView tvType, @NonNull TextView tvWxFee,
      @NonNull TextView tvWxFeeDesc, @NonNull TextView tvZsxqFee, @NonNull TextView tvZsxqFeeDesc,
      @NonNull View view22) {
    // Assignments follow the parameter order, which is alphabetical by ID apart from the root;
    // keeping that order makes a dropped or swapped view easier to spot.
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.ivType = ivType;
    this.msvContainer = msvContainer;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvAppleFee = tvAppleFee;
    this.tvAppleFeeDesc = tvAppleFeeDesc;
    this.tvCoupon = tvCoupon;
    this.tvCouponDesc = tvCouponDesc;
    this.tvEnding = tvEnding;
    this.tvPayee = tvPayee;
    this.tvPayeeDesc = tvPayeeDesc;
    this.tvPayer = tvPayer;
    this.tvPayerDesc = tvPayerDesc;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentMethodDesc = tvPaymentMethodDesc;
    this.tvPaymentState = tvPaymentState;
    this.tvPaymentStateDesc = tvPaymentStateDesc;
    this.tvRefunder = tvRefunder;
    this.tvRefunderDesc = tvRefunderDesc;
    this.tvRemark = tvRemark;
    this.tvRemarkDesc = tvRemarkDesc;
    this.tvTime = tvTime;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTransNo = tvTransNo;
    this.tvTransNoDesc = tvTransNoDesc;
    this.tvTransType = tvTransType;
    this.tvTransTypeDesc = tvTransTypeDesc;
    this.tvType = tvType;
    this.tvWxFee = tvWxFee;
    this.tvWxFeeDesc = tvWxFeeDesc;
    this.tvZsxqFee = tvZsxqFee;
    this.tvZsxqFeeDesc = tvZsxqFeeDesc;
    this.view22 = view22;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached and without parent-derived layout params; the caller adds it
    // to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout params. Attaching happens
    // by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A null result breaks out of this block
    // with id naming exactly the view that was not found, and code after the block builds the
    // error from it.
    missingId: {
      // Lookups run in the same order as the constructor parameters, starting with the two
      // barriers.
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // findChildViewById searches the views under rootView, so the MultiStateView and anything
      // nested inside it are found without knowing the nesting depth.
      id = R.id.msvContainer;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // From here on, all lookups except the last are TextViews, and each value view is checked
      // just before its Desc partner.
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAppleFee;
      TextView tvAppleFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleFee == null) {
        break missingId;
      }

      id = R.id.tvAppleFeeDesc;
      TextView tvAppleFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleFeeDesc == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tvEnding;
      TextView tvEnding = ViewBindings.findChildViewById(rootView, id);
      if (tvEnding == null) {
        break missingId;
      }

      id = R.id.tvPayee;
      TextView tvPayee = ViewBindings.findChildViewById(rootView, id);
      if (tvPayee == null) {
        break missingId;
      }

      id = R.id.tvPayeeDesc;
      TextView tvPayeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayeeDesc == null) {
        break missingId;
      }

      id = R.id.tvPayer;
      TextView tvPayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPayer == null) {
        break missingId;
      }

      id = R.id.tvPayerDesc;
      TextView tvPayerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayerDesc == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodDesc;
      TextView tvPaymentMethodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodDesc == null) {
        break missingId;
      }

      id = R.id.tvPaymentState;
      TextView tvPaymentState = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentState == null) {
        break missingId;
      }

      id = R.id.tvPaymentStateDesc;
      TextView tvPaymentStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStateDesc == null) {
        break missingId;
      }

      id = R.id.tvRefunder;
      TextView tvRefunder = ViewBindings.findChildViewById(rootView, id);
      if (tvRefunder == null) {
        break missingId;
      }

      id = R.id.tvRefunderDesc;
      TextView tvRefunderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefunderDesc == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkDesc;
      TextView tvRemarkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDesc;
      TextView tvTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDesc == null) {
        break missingId;
      }

      id = R.id.tvTransNo;
      TextView tvTransNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransNo == null) {
        break missingId;
      }

      id = R.id.tvTransNoDesc;
      TextView tvTransNoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransNoDesc == null) {
        break missingId;
      }

      id = R.id.tvTransType;
      TextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      id = R.id.tvTransTypeDesc;
      TextView tvTransTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTypeDesc == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWxFee;
      TextView tvWxFee = ViewBindings.findChildViewById(rootView, id);
      if (tvWxFee == null) {
        break missingId;
      }

      id = R.id.tvWxFeeDesc;
      TextView tvWxFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWxFeeDesc == null) {
        break missingId;
      }

      id = R.id.tvZsxqFee;
      TextView tvZsxqFee = ViewBindings.findChildViewById(rootView, id);
      if (tvZsxqFee == null) {
        break missingId;
      }

      id = R.id.tvZsxqFeeDesc;
      TextView tvZsxqFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvZsxqFeeDesc == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, every required view has been found and the block
      // returns before reaching the error path.
      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was handed a root that is not a
      // ConstraintLayout, for example a view inflated from some other layout.
      return new ActivityTransactionInfoBinding((ConstraintLayout) rootView, barrier2, barrier3,
          ivType, msvContainer, textView13, toolbar, tvAmount, tvAppleFee, tvAppleFeeDesc, tvCoupon,
          tvCouponDesc, tvEnding, tvPayee, tvPayeeDesc, tvPayer, tvPayerDesc, tvPaymentMethod,
          tvPaymentMethodDesc, tvPaymentState, tvPaymentStateDesc, tvRefunder, tvRefunderDesc,
          tvRemark, tvRemarkDesc, tvTime, tvTimeDesc, tvTransNo, tvTransNoDesc, tvTransType,
          tvTransTypeDesc, tvType, tvWxFee, tvWxFeeDesc, tvZsxqFee, tvZsxqFeeDesc, view22);
    }
    // Example: if barrier2 and barrier3 are found but ivType is not, id holds R.id.ivType.
    // getResourceName turns it into a name of the form package:id/ivType, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
