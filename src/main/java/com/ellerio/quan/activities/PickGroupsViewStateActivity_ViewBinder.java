/*
 * Binds PickGroupsViewStateActivity's views by returning a new
 * PickGroupsViewStateActivity_ViewBinding rooted at the window's decor view; the finder and source
 * arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PickGroupsViewStateActivity_ViewBinder implements ViewBinder<PickGroupsViewStateActivity> {
  @Override
  public Unbinder bind(Finder finder, final PickGroupsViewStateActivity target, Object source) {
    return new PickGroupsViewStateActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
