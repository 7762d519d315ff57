/*
 * Wraps a layout whose root is a single TextView; there are no children to look up, so bind only
 * checks for null and casts.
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

public final class SubviewDiscoverTipsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SubviewDiscoverTipsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDiscoverTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDiscoverTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_discover_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the lookups in the other bindings, the error here names the parameter rather than a
   * resource ID. A root that is not a TextView throws ClassCastException.
   */
  @NonNull
  public static SubviewDiscoverTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubviewDiscoverTipsBinding((TextView) rootView);
  }
}
