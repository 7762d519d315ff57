/*
 * Wires the three views a DiscoverFragment uses into its fields from an inflated layout, and
 * clears them again on unbind. The constructor must run against a view tree that contains all
 * three ids, because each lookup is required.
 */
package com.ellerio.quan.fragments.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.DiscoverListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type; the quoted text only feeds that message.
    target.mDiscoverListView = Utils.findRequiredViewAsType(source, R.id.dlv_container, "field 'mDiscoverListView'", DiscoverListView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMultiStateView'", MultiStateView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.discover_toolbar, "field 'mToolbar'", XmqToolbar.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoverListView = null;
    target.mMultiStateView = null;
    target.mToolbar = null;
  }
}
