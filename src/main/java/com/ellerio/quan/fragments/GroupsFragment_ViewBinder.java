package com.ellerio.quan.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a GroupsFragment_ViewBinding for the target, passing finder and source through
 * unchanged.
 */
public final class GroupsFragment_ViewBinder implements ViewBinder<GroupsFragment> {
  @Override public Unbinder bind(final Finder finder, final GroupsFragment target,
      Object source) {
    return new GroupsFragment_ViewBinding<>(target, finder, source);
  }
}
