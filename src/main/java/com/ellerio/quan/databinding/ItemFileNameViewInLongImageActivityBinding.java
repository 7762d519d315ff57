/*
 * Gives typed access to item_file_name_view_in_long_image_activity, whose root is the only bound
 * view, a TextView. inflate creates the view and defers to bind, which does no child lookups. It
 * only rejects null and casts the root.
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

/**
 * View Binding object for item_file_name_view_in_long_image_activity.xml
 */
public final class ItemFileNameViewInLongImageActivityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFileNameViewInLongImageActivityBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileNameViewInLongImageActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileNameViewInLongImageActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching under this method's control, while parent still supplies the layout
    // params. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_file_name_view_in_long_image_activity, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileNameViewInLongImageActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a TextView.
    return new ItemFileNameViewInLongImageActivityBinding((TextView) rootView);
  }
}
