/*
 * Holds direct references to the seventeen child views of the subview_membership_card layout and
 * to its LinearLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * build the tree from the layout resource and pass its top view to bind. bind looks up every child
 * by id in a fixed order. It either returns a binding with all fields set or throws, naming the
 * first id it could not find. The fields are final, so each one keeps the view found at bind time
 * even if the tree is changed later.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewMembershipCardBinding implements ViewBinding {
  /**
   * Always a LinearLayout, because bind casts the view it receives before building the binding;
   * getRoot returns this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUseCoupon;

  @NonNull
  public final TextView ivStatusDesc;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvAfterCouponMoney;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponQuantityDesc;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNotStartedTitle;

  @NonNull
  public final TextView tvOriginalMoney;

  @NonNull
  public final TextView tvReturnMoney;

  @NonNull
  public final TextView tvRmbIcon;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartedTitle;

  /**
   * The three status containers are held side by side, and nothing in this binding changes their
   * visibility, so choosing which one shows is left to callers.
   */
  @NonNull
  public final LinearLayout vStatusFinish;

  @NonNull
  public final LinearLayout vStatusNotStarted;

  @NonNull
  public final LinearLayout vStatusStarted;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * has returned a non-null view.
   */
  private SubviewMembershipCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUseCoupon, @NonNull TextView ivStatusDesc,
      @NonNull ImageView ivStatusIcon, @NonNull TextView tvAfterCouponMoney,
      @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponQuantityDesc,
      @NonNull TextView tvCouponTitle, @NonNull TextView tvEndTime,
      @NonNull TextView tvNotStartedTitle, @NonNull TextView tvOriginalMoney,
      @NonNull TextView tvReturnMoney, @NonNull TextView tvRmbIcon, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartedTitle, @NonNull LinearLayout vStatusFinish,
      @NonNull LinearLayout vStatusNotStarted, @NonNull LinearLayout vStatusStarted) {
    this.rootView = rootView;
    this.btnUseCoupon = btnUseCoupon;
    this.ivStatusDesc = ivStatusDesc;
    this.ivStatusIcon = ivStatusIcon;
    this.tvAfterCouponMoney = tvAfterCouponMoney;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponQuantityDesc = tvCouponQuantityDesc;
    this.tvCouponTitle = tvCouponTitle;
    this.tvEndTime = tvEndTime;
    this.tvNotStartedTitle = tvNotStartedTitle;
    this.tvOriginalMoney = tvOriginalMoney;
    this.tvReturnMoney = tvReturnMoney;
    this.tvRmbIcon = tvRmbIcon;
    this.tvStartTime = tvStartTime;
    this.tvStartedTitle = tvStartedTitle;
    this.vStatusFinish = vStatusFinish;
    this.vStatusNotStarted = vStatusNotStarted;
    this.vStatusStarted = vStatusStarted;
  }

  /**
   * Narrowed to LinearLayout instead of View, so callers can use LinearLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the LayoutInflater ignores the layout params declared on the root element
   * and the result is left detached for the caller to attach.
   */
  @NonNull
  public static SubviewMembershipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewMembershipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // LayoutParams for the root, and the call returns the layout's own top view rather than the
    // parent, which is the view bind must search. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.subview_membership_card, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewMembershipCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves it at the failing id. findChildViewById
    // searches only the root's descendants, never the root itself. A found view of the wrong class
    // fails at the assignment with ClassCastException, not through this block.
    missingId: {
      id = R.id.btn_use_coupon;
      TextView btnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCoupon == null) {
        break missingId;
      }

      id = R.id.iv_status_desc;
      TextView ivStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDesc == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tv_after_coupon_money;
      TextView tvAfterCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_coupon_amount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_quantity_desc;
      TextView tvCouponQuantityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponQuantityDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_not_started_title;
      TextView tvNotStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotStartedTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_money;
      TextView tvOriginalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalMoney == null) {
        break missingId;
      }

      id = R.id.tv_return_money;
      TextView tvReturnMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnMoney == null) {
        break missingId;
      }

      id = R.id.tv_rmb_icon;
      TextView tvRmbIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbIcon == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_started_title;
      TextView tvStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartedTitle == null) {
        break missingId;
      }

      id = R.id.v_status_finish;
      LinearLayout vStatusFinish = ViewBindings.findChildViewById(rootView, id);
      if (vStatusFinish == null) {
        break missingId;
      }

      id = R.id.v_status_not_started;
      LinearLayout vStatusNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (vStatusNotStarted == null) {
        break missingId;
      }

      id = R.id.v_status_started;
      LinearLayout vStatusStarted = ViewBindings.findChildViewById(rootView, id);
      if (vStatusStarted == null) {
        break missingId;
      }

      // The root is cast only after all seventeen children are found, so a root that is not a
      // LinearLayout and also lacks a child reports the missing id rather than failing the cast.
      return new SubviewMembershipCardBinding((LinearLayout) rootView, btnUseCoupon, ivStatusDesc,
          ivStatusIcon, tvAfterCouponMoney, tvCouponAmount, tvCouponQuantityDesc, tvCouponTitle,
          tvEndTime, tvNotStartedTitle, tvOriginalMoney, tvReturnMoney, tvRmbIcon, tvStartTime,
          tvStartedTitle, vStatusFinish, vStatusNotStarted, vStatusStarted);
    }
    // Reached only through a break. The message carries the full resource name in package:id/entry
    // form; for example, if tv_end_time is absent but every earlier id was found, the name ends in
    // id/tv_end_time. The exception type is NullPointerException even though the cause is a layout
    // without that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
