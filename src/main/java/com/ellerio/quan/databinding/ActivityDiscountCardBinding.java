/*
 * Collects the thirteen child views of the activity_discount_card layout under a FrameLayout root.
 * These include text views for names, prices and descriptions, frame layouts for the card and its
 * background, and custom label, toolbar, dialog and share views. Both inflate overloads end in
 * bind. bind checks all thirteen ids in a fixed order and constructs the binding only when every
 * one resolves. Otherwise it throws on the first missing id, so a returned binding has no null
 * field.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.BottomShareLayoutView;
import com.ellerio.quan.views.LabelTextView;
import com.ellerio.quan.views.RenewalWillHintDialogView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityDiscountCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llDiscountCardHint;

  @NonNull
  public final LabelTextView ltvDiscount;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final FrameLayout vCard;

  @NonNull
  public final FrameLayout vCardBg;

  @NonNull
  public final RenewalWillHintDialogView vRenewalWillHintDialog;

  @NonNull
  public final BottomShareLayoutView vShareLayout;

  @NonNull
  public final TextView vViewDetails;

  /**
   * Takes the root first and then the thirteen children in the same order bind looks them up.
   * Several parameters share a type, such as the five TextViews and three FrameLayouts, so a
   * swapped argument would still compile and bind the wrong view to a field.
   */
  private ActivityDiscountCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llDiscountCardHint, @NonNull LabelTextView ltvDiscount,
      @NonNull XmqToolbar toolbar, @NonNull TextView tvDiscountDesc, @NonNull TextView tvGroupName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull FrameLayout vCard,
      @NonNull FrameLayout vCardBg, @NonNull RenewalWillHintDialogView vRenewalWillHintDialog,
      @NonNull BottomShareLayoutView vShareLayout, @NonNull TextView vViewDetails) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llDiscountCardHint = llDiscountCardHint;
    this.ltvDiscount = ltvDiscount;
    this.toolbar = toolbar;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvGroupName = tvGroupName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.vCard = vCard;
    this.vCardBg = vCardBg;
    this.vRenewalWillHintDialog = vRenewalWillHintDialog;
    this.vShareLayout = vShareLayout;
    this.vViewDetails = vViewDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the layout root, then adds it to parent only when
    // requested; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_discount_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last value survives the break and reaches
    // the error path below it.
    int id;
    missingId: {
      id = R.id.iv_qr_code;
      // The view's class comes only from the declared variable type. If the layout gives this id a
      // view of another class, the assignment throws ClassCastException instead of the
      // missing-view NullPointerException.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_discount_card_hint;
      LinearLayout llDiscountCardHint = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountCardHint == null) {
        break missingId;
      }

      id = R.id.ltv_discount;
      LabelTextView ltvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ltvDiscount == null) {
        break missingId;
      }

      // The toolbar is the fourth lookup. If it is absent but the three before it exist, the error
      // names the toolbar id and the nine later views are never searched.
      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // tv_original_price and tv_price both resolve to TextView, so only the id tells them apart;
      // mixing up the ids in the layout would not make bind fail.
      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_card;
      FrameLayout vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // v_card and v_card_bg are both FrameLayouts looked up by separate ids, so swapping them in
      // the layout would also pass bind silently.
      id = R.id.v_card_bg;
      FrameLayout vCardBg = ViewBindings.findChildViewById(rootView, id);
      if (vCardBg == null) {
        break missingId;
      }

      id = R.id.v_renewal_will_hint_dialog;
      RenewalWillHintDialogView vRenewalWillHintDialog = ViewBindings.findChildViewById(rootView, id);
      if (vRenewalWillHintDialog == null) {
        break missingId;
      }

      id = R.id.v_share_layout;
      BottomShareLayoutView vShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShareLayout == null) {
        break missingId;
      }

      id = R.id.v_view_details;
      TextView vViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (vViewDetails == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the arguments follow the constructor's
      // parameter order exactly.
      return new ActivityDiscountCardBinding((FrameLayout) rootView, ivQrCode, llDiscountCardHint,
          ltvDiscount, toolbar, tvDiscountDesc, tvGroupName, tvOriginalPrice, tvPrice, vCard,
          vCardBg, vRenewalWillHintDialog, vShareLayout, vViewDetails);
    }
    // Only the first missing id is reported. After that view is restored, a later missing id shows
    // up on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
