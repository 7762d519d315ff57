/*
 * Binds the list-member item, whose layout root is itself a ListMemberItemView, so the binding
 * holds only that root and exposes no child fields. Both inflate overloads pass their root to
 * bind, which only checks for null and casts.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ListMemberItemView;

import java.util.Objects;

public final class ItemListMemberBinding implements ViewBinding {
  @NonNull
  private final ListMemberItemView rootView;

  private ItemListMemberBinding(@NonNull ListMemberItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ListMemberItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No child lookups are made, so binding cannot fail over a missing child view.
    return bind(root);
  }

  @NonNull
  public static ItemListMemberBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView"; a root of another
    // type makes the cast below throw ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemListMemberBinding((ListMemberItemView) rootView);
  }
}
