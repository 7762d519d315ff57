/*
 * Binds PreviewGroupActivity's views by returning a new PreviewGroupActivity_ViewBinding rooted at
 * the window's decor view; the finder and source arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewGroupActivity_ViewBinder implements ViewBinder<PreviewGroupActivity> {
  @Override
  public Unbinder bind(Finder finder, final PreviewGroupActivity target, Object source) {
    return new PreviewGroupActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
