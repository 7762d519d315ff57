/*
 * Holds typed references to the subview_share_group_hint_dialog layout, whose LinearLayout root
 * contains five required children: an ImageView, an AlphaTextView, a plain View, a TextView and a
 * nested LinearLayout. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind finds the five children beneath it in field order and builds the instance, after which
 * callers use the public fields and getRoot.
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
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class SubviewShareGroupHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AlphaTextView vCopyUrl;

  /**
   * Typed only as View, so any view class with the v_empty ID satisfies its lookup.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final TextView vShareGroupCouponHint;

  /**
   * A nested LinearLayout, separate from the root even though both share the same type.
   */
  @NonNull
  public final LinearLayout vShareGroupQrCodeShowDataHint;

  private SubviewShareGroupHintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull AlphaTextView vCopyUrl, @NonNull View vEmpty,
      @NonNull TextView vShareGroupCouponHint,
      @NonNull LinearLayout vShareGroupQrCodeShowDataHint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.vCopyUrl = vCopyUrl;
    this.vEmpty = vEmpty;
    this.vShareGroupCouponHint = vShareGroupCouponHint;
    this.vShareGroupQrCodeShowDataHint = vShareGroupQrCodeShowDataHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewShareGroupHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewShareGroupHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params; the addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subview_share_group_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewShareGroupHintDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup, so after a miss id names that view; for example,
    // with the first three found and v_share_group_coupon_hint absent, the message names
    // v_share_group_coupon_hint and the last lookup never runs.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.v_copy_url;
      AlphaTextView vCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (vCopyUrl == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_share_group_coupon_hint;
      TextView vShareGroupCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (vShareGroupCouponHint == null) {
        break missingId;
      }

      id = R.id.v_share_group_qr_code_show_data_hint;
      LinearLayout vShareGroupQrCodeShowDataHint = ViewBindings.findChildViewById(rootView, id);
      if (vShareGroupQrCodeShowDataHint == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a wrongly typed root yields
      // ClassCastException rather than the missing-view message.
      return new SubviewShareGroupHintDialogBinding((LinearLayout) rootView, ivIcon, vCopyUrl,
          vEmpty, vShareGroupCouponHint, vShareGroupQrCodeShowDataHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
