/*
 * Fills and clears the eight view fields of an AnsweredContainerHolder. The constructor looks up
 * each view by ID in the given root and writes it straight into the holder. unbind() drops the
 * holder and nulls those fields.
 */
package com.ellerio.quan.views.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;

import butterknife.internal.Utils;

public class AnsweredContainerHolder_ViewBinding implements Unbinder {
  private AnsweredContainerHolder target;

  @UiThread
  public AnsweredContainerHolder_ViewBinding(AnsweredContainerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the ID is absent
    // or the view is not of the given class, so a layout missing any of these views fails at bind
    // time.
    target.mPlayPauseBtn = Utils.findRequiredViewAsType(source, R.id.play_pause_btn, "field 'mPlayPauseBtn'", ImageView.class);
    target.mIbAnswerAgain = Utils.findRequiredViewAsType(source, R.id.ib_answer_again, "field 'mIbAnswerAgain'", ImageView.class);
    target.mIbConfirmAnswer = Utils.findRequiredViewAsType(source, R.id.ib_confirm_answer, "field 'mIbConfirmAnswer'", ImageView.class);
    target.mLlAnswerAgain = Utils.findRequiredView(source, R.id.ll_answer_again, "field 'mLlAnswerAgain'");
    target.mLlConfirmAnswer = Utils.findRequiredView(source, R.id.ll_confirm_answer, "field 'mLlConfirmAnswer'");
    target.mTvPlayPauseBtn = Utils.findRequiredViewAsType(source, R.id.tv_play_pause_btn, "field 'mTvPlayPauseBtn'", TextView.class);
    target.mTvAnswerAgain = Utils.findRequiredViewAsType(source, R.id.tv_answer_again, "field 'mTvAnswerAgain'", TextView.class);
    target.mTvConfirmAnswer = Utils.findRequiredViewAsType(source, R.id.tv_confirm_answer, "field 'mTvConfirmAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnsweredContainerHolder target = this.target;
    // A second unbind() throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any holder method that reads these fields would dereference null.
    target.mPlayPauseBtn = null;
    target.mIbAnswerAgain = null;
    target.mIbConfirmAnswer = null;
    target.mLlAnswerAgain = null;
    target.mLlConfirmAnswer = null;
    target.mTvPlayPauseBtn = null;
    target.mTvAnswerAgain = null;
    target.mTvConfirmAnswer = null;
  }
}
