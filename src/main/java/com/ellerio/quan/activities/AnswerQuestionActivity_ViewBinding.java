/*
 * Connects `AnswerQuestionActivity` to its layout. The constructor looks up three required views
 * by id under the given root view and assigns them to the activity's fields. `unbind` later clears
 * those fields and drops the activity reference.
 */
package com.ellerio.quan.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellerio.quan.R;
import com.ellerio.quan.views.TopicDetailView;
import com.ellerio.quan.views.AnswerView;
import com.ellerio.quan.views.XmqToolbar;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
    private AnswerQuestionActivity activity;
    public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity activity, View view){
        this.activity = activity;
        this.activity.mTopicView = Utils.findRequiredViewAsType(view, R.id.topic_view, "field 'mTopicView'", TopicDetailView.class);
        this.activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
        this.activity.mAnswerView = Utils.findRequiredViewAsType(view, R.id.answer_view, "field 'mAnswerView'", AnswerView.class);
    }

    @Override
    public void unbind() {
        AnswerQuestionActivity activity = this.activity;
        // The activity reference is nulled on the first call, so a second `unbind` throws instead
        // of silently clearing fields again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mTopicView = null;
        activity.mToolbar = null;
        activity.mAnswerView = null;
    }
}
