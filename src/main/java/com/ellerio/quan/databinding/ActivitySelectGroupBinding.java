/*
 * Binds the activity_select_group layout: bind finds the list, the MultiStateView container and
 * the toolbar by id inside a LinearLayout root and keeps them in final fields. Both inflate
 * overloads finish in bind, and the first missing child stops the search with a
 * NullPointerException naming it. The MultiStateView here is a descendant found by lookup, not the
 * root.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivitySelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvGroups;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivitySelectGroupBinding(@NonNull LinearLayout rootView, @NonNull ListView lvGroups,
      @NonNull MultiStateView msvContainer, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.lvGroups = lvGroups;
    this.msvContainer = msvContainer;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root is returned and added manually;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before the lookup lets the failure message name this exact view if it is
      // absent.
      id = R.id.lv_groups;
      ListView lvGroups = ViewBindings.findChildViewById(rootView, id);
      if (lvGroups == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySelectGroupBinding((LinearLayout) rootView, lvGroups, msvContainer,
          tbBar);
    }
    // Turns the failing id into its resource name, so callers get an exception instead of a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
