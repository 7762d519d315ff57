/*
 * Binds the activity_withdraw2 layout's FrameLayout root and six required children, including an
 * amount field, a button and two custom withdraw-type views, to typed final fields. inflate
 * inflates the layout and delegates to bind. bind checks each id in declaration order and throws
 * on the first one it cannot find, so a returned instance always has every field set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.WithdrawTypeSelectorView2;
import com.ellerio.quan.views.WithdrawWalletItemView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityWithdraw2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final EditText etWithdrawAmount;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvAmountHint;

  /**
   * This field and the one below have different custom types and are bound from different ids.
   * Changing either type in the layout means changing its field here.
   */
  @NonNull
  public final WithdrawWalletItemView vWithdrawType;

  @NonNull
  public final WithdrawTypeSelectorView2 vWithdrawTypeSelector;

  private ActivityWithdraw2Binding(@NonNull FrameLayout rootView, @NonNull Button btnWithdraw,
      @NonNull EditText etWithdrawAmount, @NonNull XmqToolbar tbBar, @NonNull TextView tvAmountHint,
      @NonNull WithdrawWalletItemView vWithdrawType,
      @NonNull WithdrawTypeSelectorView2 vWithdrawTypeSelector) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.etWithdrawAmount = etWithdrawAmount;
    this.tbBar = tbBar;
    this.tvAmountHint = tvAmountHint;
    this.vWithdrawType = vWithdrawType;
    this.vWithdrawTypeSelector = vWithdrawTypeSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdraw2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdraw2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the new view.
    // Only a true attachToParent adds it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdraw2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the missing view for
    // the message below.
    missingId: {
      id = R.id.btn_withdraw;
      // findChildViewById searches only below rootView, so the root's own id never matches.
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.et_withdrawAmount;
      EditText etWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_amountHint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      // If v_withdrawType and v_withdrawTypeSelector are both absent, the exception names
      // v_withdrawType because it is checked first.
      id = R.id.v_withdrawType;
      WithdrawWalletItemView vWithdrawType = ViewBindings.findChildViewById(rootView, id);
      if (vWithdrawType == null) {
        break missingId;
      }

      id = R.id.v_withdrawTypeSelector;
      WithdrawTypeSelectorView2 vWithdrawTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (vWithdrawTypeSelector == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is not a FrameLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new ActivityWithdraw2Binding((FrameLayout) rootView, btnWithdraw, etWithdrawAmount,
          tbBar, tvAmountHint, vWithdrawType, vWithdrawTypeSelector);
    }
    // getResourceName gives the "package:type/entry" form of id, which is more useful in a crash
    // report than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
