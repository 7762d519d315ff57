/*
 * Binds UserDetailsActivity's views by returning a new UserDetailsActivity_ViewBinding rooted at
 * the window's decor view; the finder and source arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserDetailsActivity_ViewBinder implements ViewBinder<UserDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, final UserDetailsActivity target, Object source) {
    return new UserDetailsActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
