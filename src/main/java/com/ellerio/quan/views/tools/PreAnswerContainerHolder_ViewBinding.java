/*
 * Looks up the three pre-answer views by ID and writes them into a PreAnswerContainerHolder.
 * unbind() releases the holder, nulls those fields, and throws if called a second time.
 */
package com.ellerio.quan.views.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;

import butterknife.internal.Utils;

public class PreAnswerContainerHolder_ViewBinding implements Unbinder {
  private PreAnswerContainerHolder target;

  @UiThread
  public PreAnswerContainerHolder_ViewBinding(PreAnswerContainerHolder target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the quoted field when the ID is not found in
    // the source view.
    target.mAnswerByVoice = Utils.findRequiredView(source, R.id.question_detail_pre_answer_by_voice, "field 'mAnswerByVoice'");
    target.mDividerPreAnswer = Utils.findRequiredView(source, R.id.question_detail_pre_answer_divider, "field 'mDividerPreAnswer'");
    target.mAnswerByText = Utils.findRequiredView(source, R.id.question_detail_pre_answer_by_text, "field 'mAnswerByText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PreAnswerContainerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerByVoice = null;
    target.mDividerPreAnswer = null;
    target.mAnswerByText = null;
  }
}
