/*
 * Connects the dialog_member_renew layout to typed fields for its close button and six text views.
 * Both inflate overloads end in bind, which looks up each required child by resource ID in a fixed
 * order. bind stops at the first absent child and throws with that view's resource name. Otherwise
 * it wraps the root and the found children in a new instance whose fields are final.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class DialogMemberRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvMemberRenewTips;

  @NonNull
  public final TextView tvMemberRenewTips1;

  @NonNull
  public final TextView tvMemberRenewTips2;

  @NonNull
  public final TextView tvMemberRenewTips3;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRenewDiscount;

  /**
   * Private, so the only way to get an instance is through bind, which checks that each argument
   * was found.
   */
  private DialogMemberRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibClose, @NonNull TextView tvMemberRenewTips,
      @NonNull TextView tvMemberRenewTips1, @NonNull TextView tvMemberRenewTips2,
      @NonNull TextView tvMemberRenewTips3, @NonNull TextView tvRenew,
      @NonNull TextView tvRenewDiscount) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvMemberRenewTips = tvMemberRenewTips;
    this.tvMemberRenewTips1 = tvMemberRenewTips1;
    this.tvMemberRenewTips2 = tvMemberRenewTips2;
    this.tvMemberRenewTips3 = tvMemberRenewTips3;
    this.tvRenew = tvRenew;
    this.tvRenewDiscount = tvRenewDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixing attachToParent to false keeps the returned view the layout root, while the parent
    // still supplies layout params. A null parent just yields a root without them.
    View root = inflater.inflate(R.layout.dialog_member_renew, parent, false);
    // Attaching is done by hand afterwards, which needs a non-null parent whenever the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberRenewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // For example, if tv_member_renew_tips_2 is absent, the three earlier lookups succeed and id
    // holds that view's ID at the break. The later views are never searched.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_member_renew_tips;
      TextView tvMemberRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRenewTips == null) {
        break missingId;
      }

      id = R.id.tv_member_renew_tips_1;
      TextView tvMemberRenewTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRenewTips1 == null) {
        break missingId;
      }

      id = R.id.tv_member_renew_tips_2;
      TextView tvMemberRenewTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRenewTips2 == null) {
        break missingId;
      }

      id = R.id.tv_member_renew_tips_3;
      TextView tvMemberRenewTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRenewTips3 == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tv_renew_discount;
      TextView tvRenewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDiscount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type throws here
      // instead of producing the missing-view error.
      return new DialogMemberRenewBinding((ConstraintLayout) rootView, ibClose, tvMemberRenewTips,
          tvMemberRenewTips1, tvMemberRenewTips2, tvMemberRenewTips3, tvRenew, tvRenewDiscount);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
