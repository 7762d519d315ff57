package com.ellerio.quan.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a CommentEditorViewImpl_ViewBinding for the target, passing finder and source through
 * unchanged.
 */
public final class CommentEditorViewImpl_ViewBinder implements ViewBinder<CommentEditorViewImpl> {
  @Override public Unbinder bind(final Finder finder,
      final CommentEditorViewImpl target, Object source) {
    return new CommentEditorViewImpl_ViewBinding<>(target, finder, source);
  }
}
