/*
 * ButterKnife ViewBinder for LittleCommentViewHolder: bind passes the target holder, the view
 * Finder and the source object to a new LittleCommentUnbinder and returns that as the Unbinder.
 */
package com.ellerio.quan.presenters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicContainerPresenterImpl$LittleCommentViewHolder_ViewBinder
    implements ViewBinder<TopicContainerPresenterImpl.LittleCommentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TopicContainerPresenterImpl.LittleCommentViewHolder target,
      Object source) {
    return new LittleCommentUnbinder<>(target, finder, source);
  }
}
