/*
 * Finds the nine child views of the member-removal layout by id and holds them, with the root, in
 * typed fields. Both inflate() overloads build the layout and pass its root to bind(). bind()
 * looks up each id in a fixed order and either returns a binding holding every view or throws,
 * naming the first id it could not find. The constructor is private, so the static factories are
 * the only way to get an instance.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Views of activity_member_remove_pattern: the refund amount (with its spinner, detail icon and
 * renewal-refund link), the removal reason and the clear-content / forbid-join boxes.
 */
public final class ActivityMemberRemovePatternBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot(). bind() casts the given view to LinearLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView textRenewalRefund;

  @NonNull
  public final EditText etRemoveReason;

  @NonNull
  public final CheckBox cbClearContent;

  @NonNull
  public final CheckBox cbForbidJoin;

  /**
   * Only bind() calls this, after every lookup returned non-null, so each field holds a live view
   * from the same inflated tree.
   */
  private ActivityMemberRemovePatternBinding(@NonNull LinearLayout rootView,
      @NonNull XmqToolbar tbBar,
      @NonNull TextView textView,
      @NonNull TextView tvRefundMoney,
      @NonNull ProgressBar pbBar,
      @NonNull ImageView ivQuestion,
      @NonNull TextView textRenewalRefund,
      @NonNull EditText etRemoveReason,
      @NonNull CheckBox cbClearContent,
      @NonNull CheckBox cbForbidJoin) {
    this.rootView = rootView;
    this.tbBar = tbBar;
    this.textView = textView;
    this.tvRefundMoney = tvRefundMoney;
    this.pbBar = pbBar;
    this.ivQuestion = ivQuestion;
    this.textRenewalRefund = textRenewalRefund;
    this.etRemoveReason = etRemoveReason;
    this.cbClearContent = cbClearContent;
    this.cbForbidJoin = cbForbidJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberRemovePatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root takes no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberRemovePatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply the root's layout params.
    // Attaching is done separately below, so bind() always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_member_remove_pattern, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberRemovePatternBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the block is left with
    // id still naming that view, and the error message below uses it.
    int id;
    missingId: {
      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_refund_money;
      TextView tvRefundMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundMoney == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.text_renewal_refund;
      TextView textRenewalRefund = ViewBindings.findChildViewById(rootView, id);
      if (textRenewalRefund == null) {
        break missingId;
      }

      id = R.id.et_remove_reason;
      EditText etRemoveReason = ViewBindings.findChildViewById(rootView, id);
      if (etRemoveReason == null) {
        break missingId;
      }

      id = R.id.cb_clear_content;
      CheckBox cbClearContent = ViewBindings.findChildViewById(rootView, id);
      if (cbClearContent == null) {
        break missingId;
      }

      id = R.id.cb_forbid_join;
      CheckBox cbForbidJoin = ViewBindings.findChildViewById(rootView, id);
      if (cbForbidJoin == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ActivityMemberRemovePatternBinding((LinearLayout) rootView, tbBar, textView, tvRefundMoney, pbBar, ivQuestion, textRenewalRefund, etRemoveReason, cbClearContent, cbForbidJoin);
    }
    // Example: if tv_refund_money is absent, tb_bar and textView are found first, then id equals
    // R.id.tv_refund_money. The message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
