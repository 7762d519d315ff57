/*
 * Binds TransactionDetailActivity's views by returning a new TransactionDetailActivity_ViewBinding
 * rooted at the window's decor view; the finder and source arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TransactionDetailActivity_ViewBinder implements ViewBinder<TransactionDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, final TransactionDetailActivity target, Object source) {
    return new TransactionDetailActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
