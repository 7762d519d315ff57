package com.ellerio.quan.fragments.main.groups;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.views.MainHeaderView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import binding.ViewBinder;

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  @UiThread
  public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = ViewBinder.findRequiredViewAsType(source, 2131363782, "field 'mSwipeRefreshLayout'", XmqSwipeRefreshLayoutImpl.class);
    target.mMsvContainer = ViewBinder.findRequiredViewAsType(source, 2131363247, "field 'mMsvContainer'", MultiStateView.class);
    target.mToolbar = ViewBinder.findRequiredViewAsType(source, 2131363855, "field 'mToolbar'", XmqToolbar.class);
    target.mAppbarLayout = ViewBinder.findRequiredView(source, 2131361907, "field 'mAppbarLayout'");
    target.mCreateGroup = ViewBinder.findRequiredView(source, 2131364713, "field 'mCreateGroup'");
    target.mRecyclerView = ViewBinder.findRequiredViewAsType(source, 2131363525, "field 'mRecyclerView'", XmqRecyclerView.class);
    target.mHeaderView = ViewBinder.findRequiredViewAsType(source, 2131364791, "field 'mHeaderView'", MainHeaderView.class);
  }
}
