package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.models.Question;
import com.ellerio.quan.models.Topic;
import com.ellerio.quan.mvp.topic.TopicDataSource;
import com.ellerio.quan.mvp.topic.TopicDetailView;
import com.ellerio.quan.presenters.TopicPresenter;
import com.ellerio.quan.sources.TopicDataSources;
import com.ellerio.quan.topic.AnswerDataSource;
import com.ellerio.quan.topic.AnswerPresenter;
import com.ellerio.quan.utils.ActivityHolder;
import com.ellerio.quan.utils.PresenterUtils;
import com.ellerio.quan.viewdata.TopicData;
import com.ellerio.quan.viewdata.builder.TopicDataBuilder;
import com.ellerio.quan.views.AnswerView;
import com.ellerio.quan.views.XmqToolbar;

/**
 * Screen for answering one question, with the question shown above the answer editor. It is meant
 * only for questions that are not yet answered.
 */
public class AnswerQuestionActivity extends BaseActivity {
    @BindView(R.id.topic_view)
    TopicDetailView mTopicView;
    @BindView(R.id.toolbar)
    XmqToolbar mToolbar;
    @BindView(R.id.answer_view)
    AnswerView mAnswerView;

    private Question question;

    private TopicPresenter topicPresenter;
    private TopicDataSource topicDataSource;
    private AnswerPresenter answerPresenter;

    /**
     * Does nothing for a null context or a topic that canHandle rejects. With CLEAR_TOP, an
     * instance already in the task is brought forward and the activities above it are closed,
     * instead of another being stacked.
     */
    public static void start(Context context, Topic topic){
        if(context != null && canHandle(topic)){
            startWithParam(context, AnswerQuestionActivity.class, topic, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    /**
     * True only for a Question that is not yet answered. Null or any other Topic gives false.
     */
    public static boolean canHandle(Topic topic){
        Question question = topic instanceof Question ? (Question) topic : null;
        return question != null && !question.isAnswered();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so whether the screen closes is left to the answer presenter.
        answerPresenter.onBackPressed();
    }

    @Override
    protected void onPause() {
        answerPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PresenterUtils.release(topicPresenter);
        PresenterUtils.release(answerPresenter);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);
        // The parameter is checked again because it may not be a Question or may already be
        // answered. The screen closes before any view or presenter is set up.
        question = getQuestion();
        if(question == null || question.isAnswered()){
            finish();
            return;
        }
        ButterKnife.bind(this);
        initTopicView();
        initAnswerView();
        initToolbar();
    }

    private void initToolbar() {
        // Sends the toolbar back button through onBackPressed, so both back paths reach the answer
        // presenter.
        mToolbar.setOnBackClickListener(view -> onBackPressed());
    }

    private void initAnswerView() {
        answerPresenter = new AnswerPresenter();
        AnswerDataSource answerDataSource = new AnswerDataSource(question);
        PresenterUtils.bind(mAnswerView, answerPresenter, answerDataSource);
    }

    private void initTopicView() {
        TopicData topicData = TopicDataBuilder.of(question, 4).build();
        topicPresenter = TopicPresenter.create();
        topicDataSource = TopicDataSources.from(question);
        topicPresenter.setDetailMode(true);
        topicPresenter.setTopicData(topicData);
        topicPresenter.setActivityHolder(ActivityHolder.of(this));
        PresenterUtils.bind(mTopicView, topicPresenter, topicDataSource);
    }

    private Question getQuestion(){
        return getParam() instanceof Question ? (Question) getParam() : null;
    }
}
