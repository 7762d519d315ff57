/*
 * Gives typed access to the activity_subscriptions layout: a LinearLayout root and four custom
 * views from the app's views package, found by ID. Either inflate overload builds the tree and
 * delegates to bind, which resolves the children in order and creates the binding through the
 * private constructor. The first child not found stops bind with a NullPointerException carrying
 * that view's resource name.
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

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivitySubscriptionsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts it to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XmqRecyclerView lvList;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl srlMain;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivitySubscriptionsBinding(@NonNull LinearLayout rootView,
      @NonNull XmqRecyclerView lvList, @NonNull MultiStateView msvContainer,
      @NonNull XmqSwipeRefreshLayoutImpl srlMain, @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.lvList = lvList;
    this.msvContainer = msvContainer;
    this.srlMain = srlMain;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value even when attaching is
    // requested.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path below knows which ID was missing.
    int id;
    missingId: {
      id = R.id.lv_list;
      XmqRecyclerView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.msv_container;
      MultiStateView msvContainer = ViewBindings.findChildViewById(rootView, id);
      if (msvContainer == null) {
        break missingId;
      }

      id = R.id.srl_main;
      // findChildViewById is generic and its result is cast to the declared variable type at the
      // assignment, so a view of another class under this ID fails with ClassCastException instead
      // of a null.
      XmqSwipeRefreshLayoutImpl srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Reached only when lv_list, msv_container, srl_main and tb_bar were all found.
      return new ActivitySubscriptionsBinding((LinearLayout) rootView, lvList, msvContainer,
          srlMain, tbBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
