/*
 * Fills six view fields of a GroupsFragment from its inflated layout and nulls them on unbind, so
 * the fragment keeps no view references afterwards. Unbinding works once: a second call throws.
 */
package com.ellerio.quan.fragments.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MainHeaderView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSwipeRefreshLayout'", XmqSwipeRefreshLayoutImpl.class);
    target.mMsvContainer = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMsvContainer'", MultiStateView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mToolbar'", XmqToolbar.class);
    // Unlike the other lookups, this one keeps the plain View type, so the field receives whatever
    // view sits at that id without a cast.
    target.mCreateGroup = Utils.findRequiredView(source, R.id.v_create_group, "field 'mCreateGroup'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'mRecyclerView'", XmqRecyclerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.v_header, "field 'mHeaderView'", MainHeaderView.class);
  }

  @Override
  public void unbind() {
    GroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes any later unbind fail at the null check
    // above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mMsvContainer = null;
    target.mToolbar = null;
    target.mCreateGroup = null;
    target.mRecyclerView = null;
    target.mHeaderView = null;
  }
}
