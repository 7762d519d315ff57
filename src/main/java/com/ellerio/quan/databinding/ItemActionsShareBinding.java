/*
 * Wraps the root IconButton of the item_actions_share layout so callers can inflate or bind it and
 * get it back typed. Both inflate overloads funnel into bind, which only checks for null and then
 * casts, because the layout's root is its only bound view.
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

public final class ItemActionsShareBinding implements ViewBinding {
  @NonNull
  private final IconButton rootView;

  private ItemActionsShareBinding(@NonNull IconButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IconButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but does not attach, so the parent only supplies layout params
    // and the attach happens separately below when asked.
    View root = inflater.inflate(R.layout.item_actions_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionsShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemActionsShareBinding((IconButton) rootView);
  }
}
