/*
 * Butter Knife view binder for TopicViewImpl that delegates binding to a TopicViewUnbinder built
 * from the target, finder and source.
 */
package com.ellerio.quan.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicViewImpl_ViewBinder implements ViewBinder<TopicViewImpl> {
    @Override
    public Unbinder bind(Finder finder, TopicViewImpl target, Object source) {
        return new TopicViewUnbinder<>(target, finder, source);
    }
}
