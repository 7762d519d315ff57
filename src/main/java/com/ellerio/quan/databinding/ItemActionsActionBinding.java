/*
 * Binds the item_actions_action layout, whose root is itself an IconButton with no child views
 * bound. inflate builds and optionally attaches it, and bind only wraps the given view.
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

public final class ItemActionsActionBinding implements ViewBinding {
  @NonNull
  private final IconButton rootView;

  private ItemActionsActionBinding(@NonNull IconButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionsActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_actions_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionsActionBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, since casting null never
    // throws; here it fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an IconButton throws ClassCastException here.
    return new ItemActionsActionBinding((IconButton) rootView);
  }
}
