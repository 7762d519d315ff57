/*
 * Shows one group's topics between a start and an end time. The activity reads a TimeRangeParams
 * passed by start, and closes at once if it is absent. It builds the toolbar title from the two
 * times and hosts one topics fragment in the container. The fragment kind is picked by the params'
 * type, and it is reused after recreation. Double-tapping the toolbar scrolls that fragment to the
 * top, and screenshots are tracked against the group.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import analytics.EventTracker;
import analytics.PageView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.fragments.topics.fragment.DigestTopicsFragment;
import com.ellerio.quan.fragments.topics.fragment.SelectedTimeRangeTopicsFragment;
import com.ellerio.quan.fragments.topics.fragment.TopicType;
import com.ellerio.quan.fragments.topics.fragment.TopicsFragment;
import com.ellerio.quan.fragments.topics.fragment.TopicsListConfig;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.views.XmqToolbar;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class TimeRangeTopicsActivity extends Hilt_TimeRangeTopicsActivity {

    @BindView(R.id.toolbar)
    XmqToolbar mToolbar;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * The hosted topics fragment. It is set only in showFragment, either restored by tag or newly
     * created, and stays null until then.
     */
    private TopicsFragment fragment;

    private TimeRangeParams params;
    private Group group;

    /**
     * The params go through startWithContext and are read back by parseParam via getParam2, so a
     * TimeRangeParams must be passed here or the activity finishes.
     */
    public static void start(Context ctx, TimeRangeParams p) {
        startWithContext(ctx, TimeRangeTopicsActivity.class, p);
    }

    @SuppressWarnings("SameParameterValue")
    public void setTitle(String t) {
        mToolbar.setTitle(t);
    }

    /**
     * The view argument is ignored, and nothing happens before a fragment exists.
     */
    private void onToolbarDoubleClick(View v) {
        if (fragment != null) {
            fragment.smoothScrollToTop();
        }
    }

    @Override
    protected void onScreenShotTaken(String path) {
        super.onScreenShotTaken(path);
        // Reads group, which parseParam sets before anything else runs, and tags the screenshot as
        // the search-by-date page with the group's id and name.
        EventTracker.trackScreenshot(PageView.SearchByDateView, group.getId(), group.getName(), null);
    }

    @Override
    protected boolean shouldObserveScreenShot() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_range_topics_activity);
        // Binding must follow setContentView so the toolbar and container exist, and it must
        // precede setupToolbar, which uses mToolbar.
        ButterKnife.bind(this);
        // Toolbar and fragment setup both read params, so a failed parse must finish and return
        // before them.
        if (!parseParam()) {
            Logger2.warn("TimeRangeTopicsActivity", "parseGroup get group null!");
            finish();
            return;
        }
        setupToolbar();
        showFragment(savedInstanceState, group);
    }

    /**
     * After recreation the fragment manager has already re-added the fragment under the tag below,
     * so it is reused rather than added a second time. Only a missing one is built from params.
     */
    private void showFragment(Bundle savedInstanceState, Group group) {
        fragment = null;
        if (savedInstanceState != null) {
            Fragment fg = getSupportFragmentManager().findFragmentByTag("TimeRangeTopicsActivityTopicsFragment");
            if (fg instanceof TopicsFragment) {
                fragment = (TopicsFragment) fg;
            }
        }
        if (fragment != null) {
            return;
        }

        // The config carries the group id, item, empty and header layouts, and the time bounds as
        // they arrived in params.
        TopicsListConfig config = new TopicsListConfig(group.getId());
        config.setItemLayoutRes(R.layout.topic_list_item_default);
        config.setEmptyLayoutRes(R.layout.topic_list_empty_layout);
        config.setHeaderLayoutRes(R.layout.topic_list_header_layout_timerange);
        config.setStartTime(params.startTime);
        config.setEndTime(params.endTime);

        // TYPE_ALL selects the time-range fragment; any other value, including a null type,
        // selects the digest fragment.
        if (params.type == TopicType.TYPE_ALL) {
            fragment = SelectedTimeRangeTopicsFragment.newInstance(this, config);
        } else {
            fragment = DigestTopicsFragment.newInstance(this, config);
        }

        // The tag must equal the one looked up above, or recreation would stack a second fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,
                fragment, "TimeRangeTopicsActivityTopicsFragment").commit();
    }

    private void setupToolbar() {
        mToolbar.setOnBackClickListener(this::finish);
        mToolbar.setOnDoubleClickListener(v -> onToolbarDoubleClick(v));
        // Both bounds are formatted with the yyyy/MM/dd template and joined with a hyphen, giving
        // a title of the form start-end.
        String title = DateUtils2.formatWithTemplate("yyyy/MM/dd", params.startTime)
                + "-" + DateUtils2.formatWithTemplate("yyyy/MM/dd", params.endTime);
        mToolbar.setTitle(title);
    }

    /**
     * Returns false, leaving params and group null, when getParam2 yields anything other than a
     * TimeRangeParams, including null.
     */
    private boolean parseParam() {
        Object o = getParam2();
        if (o instanceof TimeRangeParams) {
            params = (TimeRangeParams) o;
            group = params.group;
            return true;
        }

        return false;
    }

    /**
     * The TYPE_ALL default is always overwritten by the constructor's tp argument.
     */
    public static class TimeRangeParams {
        public TimeRangeParams(@NonNull Group g, long s, long e, TopicType tp) {
            group = g;
            startTime = s;
            endTime = e;
            type = tp;
        }

        @NonNull
        public Group group;
        public long startTime;
        public long endTime;
        public TopicType type = TopicType.TYPE_ALL;
    }
}
