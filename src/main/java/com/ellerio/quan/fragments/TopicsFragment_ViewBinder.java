package com.ellerio.quan.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a TopicsFragment_ViewBinding for the target, bound to the source, which is the
 * fragment's View.
 */
public final class TopicsFragment_ViewBinder implements ViewBinder<TopicsFragment> {
  @Override public Unbinder bind(final Finder finder, final TopicsFragment target,
      Object source) {
    return new TopicsFragment_ViewBinding(target, (android.view.View) source);
  }
}
