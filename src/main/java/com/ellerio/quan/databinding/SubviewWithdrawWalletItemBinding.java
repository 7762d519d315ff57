/*
 * Wraps an inflated withdraw-wallet row layout and holds typed references to its child views, all
 * of them required. Callers either use one of the two inflate overloads, which both end in bind,
 * or pass an already inflated root straight to bind. bind looks up each id in a fixed order and
 * throws on the first view that is absent, naming that id's resource. Otherwise the private
 * constructor sets every field once, and the fields never change.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewWithdrawWalletItemBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vBankUnbind;

  @NonNull
  public final ImageView vRightArrow;

  /**
   * Refers to the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final ForegroundLinearLayout vRoot;

  @NonNull
  public final View vTopDivider;

  private SubviewWithdrawWalletItemBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView vBankUnbind, @NonNull ImageView vRightArrow,
      @NonNull ForegroundLinearLayout vRoot, @NonNull View vTopDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBankUnbind = vBankUnbind;
    this.vRightArrow = vRightArrow;
    this.vRoot = vRoot;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewWithdrawWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewWithdrawWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent without adding it. Attaching is done separately below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_withdraw_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewWithdrawWalletItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bank_unbind;
      TextView vBankUnbind = ViewBindings.findChildViewById(rootView, id);
      if (vBankUnbind == null) {
        break missingId;
      }

      id = R.id.v_right_arrow;
      ImageView vRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (vRightArrow == null) {
        break missingId;
      }

      // The root itself fills the v_root role, so it is cast rather than looked up. A root that is
      // not a ForegroundLinearLayout fails here with a ClassCastException, before the divider
      // lookup runs.
      ForegroundLinearLayout vRoot = (ForegroundLinearLayout) rootView;

      id = R.id.v_top_divider;
      View vTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivider == null) {
        break missingId;
      }

      return new SubviewWithdrawWalletItemBinding((ForegroundLinearLayout) rootView, ivIcon, tvDesc,
          tvTitle, vBankUnbind, vRightArrow, vRoot, vTopDivider);
    }
    // id still holds the last id tried, which is the missing one. For example, if tv_title is
    // absent, iv_icon and tv_desc pass and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
