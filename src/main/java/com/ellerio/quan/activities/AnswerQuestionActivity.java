/*
 * Screen for answering a question topic. `start` and `canHandle` let through only an unanswered
 * `QATopic`, and `onCreate` checks the activity parameter again, finishing early if it does not
 * qualify. After binding the views, it sets up two presenter/model pairs through
 * `PresenterBinder`: one shows the topic and one handles the voice answer. The answer presenter is
 * asked before every back navigation, reset on pause, and destroyed together with the topic
 * presenter on destroy.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.views.AnswerView;
import com.ellerio.quan.views.TopicDetailView;

import app.comments.TopicHolder;
import app.comments.TopicModel;
import app.file.TopicViewAttributes;
import app.group.TopicRowController;
import app.group.VoiceAnswerPresenter;
import topic.text.TopicItemBuilder;
import com.ellerio.quan.views.XmqToolbar;

public class AnswerQuestionActivity extends BaseActivity {
    @BindView(R.id.topic_view)
    TopicDetailView mTopicView;
    @BindView(R.id.toolbar)
    XmqToolbar mToolbar;
    @BindView(R.id.answer_view)
    AnswerView mAnswerView;

    private QATopic question;

    private TopicRowController topicPresenter;
    private TopicHolder topicDataSource;
    private VoiceAnswerPresenter answerPresenter;

    /**
     * Does nothing when the context is null or `canHandle` rejects the topic.
     * `FLAG_ACTIVITY_CLEAR_TOP` reuses an existing instance of this screen in the task and clears
     * the activities above it.
     */
    public static void start(Context context, Topic topic){
        if(context != null && canHandle(topic)){
            startWithContextAndFlags(context, AnswerQuestionActivity.class, topic, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /**
     * A null topic fails the `instanceof` test, so null, non-question topics and already answered
     * questions all give false.
     */
    public static boolean canHandle(Topic topic){
        QATopic question = topic instanceof QATopic ? (QATopic) topic : null;
        return question != null && !question.isAnswered();
    }

    @Override
    public void onBackPressed() {
        // The answer presenter keeps the screen open while a recording is pending.
        if (!answerPresenter.checkPendingRecord()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        answerPresenter.reset();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PresenterBinder.destroyPresenter(topicPresenter);
        PresenterBinder.destroyPresenter(answerPresenter);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        question = getQuestion();
        // The parameter is checked again because the activity can be launched with any parameter.
        // Returning right after `finish()` skips view binding and presenter setup.
        if(question == null || question.isAnswered()){
            finish();
            return;
        }
        // Must follow `setContentView`, because the views are looked up in that layout. Must
        // precede the init methods, which use the bound fields.
        ButterKnife.bind(this);
        initTopicView();
        initAnswerView();
        initToolbar();
    }

    private void initToolbar() {
        // Routes the toolbar back button through `onBackPressed`, so it gets the same
        // pending-recording check as the system back key.
        mToolbar.setOnBackClickListener(() -> onBackPressed());
    }

    private void initAnswerView() {
        answerPresenter = new VoiceAnswerPresenter();
        TopicModel answerDataSource = new TopicModel(question);
        PresenterBinder.bindViewPresenterModel(mAnswerView, answerPresenter, answerDataSource);
        mAnswerView.updateAnswerInfoVisibility();
    }

    private void initTopicView() {
        TopicViewAttributes topicData = TopicItemBuilder.ItemFactory.createWithType(question, 4).build();
        topicPresenter = new TopicRowController(TopicActionHelper.fromActivity(this));
        topicDataSource = TopicHolder.Companion.of(question);
        // The display attributes are given to the presenter before it is bound to the view and
        // data source.
        topicPresenter.setAttributes(topicData);
        PresenterBinder.bindViewPresenterModel(mTopicView, topicPresenter, topicDataSource);
    }

    /**
     * Yields null for a missing parameter or one that is not a `QATopic`, which `onCreate` treats
     * as a reason to finish.
     */
    private QATopic getQuestion(){
        return getParam() instanceof QATopic ? (QATopic) getParam() : null;
    }
}
