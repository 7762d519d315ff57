/*
 * Inflates or wraps the group list item layout, whose root is a GroupListView, so the binding
 * keeps only that root and searches for no children. inflate inflates without attaching,
 * optionally adds the result to parent, and then calls bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.GroupListView;

public final class ItemGroupInListBinding implements ViewBinding {
  @NonNull
  private final GroupListView rootView;

  private ItemGroupInListBinding(@NonNull GroupListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GroupListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_group_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInListBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a null root at the entry point.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGroupInListBinding((GroupListView) rootView);
  }
}
