/*
 * Binds the bank card binding layout to typed fields. inflate creates the tree from
 * activity_bind_bank_card and passes its root to bind. bind locates nine children by id, three of
 * them text inputs and two of them buttons, then builds the binding around the root cast to
 * LinearLayout. A missing child makes bind throw with that child's resource name, so a returned
 * binding always has all fields set.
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
import com.ellerio.quan.views.foreground.ForegroundImageView;

public final class ActivityBindBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All child fields are public final and are set only by the constructor, so callers read views
   * straight from the binding without repeated lookups.
   */
  @NonNull
  public final EditText etCardNo;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * XmqToolbar is a project class; bind requires the view with this id to be assignable to it.
   */
  @NonNull
  public final XmqToolbar tbBar;

  @NonNull
  public final TextView tvCardholder;

  @NonNull
  public final TextView tvIdCardNo;

  @NonNull
  public final ForegroundImageView vCardholderInfo;

  @NonNull
  public final Button vGetVerifyCode;

  @NonNull
  public final Button vSubmit;

  /**
   * Only bind calls this, once every lookup has succeeded; keep the parameter order in step with
   * the call in bind.
   */
  private ActivityBindBankCardBinding(@NonNull LinearLayout rootView, @NonNull EditText etCardNo,
      @NonNull EditText etPhoneNumber, @NonNull EditText etVerifyCode, @NonNull XmqToolbar tbBar,
      @NonNull TextView tvCardholder, @NonNull TextView tvIdCardNo,
      @NonNull ForegroundImageView vCardholderInfo, @NonNull Button vGetVerifyCode,
      @NonNull Button vSubmit) {
    this.rootView = rootView;
    this.etCardNo = etCardNo;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.tbBar = tbBar;
    this.tvCardholder = tvCardholder;
    this.tvIdCardNo = tvIdCardNo;
    this.vCardholderInfo = vCardholderInfo;
    this.vGetVerifyCode = vGetVerifyCode;
    this.vSubmit = vSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it shape the root's layout params while leaving
    // the decision to attach to the flag below.
    View root = inflater.inflate(R.layout.activity_bind_bank_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBankCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // id is updated before each lookup, so a break reports exactly the child that was not found;
      // for example, a missing et_verify_code leaves id at R.id.et_verify_code.
      id = R.id.et_card_no;
      EditText etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      id = R.id.tv_cardholder;
      TextView tvCardholder = ViewBindings.findChildViewById(rootView, id);
      if (tvCardholder == null) {
        break missingId;
      }

      id = R.id.tv_id_card_no;
      TextView tvIdCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNo == null) {
        break missingId;
      }

      id = R.id.v_cardholder_info;
      ForegroundImageView vCardholderInfo = ViewBindings.findChildViewById(rootView, id);
      if (vCardholderInfo == null) {
        break missingId;
      }

      id = R.id.v_get_verify_code;
      Button vGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (vGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.v_submit;
      Button vSubmit = ViewBindings.findChildViewById(rootView, id);
      if (vSubmit == null) {
        break missingId;
      }

      // Runs only if all nine lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBindBankCardBinding((LinearLayout) rootView, etCardNo, etPhoneNumber,
          etVerifyCode, tbBar, tvCardholder, tvIdCardNo, vCardholderInfo, vGetVerifyCode, vSubmit);
    }
    // Converts the failed id to its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
