/*
 * Binds the item_head_transaction layout: a ConstraintLayout root with four TextViews for income,
 * out, refund and time. inflate creates the tree and passes it to bind. bind looks the four
 * TextViews up in that order and succeeds only if all exist.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ItemHeadTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvOut;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvTime;

  private ItemHeadTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIncome, @NonNull TextView tvOut, @NonNull TextView tvRefund,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvIncome = tvIncome;
    this.tvOut = tvOut;
    this.tvRefund = tvRefund;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching while still passing the parent for layout params. Attachment
    // happens only through addView, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_head_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search. After a break, it holds the first id that was not
    // found; for example, if tv_income exists but tv_out is missing, id is R.id.tv_out.
    missingId: {
      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new ItemHeadTransactionBinding((ConstraintLayout) rootView, tvIncome, tvOut, tvRefund,
          tvTime);
    }
    // Error path for any failed lookup, reached only through a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
