/*
 * Binds the activity_withdraw layout's LinearLayout root and its four required children (a button,
 * an EditText, the toolbar and a text view) to typed fields. inflate inflates the layout and
 * passes it to bind. bind fails fast with the name of the first missing id, so a returned instance
 * always has every field set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  /**
   * This binds the numeric entry field from et_num.
   */
  @NonNull
  public final EditText etNum;

  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvWithdrawTips;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull Button btnWithdraw,
      @NonNull EditText etNum, @NonNull XmqToolbar tbBar, @NonNull TextView tvWithdrawTips) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.etNum = etNum;
    this.tbBar = tbBar;
    this.tvWithdrawTips = tvWithdrawTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached, and the view is added
    // just below only when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // All four lookups share the single throw below. id is updated before each search, so it
    // always names the failing one.
    missingId: {
      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // tv_withdrawTips is checked last, so it is reported only when the other three were all
      // found.
      id = R.id.tv_withdrawTips;
      TextView tvWithdrawTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, and a non-LinearLayout root fails here
      // with ClassCastException.
      return new ActivityWithdrawBinding((LinearLayout) rootView, btnWithdraw, etNum, tbBar,
          tvWithdrawTips);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
