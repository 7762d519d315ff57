/*
 * Inflates or wraps a layout made of a single TextView acting as a category button, so the binding
 * holds only that root view. inflate builds the view unattached, adds it to parent on request, and
 * then passes it to bind.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class ItemGroupCategoryButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemGroupCategoryButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCategoryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCategoryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the TextView itself; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_group_category_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCategoryButtonBinding bind(@NonNull View rootView) {
    // This guards against a null root, because the cast below would let null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGroupCategoryButtonBinding((TextView) rootView);
  }
}
