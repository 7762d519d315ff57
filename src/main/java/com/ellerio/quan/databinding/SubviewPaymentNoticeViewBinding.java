/*
 * Binds the subview_payment_notice_view layout, a LinearLayout root with four notice text views
 * and a price text view. bind reuses the root as llPaymentNotice, looks up the five text views by
 * id in order, and throws with the name of the first missing id. The inflate methods create the
 * layout, attach it only on request, and finish in bind.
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

public final class SubviewPaymentNoticeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llPaymentNotice;

  @NonNull
  public final TextView tvNotice01;

  @NonNull
  public final TextView tvNotice02;

  @NonNull
  public final TextView tvNotice03;

  @NonNull
  public final TextView tvNotice04;

  @NonNull
  public final TextView tvPrice;

  private SubviewPaymentNoticeViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPaymentNotice, @NonNull TextView tvNotice01,
      @NonNull TextView tvNotice02, @NonNull TextView tvNotice03, @NonNull TextView tvNotice04,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.llPaymentNotice = llPaymentNotice;
    this.tvNotice01 = tvNotice01;
    this.tvNotice02 = tvNotice02;
    this.tvNotice03 = tvNotice03;
    this.tvNotice04 = tvNotice04;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPaymentNoticeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of any missing-id check and outside the id reporting.
      LinearLayout llPaymentNotice = (LinearLayout) rootView;

      // Lookups run from 01 through 04 and then tv_price. For example, with tv_notice_01 and
      // tv_notice_02 present but tv_notice_03 missing, the block breaks with id set to
      // R.id.tv_notice_03 and the message names it, whatever the state of the later views.
      id = R.id.tv_notice_01;
      TextView tvNotice01 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice01 == null) {
        break missingId;
      }

      id = R.id.tv_notice_02;
      TextView tvNotice02 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice02 == null) {
        break missingId;
      }

      id = R.id.tv_notice_03;
      TextView tvNotice03 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice03 == null) {
        break missingId;
      }

      id = R.id.tv_notice_04;
      TextView tvNotice04 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice04 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new SubviewPaymentNoticeViewBinding((LinearLayout) rootView, llPaymentNotice,
          tvNotice01, tvNotice02, tvNotice03, tvNotice04, tvPrice);
    }
    // Only reached after a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubviewPaymentNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPaymentNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_payment_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
