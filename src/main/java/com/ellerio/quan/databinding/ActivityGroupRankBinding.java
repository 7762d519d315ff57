/*
 * Binds the activity_group_rank layout, whose root is a LinearLayout, to a ListView, a
 * MultiStateView, an XmqSwipeRefreshLayoutImpl and an XmqToolbar. Both inflate overloads end in
 * bind. bind looks up each child by ID and builds the object only when all four are found, so
 * callers can read the public fields without null checks.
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
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public final class ActivityGroupRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvGroups;

  @NonNull
  public final MultiStateView msvContainer;

  @NonNull
  public final XmqSwipeRefreshLayoutImpl srlMain;

  @NonNull
  public final XmqToolbar tbBar;

  private ActivityGroupRankBinding(@NonNull LinearLayout rootView, @NonNull ListView lvGroups,
      @NonNull MultiStateView msvContainer, @NonNull XmqSwipeRefreshLayoutImpl srlMain,
      @NonNull XmqToolbar tbBar) {
    this.rootView = rootView;
    this.lvGroups = lvGroups;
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
  public static ActivityGroupRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, and attaching happens
    // on the next lines. Because of that, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupRankBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first view that was not
    // found. Lookups run in field order, so if both srl_main and tb_bar are absent, only srl_main
    // is reported.
    missingId: {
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

      id = R.id.srl_main;
      XmqSwipeRefreshLayoutImpl srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      XmqToolbar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // instead of the missing-ID error.
      return new ActivityGroupRankBinding((LinearLayout) rootView, lvGroups, msvContainer,
          srlMain, tbBar);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/tb_bar for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
