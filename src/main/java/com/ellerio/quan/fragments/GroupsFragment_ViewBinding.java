/*
 * Binds a GroupsFragment's initial loading view and swipe-refresh layout from an inflated view
 * tree, and clears both fields on unbind. Each lookup is required, so construction throws if
 * either id is missing or holds a view of another type.
 */
package com.ellerio.quan.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.InitialLoadingView;

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  public GroupsFragment_ViewBinding(GroupsFragment target, View source) {
    this.target = target;

    target.mInitialLoadingView = Utils.findRequiredViewAsType(source, R.id.subview_initial_loading, "field 'mInitialLoadingView'", InitialLoadingView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupsFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInitialLoadingView = null;
    target.mSwipeRefreshLayout = null;
  }
}
