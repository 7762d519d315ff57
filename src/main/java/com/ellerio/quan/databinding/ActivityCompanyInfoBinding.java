/*
 * Binds the activity_company_info layout to typed fields; inflate creates the root and hands it to
 * bind. Unlike the children found by ID lookup, container is the root view itself, so it is set by
 * a cast rather than searched for, and it can never be reported missing. bind checks the other
 * thirteen IDs in order, and the first one absent stops it with a NullPointerException naming that
 * ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Always the same object as rootView; both come from the one root passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvAuthTime;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRegisterTime;

  private ActivityCompanyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout container,
      @NonNull ImageView ibClose, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout14, @NonNull LinearLayout linearLayout9,
      @NonNull TextView textView3, @NonNull TextView tvAuthTime,
      @NonNull TextView tvExpirationTime, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvRegisterTime) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.container = container;
    this.ibClose = ibClose;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout9 = linearLayout9;
    this.textView3 = textView3;
    this.tvAuthTime = tvAuthTime;
    this.tvExpirationTime = tvExpirationTime;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvRegisterTime = tvRegisterTime;
  }

  /**
   * Returns the same view as the public container field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the new root is added to it by
    // addView after inflation. The inflater itself never attaches, so it returns the root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order written here: constraintLayout5 is checked before ib_close, so if
      // both are absent only constraintLayout5 is named.
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      // container is taken from the root by a cast, with no lookup and no null check, so it cannot
      // trigger the missing-view error. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      // Checked after linearLayout14 because the IDs run in text order, not numeric order, so a
      // missing linearLayout9 is reported only if linearLayout11 to linearLayout14 were all found.
      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvAuthTime;
      TextView tvAuthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTime == null) {
        break missingId;
      }

      id = R.id.tvExpirationTime;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRegisterTime;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      // rootView and container are the same reference passed twice, once for the private root and
      // once for the public field. This line is reached only after all thirteen lookups succeed.
      // Argument order must match the constructor: most arguments are TextView or LinearLayout, so
      // a swap would still compile.
      return new ActivityCompanyInfoBinding((ConstraintLayout) rootView, constraintLayout5,
          container, ibClose, linearLayout11, linearLayout12, linearLayout13, linearLayout14,
          linearLayout9, textView3, tvAuthTime, tvExpirationTime, tvName, tvNumber, tvRegisterTime);
    }
    // Reached only through a break. For example, a missing tvName yields "Missing required view
    // with ID: com.ellerio.quan:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
