/*
 * Binds TransactionListActivity's recycler view and multi-state container from the inflated layout
 * and nulls both fields on unbind. No click listeners are attached, so unbind has nothing else to
 * detach.
 */
package com.ellerio.quan.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.EasyRecyclerView;
import com.ellerio.quan.views.MultiStateView;

public class TransactionListActivity_ViewBinding implements Unbinder {
  private TransactionListActivity target;

  public TransactionListActivity_ViewBinding(TransactionListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exchanges, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    TransactionListActivity target = this.target;
    this.target = null;

    target.mRecyclerView = null;
    target.mMultiStateView = null;
  }
}
