package com.ellerio.quan.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a GroupsFragment_ViewBinding for the target, bound to the source, which is the
 * fragment's View.
 */
public final class GroupsFragment_ViewBinder implements ViewBinder<GroupsFragment> {
  @Override public Unbinder bind(final Finder finder, final GroupsFragment target,
      Object source) {
    return new GroupsFragment_ViewBinding(target, (android.view.View) source);
  }
}
