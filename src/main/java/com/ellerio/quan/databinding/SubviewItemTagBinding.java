/*
 * Wraps a layout whose root is a single TextView, reachable only through getRoot. inflate builds
 * it, and bind rejects a null root and casts it.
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

public final class SubviewItemTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SubviewItemTagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides only layout params; attaching below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subview_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewItemTagBinding bind(@NonNull View rootView) {
    // Casting null would succeed and give a binding whose getRoot returns null, so null is
    // rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new SubviewItemTagBinding((TextView) rootView);
  }
}
