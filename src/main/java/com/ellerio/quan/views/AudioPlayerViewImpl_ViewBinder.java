/*
 * Hands ButterKnife a binding object for an AudioPlayerViewImpl, passing along the finder and
 * source unchanged.
 */
package com.ellerio.quan.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AudioPlayerViewImpl_ViewBinder implements ViewBinder<AudioPlayerViewImpl> {
  @Override public Unbinder bind(final Finder finder, final AudioPlayerViewImpl target,
      Object source) {
    return new AudioPlayerViewImpl_ViewBinding<>(target, finder, source);
  }
}
