/*
 * Binds TopicActivity's views by returning a new TopicActivity_ViewBinding rooted at the window's
 * decor view; the finder and source arguments go unused.
 */
package com.ellerio.quan.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicActivity_ViewBinder implements ViewBinder<TopicActivity> {
  @Override
  public Unbinder bind(Finder finder, final TopicActivity target, Object source) {
    return new TopicActivity_ViewBinding(target, target.getWindow().getDecorView());
  }
}
