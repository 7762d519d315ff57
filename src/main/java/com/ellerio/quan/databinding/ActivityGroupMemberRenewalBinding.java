/*
 * Gives typed access to the group member renewal screen, whose root is a FrameLayout. Inflating
 * creates the tree and always finishes in bind. bind looks up 17 required children by id in field
 * order. It then reuses the root itself as an eighteenth reference, so the holder's fields match
 * every listed view id in the layout. A layout lacking any looked-up id makes bind throw a
 * NullPointerException naming the first missing one; no partial holder is ever returned.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InitialLoadingView;
import com.ellerio.quan.views.PaymentNoticeView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityGroupMemberRenewalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Although it is used as a button, the stored type is LinearLayout, so bind casts the view with
   * id btnRenewNow to LinearLayout.
   */
  @NonNull
  public final LinearLayout btnRenewNow;

  @NonNull
  public final LinearLayout llGuidance;

  @NonNull
  public final LinearLayout llRenewalInfo;

  /**
   * Looked up with the custom drawee type; a view under this id with an unrelated class would fail
   * when bind assigns it.
   */
  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final ResizeableSimpleDraweeView sdvGroupBg;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvCouponHint;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOriginalPrice;

  @NonNull
  public final TextView tvGroupPrice;

  @NonNull
  public final TextView tvGuidanceDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final InitialLoadingView vLoading;

  @NonNull
  public final PaymentNoticeView vPaymentNoticeView;

  /**
   * Not found by a child lookup: bind assigns the cast root view here, so vRoot and getRoot always
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout vRoot;

  /**
   * Takes the root twice, once as rootView and once as vRoot, so callers can reach it either by
   * getRoot or by the field. Private so that bind is the only caller.
   */
  private ActivityGroupMemberRenewalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnRenewNow, @NonNull LinearLayout llGuidance,
      @NonNull LinearLayout llRenewalInfo, @NonNull ResizeableSimpleDraweeView sdvAvatar,
      @NonNull ResizeableSimpleDraweeView sdvGroupBg, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvCouponHint, @NonNull TextView tvDiscountDesc,
      @NonNull TextView tvExpires, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupOriginalPrice, @NonNull TextView tvGroupPrice,
      @NonNull TextView tvGuidanceDesc, @NonNull TextView tvUserName,
      @NonNull LinearLayout vContent, @NonNull InitialLoadingView vLoading,
      @NonNull PaymentNoticeView vPaymentNoticeView, @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.btnRenewNow = btnRenewNow;
    this.llGuidance = llGuidance;
    this.llRenewalInfo = llRenewalInfo;
    this.sdvAvatar = sdvAvatar;
    this.sdvGroupBg = sdvGroupBg;
    this.tbBar = tbBar;
    this.tvCouponHint = tvCouponHint;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvExpires = tvExpires;
    this.tvGroupName = tvGroupName;
    this.tvGroupOriginalPrice = tvGroupOriginalPrice;
    this.tvGroupPrice = tvGroupPrice;
    this.tvGuidanceDesc = tvGuidanceDesc;
    this.tvUserName = tvUserName;
    this.vContent = vContent;
    this.vLoading = vLoading;
    this.vPaymentNoticeView = vPaymentNoticeView;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is left detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose so the inflater returns this layout's root. The parent, when
    // given, only supplies layout parameters until the addView below attaches it.
    View root = inflater.inflate(R.layout.activity_group_member_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberRenewalBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if tvExpires is absent, the first eight lookups succeed. Then id becomes
    // R.id.tvExpires, the lookup returns null, and the break jumps to the throw with that id.
    missingId: {
      id = R.id.btnRenewNow;
      LinearLayout btnRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewNow == null) {
        break missingId;
      }

      id = R.id.llGuidance;
      LinearLayout llGuidance = ViewBindings.findChildViewById(rootView, id);
      if (llGuidance == null) {
        break missingId;
      }

      id = R.id.llRenewalInfo;
      LinearLayout llRenewalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRenewalInfo == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdvGroupBg;
      ResizeableSimpleDraweeView sdvGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBg == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tvCouponHint;
      TextView tvCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHint == null) {
        break missingId;
      }

      id = R.id.tvDiscountDesc;
      TextView tvDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tvExpires;
      TextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupOriginalPrice;
      TextView tvGroupOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvGroupPrice;
      TextView tvGroupPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPrice == null) {
        break missingId;
      }

      id = R.id.tvGuidanceDesc;
      TextView tvGuidanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidanceDesc == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // vContent and the vLoading that follows are separate required children; bind stores both
      // and does not decide which one is shown.
      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vLoading;
      InitialLoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vPaymentNoticeView;
      PaymentNoticeView vPaymentNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentNoticeView == null) {
        break missingId;
      }

      // The root itself serves as vRoot instead of a child lookup. The cast throws
      // ClassCastException if the inflated root is not a FrameLayout.
      FrameLayout vRoot = (FrameLayout) rootView;

      // rootView is cast a second time for the first argument; both casts yield the same object,
      // so rootView and vRoot hold one reference.
      return new ActivityGroupMemberRenewalBinding((FrameLayout) rootView, btnRenewNow, llGuidance,
          llRenewalInfo, sdvAvatar, sdvGroupBg, tbBar, tvCouponHint, tvDiscountDesc, tvExpires,
          tvGroupName, tvGroupOriginalPrice, tvGroupPrice, tvGuidanceDesc, tvUserName, vContent,
          vLoading, vPaymentNoticeView, vRoot);
    }
    // id still holds the value set just before the failed lookup, so the reported name is the
    // earliest missing view in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
