/*
 * Wraps the item_waiting_audit_group_in_list layout, whose root is an IconButton with no bound
 * children, so getRoot is the only view this binding offers. Every inflate call ends in bind,
 * which alone reaches the private constructor.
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

public final class ItemWaitingAuditGroupInListBinding implements ViewBinding {
  @NonNull
  private final IconButton rootView;

  private ItemWaitingAuditGroupInListBinding(@NonNull IconButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitingAuditGroupInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitingAuditGroupInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_waiting_audit_group_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitingAuditGroupInListBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a non-null view of another type passes
    // this check and then fails the IconButton cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemWaitingAuditGroupInListBinding((IconButton) rootView);
  }
}
