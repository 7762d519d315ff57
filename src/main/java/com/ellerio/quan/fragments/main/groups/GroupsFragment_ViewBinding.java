/*
 * Looks up the fragment's views by id inside a source view, assigns them to the fragment's fields,
 * and clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails in the constructor rather than leaving a null field. The constructor is marked to run
 * on the UI thread, and unbind may be called only once per binding.
 */
package com.ellerio.quan.fragments.main.groups;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MainHeaderView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import butterknife.internal.Utils;

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  @UiThread
  public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSwipeRefreshLayout'", XmqSwipeRefreshLayoutImpl.class);
    target.mMsvContainer = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMsvContainer'", MultiStateView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mToolbar'", XmqToolbar.class);
    // The app bar and create-group views are kept as plain View, with no type check.
    target.mAppbarLayout = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'mAppbarLayout'");
    target.mCreateGroup = Utils.findRequiredView(source, R.id.v_create_group, "field 'mCreateGroup'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'mRecyclerView'", XmqRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'mHeaderView'", MainHeaderView.class);
  }

  @Override
  public void unbind() {
    GroupsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds the fragment.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mMsvContainer = null;
    target.mToolbar = null;
    target.mAppbarLayout = null;
    target.mCreateGroup = null;
    target.mRecyclerView = null;
    target.mHeaderView = null;
  }
}
