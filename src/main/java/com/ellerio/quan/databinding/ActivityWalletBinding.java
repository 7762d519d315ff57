/*
 * Maps the activity_wallet layout to ten typed child views under a LinearLayout root, several of
 * them custom classes such as WalletMoneyTextView, WalletMoneyTextView2, LabelTextView and
 * ForegroundLinearLayout. inflate builds the tree from R.layout.activity_wallet and passes its
 * root to bind. bind searches below that root for each id in turn, collects the views and hands
 * them to the private constructor, or throws a NullPointerException naming the first id it could
 * not find. Instances hold only these references and no other state, so binding the same tree
 * again yields equivalent fields.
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
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.WalletMoneyTextView;
import com.ellerio.quan.views.WalletMoneyTextView2;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final LabelTextView ltvEnterprises;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNeedBindWeChat;

  @NonNull
  public final TextView tvUsualQuestion;

  @NonNull
  public final WalletMoneyTextView vBalancing;

  @NonNull
  public final WalletMoneyTextView2 vDeposit;

  @NonNull
  public final ForegroundLinearLayout vTaxObligationsHint;

  @NonNull
  public final WalletMoneyTextView vWithdrawable;

  /**
   * Takes the views in the same order bind looks them up; bind, the only caller, has already
   * null-checked every argument.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView btnWithdraw,
      @NonNull LabelTextView ltvEnterprises, @NonNull XmqToolbar tbBar, @NonNull TextView tvMoney,
      @NonNull TextView tvNeedBindWeChat, @NonNull TextView tvUsualQuestion,
      @NonNull WalletMoneyTextView vBalancing, @NonNull WalletMoneyTextView2 vDeposit,
      @NonNull ForegroundLinearLayout vTaxObligationsHint,
      @NonNull WalletMoneyTextView vWithdrawable) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.ltvEnterprises = ltvEnterprises;
    this.tbBar = tbBar;
    this.tvMoney = tvMoney;
    this.tvNeedBindWeChat = tvNeedBindWeChat;
    this.tvUsualQuestion = tvUsualQuestion;
    this.vBalancing = vBalancing;
    this.vDeposit = vDeposit;
    this.vTaxObligationsHint = vTaxObligationsHint;
    this.vWithdrawable = vWithdrawable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated layout root, not the parent, is what bind
    // receives; attaching happens afterwards only on request.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If btnWithdraw is absent the block exits at once and the later nine ids are never
      // searched.
      id = R.id.btnWithdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ltvEnterprises;
      LabelTextView ltvEnterprises = ViewBindings.findChildViewById(rootView, id);
      if (ltvEnterprises == null) {
        break missingId;
      }

      id = R.id.tbBar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvNeedBindWeChat;
      TextView tvNeedBindWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedBindWeChat == null) {
        break missingId;
      }

      id = R.id.tvUsualQuestion;
      TextView tvUsualQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvUsualQuestion == null) {
        break missingId;
      }

      id = R.id.vBalancing;
      WalletMoneyTextView vBalancing = ViewBindings.findChildViewById(rootView, id);
      if (vBalancing == null) {
        break missingId;
      }

      // vDeposit is declared as WalletMoneyTextView2, unlike vBalancing and vWithdrawable, so the
      // implicit cast fails with ClassCastException if the view with this id is not a
      // WalletMoneyTextView2.
      id = R.id.vDeposit;
      WalletMoneyTextView2 vDeposit = ViewBindings.findChildViewById(rootView, id);
      if (vDeposit == null) {
        break missingId;
      }

      id = R.id.vTaxObligationsHint;
      ForegroundLinearLayout vTaxObligationsHint = ViewBindings.findChildViewById(rootView, id);
      if (vTaxObligationsHint == null) {
        break missingId;
      }

      id = R.id.vWithdrawable;
      WalletMoneyTextView vWithdrawable = ViewBindings.findChildViewById(rootView, id);
      if (vWithdrawable == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; a root of another type fails here only after all ten
      // lookups have succeeded.
      return new ActivityWalletBinding((LinearLayout) rootView, btnWithdraw, ltvEnterprises, tbBar,
          tvMoney, tvNeedBindWeChat, tvUsualQuestion, vBalancing, vDeposit, vTaxObligationsHint,
          vWithdrawable);
    }
    // Example: with every view present except vTaxObligationsHint, id still holds
    // R.id.vTaxObligationsHint when the block is left, so the name ends with
    // id/vTaxObligationsHint.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that resource name, so the failing id can be matched
    // against activity_wallet directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
