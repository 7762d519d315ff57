/*
 * ButterKnife ViewBinder for CommentDetailViewHolder: bind passes the target holder, the view
 * Finder and the source object to a new CommentDetailUnbinder and returns that as the Unbinder.
 */
package com.ellerio.quan.presenters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicContainerPresenterImpl$CommentDetailViewHolder_ViewBinder
    implements ViewBinder<TopicContainerPresenterImpl.CommentDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicContainerPresenterImpl.CommentDetailViewHolder target,
      Object source) {
    return new CommentDetailUnbinder<>(target, finder, source);
  }
}
