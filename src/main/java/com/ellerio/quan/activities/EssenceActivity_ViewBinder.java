/*
 * Binds EssenceActivity's views by returning a new EssenceActivity_ViewBinding rooted at the
 * window's decor view; the finder and source arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EssenceActivity_ViewBinder implements ViewBinder<EssenceActivity> {
  @Override
  public Unbinder bind(Finder finder, final EssenceActivity target, Object source) {
    return new EssenceActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
