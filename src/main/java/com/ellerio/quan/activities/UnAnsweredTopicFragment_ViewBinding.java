/*
 * Binds the views of an UnAnsweredTopicFragment, found in a source view, into its fields, and
 * routes clicks on the delete-question view to clickDeleteQuestion through a debouncing listener.
 * unbind clears those fields and that listener and may be called only once.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.TopicView;
import com.ellerio.quan.views.AnswerView;

public class UnAnsweredTopicFragment_ViewBinding implements Unbinder {
  private UnAnsweredTopicFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field is cleared.
   */
  private View deleteQuestionView;

  /**
   * Each findRequired call throws if its id is absent from source, and the description string is
   * used in that message.
   */
  public UnAnsweredTopicFragment_ViewBinding(final UnAnsweredTopicFragment target, View source) {
    this.target = target;

    View view;
    target.mTopicView = Utils.findRequiredViewAsType(source, R.id.topic_view, "field 'mTopicView'", TopicView.class);
    target.mAnswerView = Utils.findRequiredViewAsType(source, R.id.answer_view, "field 'mAnswerView'", AnswerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_question, "field 'mDeleteView' and method 'clickDeleteQuestion'");
    target.mDeleteView = view;
    deleteQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDeleteQuestion();
      }
    });
    target.mTvNoneAnswerTip = Utils.findRequiredViewAsType(source, R.id.tv_none_answer_tip, "field 'mTvNoneAnswerTip'", TextView.class);
    target.mLlAreaQuestionee = Utils.findRequiredViewAsType(source, R.id.ll_area_questionee, "field 'mLlAreaQuestionee'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnAnsweredTopicFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicView = null;
    target.mAnswerView = null;
    target.mDeleteView = null;
    target.mTvNoneAnswerTip = null;
    target.mLlAreaQuestionee = null;

    deleteQuestionView.setOnClickListener(null);
    deleteQuestionView = null;
  }
}
