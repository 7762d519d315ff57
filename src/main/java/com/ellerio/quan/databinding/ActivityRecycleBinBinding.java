/*
 * Holds typed references to the recycle bin layout's TabLayout, XmqToolbar and ViewPager under a
 * ConstraintLayout root. inflate creates R.layout.activity_recycle_bin and hands the root to bind.
 * bind finds the three children in that order and throws on the first one missing, so a
 * constructed binding has all three set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

public final class ActivityRecycleBinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final XmqToolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind constructs it, after all three lookups succeeded.
   */
  private ActivityRecycleBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull XmqToolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, and bind
    // depends on that root for its lookups and cast.
    View root = inflater.inflate(R.layout.activity_recycle_bin, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleBinBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and throws.
    int id;
    missingId: {
      // If both tab_layout and toolbar are missing, the message names tab_layout, because the
      // break happens at the first failure.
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

      // The cast to ConstraintLayout throws ClassCastException if the layout root is another
      // class.
      return new ActivityRecycleBinBinding((ConstraintLayout) rootView, tabLayout, toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
