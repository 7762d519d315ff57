/*
 * Inflates fragment_phone_binding_editor and binds its root LinearLayout plus five child views,
 * found by id in bind and kept in final fields. Both inflate methods end in bind, which throws
 * naming the first id it cannot find, so a constructed instance always has all five views.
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

public final class FragmentPhoneBindingEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvFetch;

  private FragmentPhoneBindingEditorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull EditText etPhoneNumber,
      @NonNull EditText etVerificationCode, @NonNull TextView tvCountryCode,
      @NonNull TextView tvFetch) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.tvCountryCode = tvCountryCode;
    this.tvFetch = tvFetch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBindingEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBindingEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the layout root is returned and attaching is left to addView below; the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_phone_binding_editor, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Attaching happens first, so a missing view throws after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBindingEditorBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run btnOk, et_phone_number, et_verification_code, tv_country_code, tv_fetch; if only
    // tv_country_code is missing the message names it and tv_fetch is never looked up.
    missingId: {
      // This id constant is shared with FragmentPaymentChooserBinding; the search only covers
      // views under this root.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_fetch;
      TextView tvFetch = ViewBindings.findChildViewById(rootView, id);
      if (tvFetch == null) {
        break missingId;
      }

      // etPhoneNumber and etVerificationCode share the EditText type, so their argument order must
      // match the constructor; a root that is not a LinearLayout throws ClassCastException here.
      return new FragmentPhoneBindingEditorBinding((LinearLayout) rootView, btnOk, etPhoneNumber,
          etVerificationCode, tvCountryCode, tvFetch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
