/*
 * Assigns CommentView's two text views by looking them up by id in the source view, throwing if
 * either is absent or of another type, and clears them again on unbind.
 */
package com.ellerio.quan.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ellerio.quan.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView mTarget;

  @UiThread
  public CommentView_ViewBinding(CommentView target, View source) {
    mTarget = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentView target = mTarget;
    // Unbind works once: mTarget is cleared right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTvText = null;
    target.mTvMore = null;
  }
}
