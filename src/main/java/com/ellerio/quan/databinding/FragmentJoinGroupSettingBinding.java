/*
 * Binds the fragment_join_group_setting layout, whose root is a LinearLayout, to sixteen typed
 * view fields. The inflate overloads produce the view tree and pass it to bind. bind looks up each
 * field's view by id in declaration order and stops at the first lookup that returns null,
 * throwing with that id's resource name. Otherwise it passes all sixteen views to the private
 * constructor. getRoot returns the root so a caller can install it, and the fields stay fixed for
 * the life of the instance.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.SwitchView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundRelativeLayout;

public final class FragmentJoinGroupSettingBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to LinearLayout. It is the only private field and is
   * reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReOpen;

  @NonNull
  public final ConstraintLayout groupingNotifyLayout;

  @NonNull
  public final TextView groupingTitle;

  /**
   * Typed as LabelTextView, and the lookup result is cast to that type on assignment. If the
   * layout puts another view class under this id, bind fails with a ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final LabelTextView mDiscountLabelTextView;

  @NonNull
  public final TextView mExpirationTimeNoticeTextView;

  /**
   * One of four SwitchView fields, each found under its own id. Adding another means adding a
   * field, a constructor parameter and a lookup step in bind.
   */
  @NonNull
  public final SwitchView mMemberRenewSwitchView;

  @NonNull
  public final SwitchView mNeedExamineSwitchView;

  @NonNull
  public final TextView mPaymentIndateNoticeTextView;

  @NonNull
  public final TextView mPaymentTypeTextView;

  @NonNull
  public final ForegroundRelativeLayout mSetPaymentView;

  /**
   * mStatusClosedView and mStatusOpenedView are LinearLayout descendants found under the root. The
   * LinearLayout cast in bind applies only to the root itself.
   */
  @NonNull
  public final LinearLayout mStatusClosedView;

  @NonNull
  public final LinearLayout mStatusOpenedView;

  @NonNull
  public final XmqToolbar mToolbar;

  @NonNull
  public final SwitchView swDailyPrice;

  @NonNull
  public final SwitchView switchRejectNewMember;

  /**
   * Parameters come in the same order as the fields, and bind passes them by position. Swapping
   * neighbours of the same type, such as the TextViews or the SwitchViews, would still compile but
   * would store each view in the wrong field.
   */
  private FragmentJoinGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReOpen, @NonNull ConstraintLayout groupingNotifyLayout,
      @NonNull TextView groupingTitle, @NonNull LabelTextView mDiscountLabelTextView,
      @NonNull TextView mExpirationTimeNoticeTextView,
      @NonNull SwitchView mMemberRenewSwitchView, @NonNull SwitchView mNeedExamineSwitchView,
      @NonNull TextView mPaymentIndateNoticeTextView, @NonNull TextView mPaymentTypeTextView,
      @NonNull ForegroundRelativeLayout mSetPaymentView, @NonNull LinearLayout mStatusClosedView,
      @NonNull LinearLayout mStatusOpenedView, @NonNull XmqToolbar mToolbar,
      @NonNull SwitchView swDailyPrice, @NonNull SwitchView switchRejectNewMember) {
    this.rootView = rootView;
    this.btnReOpen = btnReOpen;
    this.groupingNotifyLayout = groupingNotifyLayout;
    this.groupingTitle = groupingTitle;
    this.mDiscountLabelTextView = mDiscountLabelTextView;
    this.mExpirationTimeNoticeTextView = mExpirationTimeNoticeTextView;
    this.mMemberRenewSwitchView = mMemberRenewSwitchView;
    this.mNeedExamineSwitchView = mNeedExamineSwitchView;
    this.mPaymentIndateNoticeTextView = mPaymentIndateNoticeTextView;
    this.mPaymentTypeTextView = mPaymentTypeTextView;
    this.mSetPaymentView = mSetPaymentView;
    this.mStatusClosedView = mStatusClosedView;
    this.mStatusOpenedView = mStatusOpenedView;
    this.mToolbar = mToolbar;
    this.swDailyPrice = swDailyPrice;
    this.switchRejectNewMember = switchRejectNewMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root, which bind requires;
    // attaching is done by hand below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_join_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinGroupSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Three ids are snake_case (btn_re_open, grouping_notify_layout, grouping_title) and map to
    // camelCase fields. The others use the field name as the id. Each must match the layout's id
    // exactly.
    missingId: {
      id = R.id.btn_re_open;
      Button btnReOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnReOpen == null) {
        break missingId;
      }

      id = R.id.grouping_notify_layout;
      ConstraintLayout groupingNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupingNotifyLayout == null) {
        break missingId;
      }

      id = R.id.grouping_title;
      TextView groupingTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupingTitle == null) {
        break missingId;
      }

      id = R.id.mDiscountLabelTextView;
      LabelTextView mDiscountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (mDiscountLabelTextView == null) {
        break missingId;
      }

      id = R.id.mExpirationTimeNoticeTextView;
      TextView mExpirationTimeNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mExpirationTimeNoticeTextView == null) {
        break missingId;
      }

      id = R.id.mMemberRenewSwitchView;
      SwitchView mMemberRenewSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (mMemberRenewSwitchView == null) {
        break missingId;
      }

      id = R.id.mNeedExamineSwitchView;
      SwitchView mNeedExamineSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (mNeedExamineSwitchView == null) {
        break missingId;
      }

      id = R.id.mPaymentIndateNoticeTextView;
      TextView mPaymentIndateNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mPaymentIndateNoticeTextView == null) {
        break missingId;
      }

      id = R.id.mPaymentTypeTextView;
      TextView mPaymentTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mPaymentTypeTextView == null) {
        break missingId;
      }

      id = R.id.mSetPaymentView;
      ForegroundRelativeLayout mSetPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (mSetPaymentView == null) {
        break missingId;
      }

      id = R.id.mStatusClosedView;
      LinearLayout mStatusClosedView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusClosedView == null) {
        break missingId;
      }

      id = R.id.mStatusOpenedView;
      LinearLayout mStatusOpenedView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusOpenedView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      XmqToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.swDailyPrice;
      SwitchView swDailyPrice = ViewBindings.findChildViewById(rootView, id);
      if (swDailyPrice == null) {
        break missingId;
      }

      id = R.id.switchRejectNewMember;
      SwitchView switchRejectNewMember = ViewBindings.findChildViewById(rootView, id);
      if (switchRejectNewMember == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentJoinGroupSettingBinding((LinearLayout) rootView, btnReOpen,
          groupingNotifyLayout, groupingTitle, mDiscountLabelTextView, mExpirationTimeNoticeTextView,
          mMemberRenewSwitchView, mNeedExamineSwitchView, mPaymentIndateNoticeTextView,
          mPaymentTypeTextView, mSetPaymentView, mStatusClosedView, mStatusOpenedView, mToolbar,
          swDailyPrice, switchRejectNewMember);
    }
    // Suppose every view up to mToolbar is found but swDailyPrice is not. Then id still holds
    // swDailyPrice's id, the message ends with id/swDailyPrice, and switchRejectNewMember is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
