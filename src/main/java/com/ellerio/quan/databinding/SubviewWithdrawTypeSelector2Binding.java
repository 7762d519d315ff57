/*
 * Gives typed access to the views of subview_withdraw_type_selector_2 once that layout has been
 * inflated into a parent the caller supplies, and that parent then serves as the binding's root.
 * The fields cover a mask view, a content LinearLayout, help and cancel ForegroundTextViews and
 * five WithdrawWalletItemView entries. inflate requires a non-null parent, inflates into it and
 * passes it to bind. bind resolves all nine ids in declaration order and builds the binding only
 * when every one is present; the first missing id aborts the lookups and is reported by name in a
 * NullPointerException.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.WithdrawWalletItemView;
import com.ellerio.quan.views.foreground.ForegroundTextView;

import java.util.Objects;

public final class SubviewWithdrawTypeSelector2Binding implements ViewBinding {
  /**
   * Holds the parent passed to bind, so it is typed as View, and getRoot hands back the caller's
   * own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WithdrawWalletItemView vAddBank;

  @NonNull
  public final WithdrawWalletItemView vBank;

  @NonNull
  public final ForegroundTextView vCancel;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final ForegroundTextView vHelp;

  /**
   * Bound as a plain View, so a view of any type with id vMask satisfies bind.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final WithdrawWalletItemView vWxWallet;

  @NonNull
  public final WithdrawWalletItemView vWxWalletNew;

  @NonNull
  public final WithdrawWalletItemView vWxWalletOld;

  /**
   * Private; bind is the only caller and invokes it after all nine lookups succeed, so every field
   * set here is non-null.
   */
  private SubviewWithdrawTypeSelector2Binding(@NonNull View rootView,
      @NonNull WithdrawWalletItemView vAddBank, @NonNull WithdrawWalletItemView vBank,
      @NonNull ForegroundTextView vCancel, @NonNull LinearLayout vContent,
      @NonNull ForegroundTextView vHelp, @NonNull View vMask,
      @NonNull WithdrawWalletItemView vWxWallet, @NonNull WithdrawWalletItemView vWxWalletNew,
      @NonNull WithdrawWalletItemView vWxWalletOld) {
    this.rootView = rootView;
    this.vAddBank = vAddBank;
    this.vBank = vBank;
    this.vCancel = vCancel;
    this.vContent = vContent;
    this.vHelp = vHelp;
    this.vMask = vMask;
    this.vWxWallet = vWxWallet;
    this.vWxWalletNew = vWxWalletNew;
    this.vWxWalletOld = vWxWalletOld;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewWithdrawTypeSelector2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent: without a parent the layout's views would have nowhere
    // to be attached and nothing could be passed on as the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the views to it immediately, which
    // is why bind below searches from parent.
    inflater.inflate(R.layout.subview_withdraw_type_selector_2, parent);
    return bind(parent);
  }

  /**
   * Lookups run in field order, so if vBank and vHelp are both missing, the exception names only
   * vBank, the earlier of the two.
   */
  @NonNull
  public static SubviewWithdrawTypeSelector2Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; after a break it identifies the missing view for the
    // exception message.
    int id;
    missingId: {
      id = R.id.vAddBank;
      WithdrawWalletItemView vAddBank = ViewBindings.findChildViewById(rootView, id);
      if (vAddBank == null) {
        break missingId;
      }

      id = R.id.vBank;
      WithdrawWalletItemView vBank = ViewBindings.findChildViewById(rootView, id);
      if (vBank == null) {
        break missingId;
      }

      id = R.id.vCancel;
      ForegroundTextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vHelp;
      ForegroundTextView vHelp = ViewBindings.findChildViewById(rootView, id);
      if (vHelp == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.vWxWallet;
      WithdrawWalletItemView vWxWallet = ViewBindings.findChildViewById(rootView, id);
      if (vWxWallet == null) {
        break missingId;
      }

      id = R.id.vWxWalletNew;
      WithdrawWalletItemView vWxWalletNew = ViewBindings.findChildViewById(rootView, id);
      if (vWxWalletNew == null) {
        break missingId;
      }

      id = R.id.vWxWalletOld;
      WithdrawWalletItemView vWxWalletOld = ViewBindings.findChildViewById(rootView, id);
      if (vWxWalletOld == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is passed uncast, so no particular
      // root type is required.
      return new SubviewWithdrawTypeSelector2Binding(rootView, vAddBank, vBank, vCancel, vContent,
          vHelp, vMask, vWxWallet, vWxWalletNew, vWxWalletOld);
    }
    // Converts the numeric id to its full resource name so the message shows the layout id by name
    // rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
