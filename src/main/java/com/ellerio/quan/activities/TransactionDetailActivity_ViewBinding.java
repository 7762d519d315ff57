/*
 * Binds one view, the MultiStateView with id msv_container, to TransactionDetailActivity's field;
 * findRequiredViewAsType throws if the layout lacks that id or the view has another type.
 */
package com.ellerio.quan.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  private TransactionDetailActivity target;

  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
    this.target = target;

    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'mMultiStateView'", MultiStateView.class);
  }
}
