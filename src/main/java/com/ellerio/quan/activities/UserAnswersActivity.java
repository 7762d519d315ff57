/*
 * Lists the topics that one member has answered within a source, with the answer count as the
 * title. start packs the source id, source name, member and count into AnswerArgs and passes them
 * to startWithContext. onCreate reads them back through getParam2 and finishes if they are missing
 * or invalid. The list is a UserAnsweredTopicsFragment placed in the container, and a double tap
 * on the toolbar scrolls it back to the top.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import analytics.EventTracker;
import analytics.PageView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.fragments.topics.fragment.UserAnsweredTopicsFragment;
import com.ellerio.quan.views.XmqToolbar;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 用户回答的问题列表
 */

@AndroidEntryPoint
public class UserAnswersActivity extends Hilt_UserAnswersActivity {

    private XmqToolbar toolbar;

    private TopicsFragment topicsFragment;

    private String sourceName;
    private long sourceId;
    private Member member;
    private int answerCount;

    public static void start(Context context, long sourceId, String sourceName, Member member, int answerCount) {
        // A null member leaves nothing to show, so no activity is started.
        if (null == member) return;
        AnswerArgs args = new AnswerArgs(sourceId, sourceName, member, answerCount);
        startWithContext(context, UserAnswersActivity.class, args);
    }

    @Override
    protected boolean shouldObserveScreenShot() {
        // Turns on screenshot observation so that onScreenShotTaken gets called.
        return true;
    }

    @Override
    protected void onScreenShotTaken(String screenShotPath) {
        super.onScreenShotTaken(screenShotPath);
        // Screenshots are reported against the member answer page, with this source's id and name.
        EventTracker.trackScreenshot(PageView.MemberAnswerView, sourceId, sourceName, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!parseParam())
        {
            finish();
            return;
        }

        setStatusBarColorResource(R.color.xmq_white);
        setContentView(R.layout.activity_user_answers);

        initViews();

        showAnswersFragment();
    }

    private void showAnswersFragment() {
        topicsFragment = UserAnsweredTopicsFragment.newInstance(this, member.getId(), sourceId);
        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_container, topicsFragment).commitAllowingStateLoss();
    }

    private void scrollListToTop() {
        // Guards against the fragment not existing yet.
        if (topicsFragment != null) {
            topicsFragment.scrollToTop();
        }
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setOnDoubleClickListener(this::onTitleDoubleClick);
        // The title count comes from the launch arguments and is not refreshed later on this
        // screen.
        showAnswerCount(answerCount);
    }

    /**
     * @param answeredCount 回答数
     */
    private void showAnswerCount(int answeredCount) {
        toolbar.setTitle(getString(R.string.answer_with_count_format, answeredCount));
    }

    private boolean parseParam() {
        // theoretically,the [param] should never be lost,if no param ,that means we have no data to show
        Object paramObj = getParam2();
        if (!(paramObj instanceof AnswerArgs))
            return false;

        AnswerArgs args = (AnswerArgs) paramObj;
        sourceId = args.sourceId;
        sourceName = args.sourceName;
        member = args.member;
        answerCount = args.answerCount;

        // Requires both a positive source id and a member. A count of zero is accepted.
        return sourceId > 0 && null != member;
    }

    private void onTitleDoubleClick(View v) {
        scrollListToTop();
    }

    private static class AnswerArgs {
        public long sourceId;
        public String sourceName;
        public Member member;
        public int answerCount;

        public AnswerArgs(long sourceId, String sourceName, Member member, int answerCount) {
            this.sourceId = sourceId;
            this.sourceName = sourceName;
            this.member = member;
            this.answerCount = answerCount;
        }
    }
}
