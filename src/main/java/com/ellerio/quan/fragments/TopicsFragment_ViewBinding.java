/*
 * Binds a TopicsFragment's recycler list and swipe-refresh layout from an inflated view tree, and
 * clears both fields on unbind. Each lookup is required, so construction throws when either id is
 * missing or has another view type.
 */
package com.ellerio.quan.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.EasyRecyclerView;

public class TopicsFragment_ViewBinding implements Unbinder {
  private TopicsFragment target;

  public TopicsFragment_ViewBinding(TopicsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopicsFragment target = this.target;
    // Clearing target first makes unbind usable once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
