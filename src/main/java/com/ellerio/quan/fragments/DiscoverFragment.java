/*
 * Builds the discover tab, which shows banners, groups and topics in one DiscoverListView inside a
 * MultiStateView. refreshAll starts all three fetches in one chain, then pushes the three shared
 * lists into the list view and picks a view state. A counter in its subscriber tells whether every
 * fetch failed. Load-more on groups or topics reruns only that one fetch with refresh off. Every
 * request is sent under the fragment's tag so onDestroy can cancel them together, and clicks route
 * to group, preview, topic or browser screens.
 */
package com.ellerio.quan.fragments;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.PreviewGroupActivity;
import com.ellerio.quan.activities.TSBrowserActivity;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.callbacks.FragmentCallback;
import com.ellerio.quan.model.Group;
import com.ellerio.quan.model.Session;
import com.ellerio.quan.model.Topic;
import com.ellerio.quan.model.banner.Banner;
import com.ellerio.quan.model.membership.GroupQuota;
import com.ellerio.quan.net.RequestError;
import com.ellerio.quan.net.request.RequestDispatcher;
import com.ellerio.quan.net.request.api.BannerListRequest;
import com.ellerio.quan.net.request.api.GroupListRequest2;
import com.ellerio.quan.net.request.api.TopicListRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.GroupStyleStore;
import com.ellerio.quan.utils.ScreenUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.DiscoverListView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import io.a.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 探索页面的Fragment.
 */

public class DiscoverFragment extends BaseFragment implements FragmentCallback {

    @BindView(R.id.dlv_container)
    DiscoverListView mDiscoverListView;

    @BindView(R.id.msv_container)
    MultiStateView mMultiStateView;

    @BindView(R.id.toolbar)
    XmqToolbar mToolbar;

    /**
     * Shared by the fetch callbacks, which replace a list's contents on success, and by the list
     * view, which is given these lists after each load.
     */
    private List<Group> groups = new ArrayList<>();
    private List<Banner> banners = new ArrayList<>();
    private List<Topic> topics = new ArrayList<>();
    /**
     * Counts topic load-more calls; from the third onward the one-time tip may be shown.
     */
    private int pullCount = 0;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, root);

        initMultiStateView();
        initListView();
        initToolbar();
        refreshAll();
        return root;
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled by the tag they were all sent with, so their callbacks no
        // longer reach this fragment's views.
        RequestDispatcher.getInstance().cancel(getRequestTag());
        super.onDestroy();
    }

    @Override
    public void scrollToTop() {
        if (mDiscoverListView != null) {
            mDiscoverListView.scrollToTop();
        }
    }

    private void initListView() {
        mDiscoverListView.setOnActionListener(new DiscoverListView.OnActionListener() {
            @Override
            public void onRefresh(DiscoverListView listView) {
                refreshAll();
            }

            @Override
            public void onGroupClick(DiscoverListView listView, long groupId) {
                openGroup(groupId);
            }

            @Override
            public void onTopicClick(DiscoverListView topicListView, long topicId) {
                openTopic(topicId, null);
            }

            @Override
            public void onUrlClick(DiscoverListView topicListView, String url) {
                TSBrowserActivity.start(getHostContext(), url);
            }

            @Override
            public void onGroupsLoadMore(DiscoverListView listView) {
                // The loading flag is set before the request, and refreshGroups clears it on
                // either outcome.
                listView.setGroupsLoading(true);
                refreshGroups();
            }

            @Override
            public void onGroupItemClick(DiscoverListView listView, Group group) {
                openGroup(group.getId());
            }

            @Override
            public void onTopicsLoadMore(DiscoverListView listView) {
                listView.setTopicsLoading(true);
                refreshTopics();

                pullCount++;
                // The tip needs at least three pulls and a per-user flag not yet set; the flag is
                // set right after showing, so later pulls skip it.
                if (pullCount >= 3 && !GroupStyleStore.getInstance().isTipShown(Session.getInstance().getUserId())) {
                    Rect visibleRect = ViewUtils.getVisibleRect(listView.getTopicReplacementView());
                    // The tip is shown only when the replacement view's bottom lies in the top
                    // half of the screen. On a 1920 px screen a bottom of 900 qualifies and 1000
                    // does not, and a null rect skips it.
                    if (visibleRect != null && visibleRect.bottom <= (ScreenUtils.getScreenHeight(getHostContext()) / 2)) {
                        showTopicTip(visibleRect);
                        GroupStyleStore.getInstance().setTipShown(Session.getInstance().getUserId(), true);
                    }
                }
            }

            @Override
            public void onTopicItemClick(DiscoverListView topicListView, Topic topic) {
                openTopic(topic.getId(), topic.getGroupId());
            }
        });
    }

    private void initToolbar() {
        mToolbar.setOnDoubleClickListener(view -> scrollToTop());
    }

    private void initMultiStateView() {
        // View 1 is the one refreshAll shows on failure, so tapping it sets state 3 and retries
        // all three fetches.
        mMultiStateView.getView(1).setOnClickListener(view -> {
            mMultiStateView.setViewState(3);
            refreshAll();
        });
    }

    private void refreshAll() {
        io.a.c_2.a(fetchBanners(), fetchGroups(true), fetchTopics(true))
                .a(new h_2() {
                    private int loadedCount = 0;

                    @Override
                    public void a_(Object o) {
                        onItemLoaded((Integer) o);
                    }

                    // The value itself is ignored; only the number of calls is compared against
                    // three.
                    public void onItemLoaded(Integer position) {
                        loadedCount++;
                    }

                    @Override
                    public void a(Throwable e) {
                        // The spinner stops and state 1 is shown, whatever content is already
                        // held.
                        mDiscoverListView.setPullDownRefreshing(false);
                        mMultiStateView.setViewState(1);
                    }

                    @Override
                    public void m_() {
                        // Each request emits an item only when it fails, so three items mean all requests failed.
                        if (loadedCount >= 3) {
                            mDiscoverListView.setPullDownRefreshing(false);

                            // Earlier lists are kept when all three fail, so state 1 appears only
                            // if none of them has anything and old content otherwise stays
                            // visible.
                            if (!hasContent()) {
                                mMultiStateView.setViewState(1);
                            }
                        } else {
                            // Reached when at least one fetch succeeded. All three lists are
                            // pushed, including any that a failed fetch left unchanged, and then
                            // the state is chosen from them.
                            mDiscoverListView.setBanners(banners);
                            mDiscoverListView.setGroups(groups);
                            mDiscoverListView.setTopics(topics);
                            updateStates();
                        }
                    }

                    @Override
                    public void a(io.a.b.b_2 d) {

                    }
                });
    }

    private io.a.c_2<Integer> fetchBanners() {
        return io.a.c_2.a((io.a.e_2<Integer>) e -> {
            BannerListRequest.Builder builder = new BannerListRequest.Builder(new BannerListRequest.Listener() {
                @Override
                protected void onResult(RequestError error, BannerListRequest.Result result) {
                    // Both branches call n_, so a failure ends the same way as a success after
                    // passing 1, and the list keeps its old contents.
                    if (error.hasError()) {
                        e.a(1);
                        e.n_();
                    } else {
                        // Success replaces rather than appends, so an empty result clears earlier
                        // banners.
                        banners.clear();
                        banners.addAll(result.getItems());
                        e.n_();
                    }
                }
            });

            BannerListRequest request = (BannerListRequest) builder.build();
            RequestDispatcher.getInstance().send(getRequestTag(), request);
        });
    }

    private io.a.c_2<Integer> fetchTopics(boolean refresh) {
        return io.a.c_2.a((io.a.e_2<Integer>) e -> {
            TopicListRequest.Builder builder = new TopicListRequest.Builder(new TopicListRequest.Listener() {
                @Override
                protected void onResult(RequestError error, TopicListRequest.Result result) {
                    if (error.hasError()) {
                        e.a(1);
                        e.n_();
                    } else {
                        topics.clear();
                        topics.addAll(result.getItems());
                        e.n_();
                    }
                }
            });

            // refresh is true from refreshAll and false from load-more, yet the success branch
            // replaces topics either way.
            builder.setRefresh(refresh);

            TopicListRequest request = (TopicListRequest) builder.build();
            RequestDispatcher.getInstance().send(getRequestTag(), request);
        });
    }

    private io.a.c_2<Integer> fetchGroups(boolean refresh) {
        return io.a.c_2.a((io.a.e_2<Integer>) e -> {
            GroupListRequest2.Builder builder = new GroupListRequest2.Builder(new GroupListRequest2.Listener() {
                @Override
                protected void onResult(RequestError error, GroupListRequest2.Result result) {
                    if (error.hasError()) {
                        e.a(1);
                        e.n_();
                    } else {
                        groups.clear();
                        groups.addAll(result.getItems());
                        e.n_();
                    }
                }
            });

            builder.setRefresh(refresh);

            GroupListRequest2 request = (GroupListRequest2) builder.build();
            RequestDispatcher.getInstance().send(getRequestTag(), request);
        });
    }

    private void updateStates() {
        mDiscoverListView.setPullDownRefreshing(false);
        // State 0 when any of the three lists has an item, 2 when all are empty.
        mMultiStateView.setViewState(hasContent() ? 0 : 2);
    }

    private boolean hasContent() {
        return !(CollectionUtils.isEmpty(groups) && CollectionUtils.isEmpty(banners) && CollectionUtils.isEmpty(topics));
    }

    private Object getRequestTag() {
        // Every request here uses this one tag, so the cancel in onDestroy covers them all.
        return hashCode();
    }

    private void refreshTopics() {
        // Only the loading flag and the topics are updated; both the second and third lambdas
        // clear the flag, so it resets on either path.
        fetchTopics(false).a((io.a.d.d_2<Integer>) integer -> {}, (io.a.d.d_2<Throwable>) e -> mDiscoverListView.setTopicsLoading(false), () -> {
            mDiscoverListView.setTopicsLoading(false);
            mDiscoverListView.setTopics(topics);
        });
    }

    private void refreshGroups() {
        fetchGroups(false).a((io.a.d.d_2<Integer>) integer -> {}, (io.a.d.d_2<Throwable>) e -> mDiscoverListView.setGroupsLoading(false), () -> {
            mDiscoverListView.setGroupsLoading(false);
            mDiscoverListView.setGroups(groups);
        });
    }

    private void showTopicTip(Rect visibleRect) {
        TextView tipView = new TextView(getHostContext());
        tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tipView.setBackgroundResource(R.drawable.bg_notify_recommendation);
        tipView.setText(R.string.topic_recommendation_may_show_up_here);
        tipView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tipView.setLineSpacing(0, 1.3f);
        tipView.setPadding(DensityUtils.dp2px(getHostContext(), 15f), 0, DensityUtils.dp2px(getHostContext(), 15f), 0);
        tipView.setTextColor(ThemeColors.TEXT_COLOR);
        tipView.setTextSize(16.5f);

        final PopupWindow popupWindow = new PopupWindow(getHostContext());
        popupWindow.setContentView(tipView);
        popupWindow.getContentView().setOnClickListener((View v) -> popupWindow.dismiss());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, outside touch and focus are set together so a touch outside can
        // close the popup, and a tap on the tip dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // x starts at the rect's horizontal centre. Subtracting the measured width and adding 42
        // dp puts the popup's right edge 42 dp right of that centre: for left 100, right 500,
        // width 400 px and 42 dp = 126 px, x = 300 - 400 + 126 = 26.
        int x = (visibleRect.left + visibleRect.right) / 2;
        // The tip is measured without a size limit here, because its natural width is needed
        // before the popup is placed.
        tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        x = x - tipView.getMeasuredWidth() + DensityUtils.dp2px(getHostContext(), 42f);
        // y is the rect's bottom, so the tip sits just below the visible part of the view.
        int y = visibleRect.bottom;
        popupWindow.showAtLocation(getRootView(), Gravity.NO_GRAVITY, x, y);
    }

    private void openTopic(long topicId, Long groupId) {
        // The topic always opens at its comments. groupId is null for onTopicClick, which supplies
        // only a topic id.
        TopicActivity.TopicBuilder topicBuilder = TopicActivity.TopicBuilder.create()
                .setTopicId(topicId)
                .setGroupId(groupId)
                .setScrollToComments(true)
                .build();
        TopicActivity.start(getHostContext(), topicBuilder);
    }

    private void openGroup(Long groupId) {
        if (groupId == null) {
            return;
        }

        // Members open the full group screen; everyone else gets the preview screen.
        if (GroupQuota.isMember(groupId)) {
            GroupActivity.start(getHostContext(), groupId);
        } else {
            PreviewGroupActivity.start(getHostContext(), groupId);
        }
    }
}
