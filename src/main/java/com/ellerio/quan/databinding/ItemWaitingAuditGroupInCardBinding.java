/*
 * Wraps the item_waiting_audit_group_in_card layout, whose root is itself an IconButton, so the
 * binding exposes only that root and has no child fields. Both inflate overloads finish in bind,
 * the only route to the private constructor.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;

import java.util.Objects;

public final class ItemWaitingAuditGroupInCardBinding implements ViewBinding {
  @NonNull
  private final IconButton rootView;

  private ItemWaitingAuditGroupInCardBinding(@NonNull IconButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitingAuditGroupInCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitingAuditGroupInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_waiting_audit_group_in_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitingAuditGroupInCardBinding bind(@NonNull View rootView) {
    // Only a null check happens here: a null view throws NullPointerException with the message
    // rootView, and any other view passes until the cast below, which throws ClassCastException if
    // it is not an IconButton.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemWaitingAuditGroupInCardBinding((IconButton) rootView);
  }
}
