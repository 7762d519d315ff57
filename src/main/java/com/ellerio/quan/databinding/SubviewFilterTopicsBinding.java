/*
 * Gives typed access to the topic filter bar: a ConstraintLayout root holding a TabLayout, an
 * ImageView, and two plain Views, vFilterExtendClick and vMask. Both inflate overloads produce the
 * tree and pass it to bind, which resolves all four children by id and fails on the first missing
 * one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ellerio.quan.R;

public final class SubviewFilterTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilterMore;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view with this id
   * satisfies bind.
   */
  @NonNull
  public final View vFilterExtendClick;

  @NonNull
  public final View vMask;

  private SubviewFilterTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFilterMore, @NonNull TabLayout tabLayout,
      @NonNull View vFilterExtendClick, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivFilterMore = ivFilterMore;
    this.tabLayout = tabLayout;
    this.vFilterExtendClick = vFilterExtendClick;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewFilterTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewFilterTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for LayoutParams; addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.subview_filter_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewFilterTopicsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_filter_more, tab_layout, v_filter_extend_click, v_mask; if
    // tab_layout and v_mask are both absent, the exception names tab_layout because the break
    // happens there.
    missingId: {
      id = R.id.iv_filter_more;
      ImageView ivFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterMore == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_filter_extend_click;
      View vFilterExtendClick = ViewBindings.findChildViewById(rootView, id);
      if (vFilterExtendClick == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SubviewFilterTopicsBinding((ConstraintLayout) rootView, ivFilterMore, tabLayout,
          vFilterExtendClick, vMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
