/*
 * Binds the item_wallet_money_text2 layout: a LinearLayout root holding three TextViews and one
 * ImageView, each exposed as a public final field. inflate creates the view tree and passes its
 * root to bind, which resolves each child by id in a fixed order and calls the private constructor
 * only after all four are found. A constructed binding therefore never holds a null child.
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

public final class ItemWalletMoneyText2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyType;

  @NonNull
  public final ImageView vQuestion;

  private ItemWalletMoneyText2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDescription, @NonNull TextView tvMoney, @NonNull TextView tvMoneyType,
      @NonNull ImageView vQuestion) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvMoney = tvMoney;
    this.tvMoneyType = tvMoneyType;
    this.vQuestion = vQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletMoneyText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletMoneyText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and does not attach; addView below does
    // that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_money_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletMoneyText2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a check breaks out, id names the missing
    // view. Example: if tv_description and tv_money are found but tv_money_type is not, the break
    // skips the v_question lookup and the return, and the message carries the name of
    // tv_money_type.
    missingId: {
      id = R.id.tv_description;
      // The lookup result is cast unchecked to the declared type, so if the layout changes a
      // child's widget type, the assignment throws ClassCastException.
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_type;
      TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyType == null) {
        break missingId;
      }

      id = R.id.v_question;
      ImageView vQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vQuestion == null) {
        break missingId;
      }

      return new ItemWalletMoneyText2Binding((LinearLayout) rootView, tvDescription, tvMoney,
          tvMoneyType, vQuestion);
    }
    // getResourceName gives the id in package:type/entry form, so the message is readable instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
