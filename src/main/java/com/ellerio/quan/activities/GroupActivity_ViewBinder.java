/*
 * Binds GroupActivity's views by returning a new GroupActivity_ViewBinding rooted at the window's
 * decor view; the finder and source arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupActivity_ViewBinder implements ViewBinder<GroupActivity> {
  @Override
  public Unbinder bind(Finder finder, final GroupActivity target, Object source) {
    return new GroupActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
