/*
 * Binds AdmireActivity's views by returning a new AdmireActivity_ViewBinding rooted at the
 * window's decor view; the finder and source arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdmireActivity_ViewBinder implements ViewBinder<AdmireActivity> {
  @Override
  public Unbinder bind(Finder finder, final AdmireActivity target, Object source) {
    return new AdmireActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
