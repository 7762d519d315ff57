package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.ellerio.quan.R;
import com.ellerio.quan.analytics.AnalyticsTracker;
import com.ellerio.quan.analytics.Events;
import com.ellerio.quan.contracts.EssenceContract;
import com.ellerio.quan.events.topic.PostAddedEvent;
import com.ellerio.quan.fragments.topics.TopicsConfig;
import com.ellerio.quan.fragments.topics.TopicsFragment;
import com.ellerio.quan.holders.ActivityResultHolder;
import com.ellerio.quan.managers.GroupTask;
import com.ellerio.quan.models.Group2;
import com.ellerio.quan.models.Post;
import com.ellerio.quan.models.helpers.PostConverter;
import com.ellerio.quan.models.results.TopicResult;
import com.ellerio.quan.presenters.EssencePresenter;
import com.ellerio.quan.repositories.EssenceRepository;
import com.ellerio.quan.states.TopicsState;
import com.ellerio.quan.utils.ListUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.views.XmqToolbar;

/**
 * 精华帖
 */
public class EssenceActivity extends BaseActivity implements EssenceContract.PageView {
    @BindView(R.id.tb_bar) XmqToolbar mToolbar;
    @BindView(R.id.fl_container) FrameLayout mContainer;

    /**
     * This field is static, so one snapshot outlives this activity and is reused by the next
     * instance. It is only valid for the group whose id it records.
     */
    private static TopicsState savedState;

    private EssenceContract.Presenter presenter;
    private Group2 group;

    private TopicsFragment topicsFragment;

    public static void start(Context context, Group2 group) {
        startWithArgs(context, EssenceActivity.class, group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essence);
        ButterKnife.bind(this);

        // Everything after this uses group, so without a Group2 argument the activity closes at
        // once.
        group = readGroup();
        if (group == null) {
            Logger.d("EssenceActivity", "parseGroup get group null!");
            finish();
            return;
        }

        // A snapshot taken for another group is dropped so its topics are not shown here.
        if (savedState != null && savedState.groupId != group.getId()) {
            savedState = null;
        }

        initToolbar();
        restoreFragment(savedInstanceState);
        initPresenter();
        GroupTask.of(group.getId()).run(null);
    }

    @Override
    protected void onDestroy() {
        // The snapshot is taken on every destroy, including a normal close, so reopening the same
        // group restores its list and position.
        if (topicsFragment != null) {
            savedState = topicsFragment.createState();
        }
        ListUtils.release(presenter);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 和toolbar绑定，这里为了保证原生返回键的一致
        super.onBackPressed();
        finish();
    }

    @Override
    public void bindPresenter(EssenceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    @Override
    public EssenceContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setTitle(title);
    }

    private void initPresenter() {
        ListUtils.bind(this, EssencePresenter.create(this, group), new EssenceRepository());
    }

    private Group2 readGroup() {
        Object arg = getArgs();
        if (arg instanceof Group2) {
            return (Group2) arg;
        } else {
            return null;
        }
    }

    /**
     * Order matters: a fragment kept by the FragmentManager after recreation wins, then the static
     * snapshot, and only then a fresh list.
     */
    private void restoreFragment(Bundle savedInstanceState) {
        topicsFragment = null;
        findTopicsFragment(savedInstanceState);
        if (topicsFragment != null) {
            return;
        }

        if (savedState != null) {
            showSavedTopics();
        } else {
            showNewTopics();
        }
    }

    private void showNewTopics() {
        TopicsConfig.Builder parameter = new TopicsConfig.Builder(group,
                "TYPE_ESSENCE");
        parameter.setLoadingLayout(R.layout.msv_initial_loading);
        parameter.setEmptyLayout(R.layout.subview_empty_view);
        parameter.setErrorLayout(R.layout.subview_msv_error_network);

        topicsFragment = TopicsFragment.newInstance(this, parameter);
        getSupportFragmentManager().beginTransaction().b(R.id.fl_container, topicsFragment, EssenceActivity.class.getSimpleName() + "TopicsFragment").c();
    }

    private void showSavedTopics() {
        TopicsConfig.Builder parameter = new TopicsConfig.Builder(group, savedState.topicType);
        parameter.setLoadingLayout(R.layout.msv_initial_loading);
        parameter.setEmptyLayout(R.layout.subview_empty_view);
        parameter.setErrorLayout(R.layout.subview_msv_error_network);
        // The fragment starts from the snapshot's items, cursor and position instead of loading on
        // its own.
        parameter.setAutoLoad(false);
        parameter.setItems(savedState.items);
        parameter.setCursor(savedState.cursor);
        parameter.setPosition(savedState.position);

        topicsFragment = TopicsFragment.newInstance(this, parameter);
        getSupportFragmentManager().beginTransaction().b(R.id.fl_container, topicsFragment, EssenceActivity.class.getSimpleName() + "TopicsFragment").c();
    }

    private void findTopicsFragment(Bundle savedInstanceState) {
        // Only a recreated activity can already hold the fragment, so a fresh start skips the
        // lookup.
        if (savedInstanceState != null) {
            // This tag must equal the one used when adding the fragment in showNewTopics and
            // showSavedTopics.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(EssenceActivity.class.getSimpleName() + "TopicsFragment");
            topicsFragment = ((fragment instanceof TopicsFragment)) ? (TopicsFragment) fragment : null;
        }
    }

    private void initToolbar() {
        mToolbar.setOnBackClickListener(this::finish);
        mToolbar.setOnConfirmClickListener(this::openTimeRange);
        mToolbar.setOnDoubleClickListener(this::onDoubleClick);
    }

    private void openTimeRange() {
        SelectTimeRangeActivity.Args args = new SelectTimeRangeActivity.Args(group, "TYPE_ESSENCE");
        SelectTimeRangeActivity.start(this, args);
    }

    private void onDoubleClick(View v) {
        if (topicsFragment != null) {
            topicsFragment.scrollToTop();
        }
    }

    @Override
    protected void onTrackPageView(String activityId) {
        super.onTrackPageView(activityId);
        AnalyticsTracker.track(Events.PageEvent.DigestTopicView, group.getId(), group.getName(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11 with RESULT_OK and a TopicResult payload is handled. The new post
        // is then broadcast, the group page opens, and this page closes.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Object args = getResultArgs(data);
            if (args instanceof TopicResult) {
                TopicResult file = (TopicResult) args;
                Post tweet = PostConverter.toPost(ActivityResultHolder.getInstance().resolve(
                        file));
                EventBus.getDefault().post(new PostAddedEvent(tweet));
                GroupActivity.start(EssenceActivity.this, group.getId());
                finish();
            }
        }
    }

    @Override
    protected boolean shouldTrackPage() {
        return true;
    }

    public Activity getActivity() {
        return this;
    }
}
