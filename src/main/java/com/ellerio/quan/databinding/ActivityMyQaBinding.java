/*
 * Wraps the root of activity_my_qa together with its tab strip, toolbar and pager, each found by
 * id once, so callers can pair the tabs with the pager through the fields. inflate() builds the
 * layout and defers to bind(). bind() returns a binding only when all three views are present and
 * otherwise throws.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Views of activity_my_qa: the toolbar, the questions/answers tabs and their pager, in a
 * LinearLayout root.
 */
public final class ActivityMyQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material Components TabLayout. It is looked up first in bind(), so its absence is reported
   * before the others.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyQaBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull XmqToolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it set the root's layout params while the returned
    // view stays the layout root, which bind() expects.
    View root = inflater.inflate(R.layout.activity_my_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQaBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the failure path can report which view was missing.
    int id;
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      XmqToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyQaBinding((LinearLayout) rootView, tabLayout, toolbar, viewPager);
    }
    // getResourceName turns the int id back into its package:type/entry name, for example the one
    // for viewPager when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
