/*
 * Shows a group's digest topics in a fragment under a toolbar whose confirm button opens
 * time-range selection. `onCreate` takes a `Group` from `getParam2` and closes the page if there
 * is none. It then wires the toolbar, restores or creates the topics fragment, binds a presenter
 * and repository, and starts a group fetch by id. The presenter can change the toolbar title
 * through `setTitle`. A result carrying a newly published `Topic` is broadcast, the group page
 * opens and this page closes. Screenshots are reported to analytics against the group.
 */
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

import account.session.GetGroupDelegate;
import analytics.EventTracker;
import analytics.PageView;
import api.events.TopicPublishedEvent;

import com.ellerio.quan.R;
import com.ellerio.quan.contracts.EssenceContract;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.fragments.topics.fragment.DigestTopicsFragment;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.fragments.topics.fragment.TopicsListConfig;
import com.ellerio.quan.presenters.EssencePresenter;
import com.ellerio.quan.repositories.EssenceRepository;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.views.XmqToolbar;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 精华帖
 */
@AndroidEntryPoint
public class EssenceActivity extends Hilt_EssenceActivity implements EssenceContract.PageView {
    /**
     * Filled by `ButterKnife.bind` in `onCreate` after `setContentView`; null before that call.
     */
    @BindView(R.id.tb_bar) XmqToolbar mToolbar;
    @BindView(R.id.fl_container) FrameLayout mContainer;

    private EssenceContract.Presenter presenter;
    /**
     * Set once in `onCreate`; `openTimeRange`, `onScreenShotTaken` and `onActivityResult` use it
     * without null checks.
     */
    private Group group;

    /**
     * Either recovered from the `FragmentManager` or newly created; `onDoubleClick` guards against
     * null.
     */
    private TopicsFragment topicsFragment;

    public static void start(Context context, Group group) {
        // Any argument that is not a `Group` makes `onCreate` finish immediately.
        startWithContext(context, EssenceActivity.class, group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essence);
        ButterKnife.bind(this);

        // Everything after this uses group, so without a Group argument the activity closes at
        // once.
        group = readGroup();
        if (group == null) {
            Logger2.d("EssenceActivity", "parseGroup get group null!");
            finish();
            return;
        }

        initToolbar();
        restoreFragment(savedInstanceState);
        initPresenter();
        // The fetch is keyed on the group id and given null, so this page handles no result from
        // it.
        GetGroupDelegate.create(group.getId()).fetch(null);
    }

    @Override
    protected void onDestroy() {
        // Also runs after an early finish, when `presenter` was never bound and is still null.
        PresenterBinder.destroyPresenter(presenter);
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
        // The presenter gets this page and the group; the repository takes no arguments.
        PresenterBinder.bindViewPresenterModel(this, EssencePresenter.create(this, group), new EssenceRepository());
    }

    private Group readGroup() {
        Object arg = getParam2();
        if (arg instanceof Group) {
            return (Group) arg;
        } else {
            return null;
        }
    }

    /**
     * A fragment kept by the FragmentManager after recreation wins over a fresh list. The reader's
     * last digest position is recorded by DigestTopicsFragment itself.
     */
    private void restoreFragment(Bundle savedInstanceState) {
        // Cleared first so a reference from an earlier call is never reused.
        topicsFragment = null;
        findTopicsFragment(savedInstanceState);
        if (topicsFragment != null) {
            return;
        }

        showNewTopics();
    }

    private void showNewTopics() {
        TopicsListConfig parameter = new TopicsListConfig(group.getId());
        parameter.setEmptyLayoutRes(R.layout.subview_empty_view);

        topicsFragment = DigestTopicsFragment.newInstance(this, parameter);
        // The tag string must match the one in `findTopicsFragment`, or a recreated page would
        // stack a second list.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, topicsFragment, EssenceActivity.class.getSimpleName() + "TopicsFragment").commit();
    }

    private void findTopicsFragment(Bundle savedInstanceState) {
        // Only after recreation; a fragment under the tag that is not a `TopicsFragment` is
        // ignored and a new list is shown.
        if (savedInstanceState != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(EssenceActivity.class.getSimpleName() + "TopicsFragment");
            topicsFragment = ((fragment instanceof TopicsFragment)) ? (TopicsFragment) fragment : null;
        }
    }

    private void initToolbar() {
        // Back, confirm and double-tap on the toolbar each route to a method of this page.
        mToolbar.setOnBackClickListener(this::finish);
        mToolbar.setOnConfirmClickListener(this::openTimeRange);
        mToolbar.setOnDoubleClickListener(this::onDoubleClick);
    }

    private void openTimeRange() {
        // The time-range page receives the whole group, not just its id.
        SelectTimeRangeActivity.SelectTimeRangeParam args = new SelectTimeRangeActivity.SelectTimeRangeParam(group);
        SelectTimeRangeActivity.start(this, args);
    }

    private void onDoubleClick(View v) {
        if (topicsFragment != null) {
            topicsFragment.scrollToTop();
        }
    }

    @Override
    protected void onScreenShotTaken(String path) {
        super.onScreenShotTaken(path);
        // Reported as the digest topic view with the group's id and name; the last value is left
        // null.
        EventTracker.trackScreenshot(PageView.DigestTopicView, group.getId(), group.getName(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11 with RESULT_OK and a Topic payload is handled. The new topic
        // is then broadcast, the group page opens, and this page closes.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Object args = getResultParam(data);
            if (args instanceof Topic) {
                Topic tweet = (Topic) args;
                // Posted on the default `EventBus` so other screens that subscribe can show the
                // new topic.
                EventBus.getDefault().post(new TopicPublishedEvent(tweet));
                // The group page opens before this one finishes.
                GroupActivity.start(EssenceActivity.this, group.getId());
                finish();
            }
        }
    }

    @Override
    protected boolean shouldObserveScreenShot() {
        return true;
    }

    public Activity getActivity() {
        // Returns this page itself, typed as `Activity`.
        return this;
    }
}
