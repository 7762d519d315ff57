/*
 * Binds the activity_group_renew_input_confirm layout, whose root is a FrameLayout, to an
 * EditText, three TextViews and a LinearLayout. The root itself is also exposed as vRoot. inflate
 * builds the tree and passes it to bind. bind checks the five looked-up IDs in order and either
 * returns a complete binding or throws naming the first missing one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class ActivityGroupRenewInputConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final LinearLayout vContent;

  @NonNull
  public final TextView vOk;

  @NonNull
  public final TextView vPleaseEnterCorrectPasswordHint;

  /**
   * vRoot holds the same FrameLayout as rootView. It is taken from the root instead of looked up,
   * so it can never be the missing view.
   */
  @NonNull
  public final FrameLayout vRoot;

  private ActivityGroupRenewInputConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etInputContent, @NonNull TextView vCancel, @NonNull LinearLayout vContent,
      @NonNull TextView vOk, @NonNull TextView vPleaseEnterCorrectPasswordHint,
      @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.vCancel = vCancel;
    this.vContent = vContent;
    this.vOk = vOk;
    this.vPleaseEnterCorrectPasswordHint = vPleaseEnterCorrectPasswordHint;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupRenewInputConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupRenewInputConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params for the root. Attaching is left to the
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_renew_input_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupRenewInputConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves the first missing of the five IDs in it.
    // For example, if only vOk is missing, the message names vOk even though
    // vPleaseEnterCorrectPasswordHint comes later.
    missingId: {
      id = R.id.etInputContent;
      EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vContent;
      LinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vOk;
      TextView vOk = ViewBindings.findChildViewById(rootView, id);
      if (vOk == null) {
        break missingId;
      }

      id = R.id.vPleaseEnterCorrectPasswordHint;
      TextView vPleaseEnterCorrectPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (vPleaseEnterCorrectPasswordHint == null) {
        break missingId;
      }

      // The root is cast here to fill vRoot. A root that is not a FrameLayout throws
      // ClassCastException at this point, before the constructor call.
      FrameLayout vRoot = (FrameLayout) rootView;

      // The same root object is passed twice, once as rootView and once as vRoot.
      return new ActivityGroupRenewInputConfirmBinding((FrameLayout) rootView, etInputContent,
          vCancel, vContent, vOk, vPleaseEnterCorrectPasswordHint, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
