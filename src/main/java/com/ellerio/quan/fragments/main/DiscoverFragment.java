/*
 * Builds the discover screen and keeps it filled: a multi-state container wraps one list view
 * whose cards (sticky questions, recommended groups, banners, recommended topics, weekly and
 * liveness rankings, interest labels and their groups) come from separate network requests. A full
 * load is a chain in which each callback, when auto-refresh is set, posts the next request: sticky
 * questions, recommended groups, banners, recommended topics, weekly ranking, pay liveness
 * ranking, labels, then the first label's groups. Failures of sticky questions or banners switch
 * the page to its error view and stop the chain, failures of recommended groups or topics stop it
 * with only a toast, and the ranking and label links carry on past a failure. User actions in the
 * list reload single cards through the same methods with auto-refresh off. Shared fields hold the
 * paging positions, the label being loaded, the time of the last full load and which ranking card
 * to refresh on return.
 */
package com.ellerio.quan.fragments.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GroupPreviewActivity;
import com.ellerio.quan.activities.GroupRankingActivity;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Label;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.data2.sky.SkyQuestion;
import com.ellerio.quan.fragments.BaseFragment;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetBannersRequest;
import com.ellerio.quan.network.apireq.request.GetGroupsLivenessRankingListRequest;
import com.ellerio.quan.network.apireq.request.GetGroupsWeeksRankingListRequest;
import com.ellerio.quan.network.apireq.request.GetLabelsGroupsRequest;
import com.ellerio.quan.network.apireq.request.GetLabelsRequest;
import com.ellerio.quan.network.apireq.request.GetRecommendationsTopicsRequest;
import com.ellerio.quan.network.apireq.request.GetRecommendedGroupsRequest;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.DeviceInfo;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.DiscoverListView;
import com.ellerio.quan.views.GroupLabelsSelectorView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import analytics.DiscoverClickEvent;
import analytics.DiscoverSection;
import analytics.EventTracker;
import analytics.ItemKind;
import analytics.ListViewSource;
import analytics.PageSource;
import analytics.SearchSource;
import analytics.RoleResolver;

import app.image.ScrollToTopable;

import api.ApiResult;
import api.ErrorParser;

import sticky.requests.StickyQuestionsRequest;

import app.checkin3.GroupType;
import app.checkin3.LivenessCheckCycle;
import app.checkin3.PaySource;

/**
 * isVisible stays false until setVisible is called, so until then app bar scrolling records the
 * offset but never recolors the title or status bar.
 */
public class DiscoverFragment extends BaseFragment implements ScrollToTopable {

    /**
     * Count requested for the weekly ranking, the pay liveness ranking and each recommended-groups
     * batch; the ranking callbacks also cut their lists to three items.
     */
    private static final int LOAD_COUNT_PRE_CARD = 3;

    public static final int NEED_NOTIFY_RECOMMENDATION_COUNT = 3;

    /**
     * Page size for the selected label's group list; the start of the next page comes from the
     * index the server returns, not from adding this count.
     */
    private static final long GET_LABELS_GROUPS_COUNT_PRE = 20;

    private View titleLayout;
    private MultiStateView mMultiStateView;
    private DiscoverListView mDiscoverListView;

    /**
     * Absolute app bar offset in pixels, kept up to date by the offset listener and read by
     * changeStatusBarColor.
     */
    private int scrollOffset = 0;
    private boolean isVisible = false;

    // 兴趣标签加入群的下一页起始index
    private long mGetLabelsGroupsNextStartIndex = 0L;

    /**
     * Start index for the next recommended-groups batch. It grows by each batch's size and loadAll
     * does not reset it, so every call asks for groups after those already received, e.g. 0, then
     * 3, then 6 for batches of three.
     */
    private long mRecommendedGroupsLoadedCount;
    /**
     * Number of taps on the topics refresh button in this fragment instance; from three taps on,
     * the one-time hint may be shown.
     */
    private long mReplaceTopicsCount;

    /**
     * Label whose groups were last requested; a response for any other label id is dropped.
     */
    private Label mCurrentGetLabel;
    private GroupLabelsSelectorView mGroupLabelsSelectorView;

    /**
     * Wall-clock time in milliseconds of the last full load, compared in onResume to reload after
     * an hour.
     */
    private long mLastUpdateTime;

    /**
     * Ranking type the user opened from a list header; onResume reloads that one card once and
     * then clears it.
     */
    private LivenessCheckCycle mWaitUpdateTypeOnResume;

    /**
     * Looks up the views and wires their listeners; it sends no request itself.
     */
    private void initViews(View rootView) {

        XmqToolbar toolbar = rootView.findViewById(R.id.toolbar);
        // 双击toolbar，列表视图滚动到顶部
        toolbar.setOnDoubleClickListener(view -> smoothScrollToTop());

        mMultiStateView = rootView.findViewById(R.id.multi_state_view);
        // Tapping the error view shows the loading state and restarts the whole chain.
        View errorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Fails fast if the layout has no error view, since the retry listener below is attached
        // to it.
        Objects.requireNonNull(errorView);
        errorView.setOnClickListener(view -> {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadAll();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        mDiscoverListView = rootView.findViewById(R.id.discover_list_view);
        titleLayout = rootView.findViewById(R.id.layout_title_bar);
        mDiscoverListView.setOnActionListener(new DiscoverListListener());
        mDiscoverListView.addOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // App bar offsets are zero or negative while collapsing, so the absolute value is
                // how far the header has scrolled; it is stored even while the fragment is hidden.
                scrollOffset = Math.abs(offset);
                if (!isVisible) return;
                changeStatusBarColor();
            }

        });

        // 初始化全部兴趣标签选中界面
        mGroupLabelsSelectorView = rootView.findViewById(R.id.labels_selector_view);

        // Picking a label in the full selector loads its first page of groups, as a tap in the
        // list does, and closes the selector; the close button and the mask only hide it.
        mGroupLabelsSelectorView.setOnActionListener(new GroupLabelsSelectorView.OnLabelsSelectorActionListener() {

            @Override
            public void onLabelSelected(GroupLabelsSelectorView labelsSelectorView, Label label) {
                EventTracker.trackLabelItemClick(label.getLabelId(), label.getTitle(), null);
                loadLabelGroups(false, label, false);
                mGroupLabelsSelectorView.setVisibility(View.GONE);
            }

            @Override
            public void onCloseClicked(GroupLabelsSelectorView labelsSelectorView) {
                mGroupLabelsSelectorView.setVisibility(View.GONE);
            }

            @Override
            public void onMaskClicked(GroupLabelsSelectorView labelsSelectorView) {
                mGroupLabelsSelectorView.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Restarts the chain from its first link and stamps the update time. It does not change the
     * page state, so callers wanting the loading view set it before calling.
     */
    private void loadAll() {
        mLastUpdateTime = System.currentTimeMillis();
        // 各卡片依次链式加载
        loadSkyStickyQuestions(true);
    }

    /**
     * Loads the banner card. A failure ends refreshing, switches the whole page to the error view
     * and stops the chain; success continues with recommended topics when autoRefresh is set.
     */
    private void loadBanners(final boolean autoRefresh) {
        // 加载banner广告位
        GetBannersRequest.GetBannersOptions bannersListener = new GetBannersRequest.GetBannersOptions() {

            @Override
            public void onResult(ApiResult apiResult, GetBannersRequest.GetBannersResult result) {
                // Responses arriving after the host activity is gone are ignored, so no view is
                // touched after it has been torn down.
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                if (!apiResult.isSucceed()) {
                    mDiscoverListView.setPullDownRefreshing(false);
                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    mDiscoverListView.setBanners(result.getBanners());
                    updateViewState();

                    // 刷新后自动加载，一并刷新其他卡片
                    if (autoRefresh) {
                        // Posted to the main handler with a 1 ms delay, so the next request starts
                        // from a new message instead of inside this callback; the other links
                        // chain the same way.
                        MainHandler.postDelayed(this::retry, 1);
                    } else {
                        mDiscoverListView.setPullDownRefreshing(false);
                    }
                }
            }

            private void retry() {
                loadRecommendedTopics(true);
            }

        };
        RequestBuilder<GetBannersRequest> getBannersBuilder = new GetBannersRequest.GetBannersBuilder(bannersListener);
        RequestTagHandler.instance.sendRequest(this, getBannersBuilder.execute());
    }

    /**
     * Loads the interest labels shown in the list. Even on failure it produces a list holding the
     * default label and continues the chain with that list's first label.
     */
    private void loadGroupLabels(final boolean autoRefresh) {
        // 加载兴趣标签
        EventTracker.trackGroupLabelsShow(ListViewSource.DiscoverView);
        GetLabelsRequest.GetLabelsRequestBuilder getGroupLabelsListener = new GetLabelsRequest.GetLabelsRequestBuilder() {

            @Override
            public void onResult(ApiResult apiResult, GetLabelsRequest.GetLabelsResponse getLabelsResponse) {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                // Starts empty so a failed request still ends up with a list that holds just the
                // default label.
                List<Label> myFirstPageLabels = new ArrayList<>();
                if (apiResult.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    myFirstPageLabels.addAll(getLabelsResponse.getLabels());
                }

                // The default label has a null id and is put first unless the server's first label
                // already has the same title; e.g. [A, B] becomes [default, A, B], [default, A]
                // stays as it is, and an empty or failed result becomes [default].
                String shareLabelText = getString(R.string.xmq_squareup_hot_share);
                // 第一个标签固定为该默认标签
                if (myFirstPageLabels.size() > 0) {
                    if (!Objects.equals(myFirstPageLabels.get(0).getTitle(), shareLabelText)) {
                        myFirstPageLabels.add(0, new Label(null, shareLabelText));
                    }
                } else {
                    myFirstPageLabels.add(0, new Label(null, shareLabelText));
                }

                mDiscoverListView.setGroupLabels(myFirstPageLabels);

                // 刷新后自动加载第一个Label的数据
                final Label firstLabel = myFirstPageLabels.get(0);

                updateViewState();

                // The first label always exists here because the list is never empty, so the last
                // link of the chain always has a label to load.
                if (autoRefresh) {
                    MainHandler.postDelayed(() -> retry(firstLabel), 1);
                }
            }

            private void retry(final Label firstLabel) {
                loadLabelGroups(true, firstLabel, false);
            }
        };
        RequestBuilder<GetLabelsRequest> getLabelsBuilder = new GetLabelsRequest.GetLabelsBuilder(getGroupLabelsListener);
        RequestTagHandler.instance.sendRequest(this, getLabelsBuilder.execute());
    }

    /**
     * Requests one page of groups for a label. With append false it restarts from index 0 and
     * replaces the list; with append true it continues from the index the last response returned
     * and adds to the list. Label taps stay disabled until the matching response arrives.
     */
    private void loadLabelGroups(final boolean autoRefresh, final Label label, final boolean append) {
        // Recorded before sending, so a slower response for a label chosen earlier can be
        // recognised in the callback and dropped.
        mCurrentGetLabel = label;
        mDiscoverListView.setSelectedLabel(label);

        if (!append) {
            mGetLabelsGroupsNextStartIndex = 0;
        }

        mDiscoverListView.setGroupLabelsClickable(false);

        // 加载兴趣群
        GetLabelsGroupsRequest.BuilderBase getLabelsGroupsListener = new GetLabelsGroupsRequest.BuilderBase() {

            @Override
            public void onResult(ApiResult apiResult, GetLabelsGroupsRequest.GetLabelsGroupsResponse getLabelsGroupsResponse) {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                // Stale-response check: if another label was picked meanwhile, this result is
                // discarded and the newer request's response is the one that re-enables the label
                // row.
                if (mCurrentGetLabel == null || !Objects.equals(mCurrentGetLabel.getLabelId(), label.getLabelId())) {
                    return;
                }

                mDiscoverListView.setGroupLabelsClickable(true);
                mDiscoverListView.setLabelGroupsLoadingMore(false);

                // A failed first page clears the group list, while a failed append keeps the
                // groups already shown.
                if (apiResult.isFailed()) {
                    if (!append) {
                        mDiscoverListView.setLabelGroups(null);
                    }

                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    final List<Group> groups = getLabelsGroupsResponse.getGroups();

                    // An empty page marks the end, so load-more stops after the first empty
                    // response; the server's index is kept as the start of the next page.
                    mDiscoverListView.setLabelGroupsHasMore(groups.size() != 0);
                    mGetLabelsGroupsNextStartIndex = getLabelsGroupsResponse.getIndex();
                    if (append) {
                        mDiscoverListView.appendLabelGroups(groups);
                    } else {
                        mDiscoverListView.setLabelGroups(groups);
                    }
                }
                updateViewState();
            }
        };
        GetLabelsGroupsRequest.GetLabelsGroupsBuilder getLabelsGroupsBuilder = new GetLabelsGroupsRequest.GetLabelsGroupsBuilder(getLabelsGroupsListener);
        // Without a label, no label id is set on the request.
        if (label != null) {
            getLabelsGroupsBuilder.setLabelId(label.getLabelId());
        }
        getLabelsGroupsBuilder.setIndex(mGetLabelsGroupsNextStartIndex);
        getLabelsGroupsBuilder.setCount(GET_LABELS_GROUPS_COUNT_PRE);
        RequestTagHandler.instance.sendRequest(this, getLabelsGroupsBuilder.execute());
    }

    /**
     * Loads the weekly ranking of paid groups. A failure only clears this card with a toast, and
     * with autoRefresh set the chain moves on to the pay liveness ranking either way.
     */
    private void loadWeeklyGroups(final boolean autoRefresh) {
        // 星群周榜前三
        GetGroupsWeeksRankingListRequest.BaseBuilder getWeeklyListener = new GetGroupsWeeksRankingListRequest.BaseBuilder() {

            @Override
            public void onResult(ApiResult apiResult, GetGroupsWeeksRankingListRequest.Response getGroupsWeeksRankingListResponse) {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                if (apiResult.isFailed()) {
                    mDiscoverListView.setWeeklyGroups(null);

                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    final List<Group> groups = getGroupsWeeksRankingListResponse.getGroups();
                    // Keeps at most the first three groups even if the server returns more than
                    // requested; subList is a view over the response list, not a copy.
                    if (groups.size() > 3) {
                        mDiscoverListView.setWeeklyGroups(groups.subList(0, 3));
                    } else {
                        mDiscoverListView.setWeeklyGroups(groups);
                    }
                }

                updateViewState();

                // 刷新后自动加载，一并刷新其他卡片
                if (autoRefresh) {
                    MainHandler.postDelayed(this::retry, 1);
                }
            }

            private void retry() {
                loadPayLivenessGroups(true);
            }

        };
        GetGroupsWeeksRankingListRequest.Builder getWeeklyBuilder = new GetGroupsWeeksRankingListRequest.Builder(getWeeklyListener);
        getWeeklyBuilder.setType(GroupType.PAY);
        getWeeklyBuilder.setCount((long) LOAD_COUNT_PRE_CARD);
        RequestTagHandler.instance.sendRequest(this, getWeeklyBuilder.execute());
    }

    /**
     * Loads recommended topics. Both outcomes clear the topics spinner, end refreshing and show
     * the content view; a failure only toasts and stops the chain, while success with autoRefresh
     * continues with the weekly ranking.
     */
    private void loadRecommendedTopics(final boolean autoRefresh) {
        // 加载推荐话题
        GetRecommendationsTopicsRequest.BaseBuilder getTopicsListener = new GetRecommendationsTopicsRequest.BaseBuilder() {

            @Override
            public void onResult(ApiResult apiResult, GetRecommendationsTopicsRequest.GetRecommendationsTopicsResult getRecommendationsTopicsResult) {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                mDiscoverListView.setRecommendedTopicsLoading(false);
                mDiscoverListView.setPullDownRefreshing(false);

                // Set on both outcomes, so a failed topics request still lifts the loading view
                // even though updateViewState is not reached.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                if (apiResult.isFailed()) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    mDiscoverListView.setRecommendedTopics(getRecommendationsTopicsResult.getTopics());
                    updateViewState();

                    // 刷新后自动加载，一并刷新其他卡片
                    if (autoRefresh) {
                        MainHandler.postDelayed(this::retry, 1);
                    }
                }
            }

            private void retry() {
                loadWeeklyGroups(true);
            }

        };
        RequestBuilder<GetRecommendationsTopicsRequest> getTopicsBuilder = new GetRecommendationsTopicsRequest.Builder(getTopicsListener);
        RequestTagHandler.instance.sendRequest(this, getTopicsBuilder.execute());
    }

    /**
     * Loads the liveness ranking of paid groups in the same way as the weekly ranking, capped at
     * three, and passes on to loadFreeLivenessGroups whether it succeeded or failed.
     */
    private void loadPayLivenessGroups(boolean autoRefresh) {
        GetGroupsLivenessRankingListRequest.RequestParams getLivenessListener = new GetGroupsLivenessRankingListRequest.RequestParams() {

            @Override
            public void onResult(ApiResult apiResult, GetGroupsLivenessRankingListRequest.Response getGroupsLivenessRankingListResponse) {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                if (apiResult.isFailed()) {
                    mDiscoverListView.setPayLivenessGroups(null);

                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    final List<Group> groups = getGroupsLivenessRankingListResponse.getGroups();
                    if (groups.size() > 3) {
                        mDiscoverListView.setPayLivenessGroups(groups.subList(0, 3));
                    } else {
                        mDiscoverListView.setPayLivenessGroups(groups);
                    }
                }

                updateViewState();

                // 刷新后自动加载，一并刷新其他卡片
                if (autoRefresh) {
                    MainHandler.postDelayed(this::retry, 1);
                }
            }

            private void retry() {
                loadFreeLivenessGroups(true);
            }
        };
        GetGroupsLivenessRankingListRequest.Builder getLivenessBuilder = new GetGroupsLivenessRankingListRequest.Builder(getLivenessListener);
        getLivenessBuilder.setType(GroupType.PAY);
        getLivenessBuilder.setCount((long) LOAD_COUNT_PRE_CARD);
        RequestTagHandler.instance.sendRequest(this, getLivenessBuilder.execute());
    }

    /**
     * Sends no request of its own: with autoRefresh it passes the chain on to the labels, and with
     * false it returns without doing anything.
     */
    private void loadFreeLivenessGroups(boolean autoRefresh) {
        if (autoRefresh) {
            loadGroupLabels(true);
        }
    }

    /**
     * Loads the next recommended-groups batch from mRecommendedGroupsLoadedCount and hands it to
     * the list, adding its size to the counter so a later call asks for what follows. A failure
     * ends refreshing and toasts without changing the page state; success with autoRefresh
     * continues with the banners.
     */
    private void loadRecommendedGroups(final boolean autoRefresh) {
        // 加载为你推荐
        GetRecommendedGroupsRequest.BuilderBase getRecommendedGroupsListener = new GetRecommendedGroupsRequest.BuilderBase() {

            @Override
            public void onResult(ApiResult apiResult, GetRecommendedGroupsRequest.GetRecommendedGroupsResponse getLabelsGroupsResponse) {
                if (!ActivityUtils.isActivityAlive(getActivity())) return;

                // The batch spinner started by the list's request for another batch is cleared on
                // both outcomes.
                mDiscoverListView.setRecommendedGroupsLoading(false);
                if (apiResult.isFailed()) {
                    mDiscoverListView.setPullDownRefreshing(false);
                    ToastUtils2.postLong(ErrorParser.getResultMessage(apiResult));
                } else {
                    mRecommendedGroupsLoadedCount += getLabelsGroupsResponse.getGroups().size();
                    mDiscoverListView.setRecommendedGroups(getLabelsGroupsResponse.getGroups());
                    updateViewState();

                    // 刷新后自动加载，一并刷新其他卡片
                    if (autoRefresh) {
                        MainHandler.postDelayed(this::retry, 1);
                    } else {
                        mDiscoverListView.setPullDownRefreshing(false);
                    }
                }
            }

            private void retry() {
                loadBanners(true);
            }

        };
        GetRecommendedGroupsRequest.GetRecommendedGroupsBuilder getRecommendedGroupsBuilder = new GetRecommendedGroupsRequest.GetRecommendedGroupsBuilder(getRecommendedGroupsListener);
        getRecommendedGroupsBuilder.setIndex(mRecommendedGroupsLoadedCount);
        getRecommendedGroupsBuilder.setCount((long) LOAD_COUNT_PRE_CARD);
        RequestTagHandler.instance.sendRequest(this, getRecommendedGroupsBuilder.execute());
    }

    /**
     * First link of the chain. A failure ends refreshing, shows the error view and stops; success
     * with autoRefresh continues with recommended groups, and without it just ends refreshing.
     */
    private void loadSkyStickyQuestions(boolean autoRefresh) {
        StickyQuestionsRequest.StickyQuestionsListener listener =
            new StickyQuestionsRequest.StickyQuestionsListener() {
                @Override
                public void onResult(@NonNull ApiResult result, StickyQuestionsRequest.RespData data) {
                    if (!ActivityUtils.isActivityAlive(getActivity())) {
                        return;
                    }

                    if (!result.isSucceed()) {
                        mDiscoverListView.setPullDownRefreshing(false);
                        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

                        ToastUtils2.postLong(ErrorParser.getResultMessage(result));
                        return;
                    }

                    List<SkyQuestion> questions = data.getQuestions();
                    // Shows at most six questions, e.g. ten returned become the first six; a null
                    // list is passed on unchanged.
                    if (questions != null && questions.size() > 6) {
                        questions = questions.subList(0, 6);
                    }
                    mDiscoverListView.setSkyStickQuestionList(questions);
                    updateViewState();

                    // 刷新后自动加载，一并刷新其他卡片
                    if (autoRefresh) {
                        MainHandler.postDelayed(this::retry, 1);
                    } else {
                        mDiscoverListView.setPullDownRefreshing(false);
                    }

                }

                private void retry() {
                    loadRecommendedGroups(true);
                }
            };
        RequestBuilder<StickyQuestionsRequest> requestBuilder = new StickyQuestionsRequest.StickyQuestionsBuilder(listener);
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute());
    }

    /**
     * Does nothing for a null id. Otherwise membership picks the target: members open the group
     * page, everyone else opens its preview, which also receives the pay source and section of the
     * tap.
     */
    private void openGroup(Long groupId, PaySource source, DiscoverSection position) {
        if (groupId == null) {
            return;
        }

        final boolean joined = CurrentUserUtils.joinedGroup(groupId);

        if (joined) {
            GroupActivity.start(getContext(), groupId);
        } else {
            GroupPreviewActivity.OpenSource previewSource = new GroupPreviewActivity.OpenSource(source, position);
            GroupPreviewActivity.start(getContext(), groupId, previewSource);
        }
    }

    /**
     * Opens the topic with sharing allowed and the tap's source and section attached; groupId may
     * be null, as it is for banner topics.
     */
    private void openTopic(long topicId, Long groupId, String groupName, PaySource source, DiscoverSection position) {
        TopicActivity.TopicParam topicParam = new TopicActivity.TopicParam(topicId);
        topicParam.setGroupId(groupId);
        topicParam.setShareAllowed(true);
        topicParam.setSource(new GroupPreviewActivity.OpenSource(source, position));
        TopicActivity.Companion.start(getContext(), topicParam);
    }

    /**
     * Shows a dismiss-on-tap hint bubble below the given screen rectangle, built in code as a
     * styled text view inside a wrap-content popup window.
     */
    private void showPopupNotification(Rect location) {
        TextView tv = new TextView(getContext());

        tv.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        tv.setBackgroundResource(R.drawable.discover_notification_popup_bg);
        tv.setText(R.string.discover_notification_more_recommendation);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setLineSpacing(0, 1.3f);
        tv.setPadding(
            DensityUtils.dpToPxInt(getContext(), 15),
            0,
            DensityUtils.dpToPxInt(getContext(), 15),
            0);
        tv.setTextColor(ThemeColors.themeColorM);
        tv.setTextSize(16.5f);

        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setContentView(tv);
        popupWindow.getContentView().setOnClickListener(view -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable gives the window a transparent background, which together with
        // the touchable, outside-touchable and focusable flags lets taps outside dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Horizontal center of the anchor rectangle, e.g. left 100 and right 300 give 200.
        final int centerX = (location.left + location.right) / 2;
        // Measuring with zero, meaning unspecified, specs gives the text view's natural size
        // before it is attached, and the x position below needs that width.
        tv.measure(0, 0);
        final int measuredWidth = tv.getMeasuredWidth();
        // The popup's right edge lands 42 dp right of the anchor center and its top at the
        // anchor's bottom; e.g. center 200 and width 500 put the left edge at 200 − 500 + 42 dp,
        // measured from the screen edge since no gravity is used.
        popupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, centerX - measuredWidth + DensityUtils.dpToPxInt(getContext(), 42), location.bottom);
    }

    /**
     * Ends pull-down refreshing and picks the page state from whether refresh is enabled: empty if
     * not, content if so.
     */
    private void updateViewState() {
        mDiscoverListView.setPullDownRefreshing(false);
        final int viewIndex;
        if (!mDiscoverListView.isRefreshEnabled()) {
            viewIndex = MultiStateView.VIEW_STATE_EMPTY;
        } else {
            viewIndex = MultiStateView.VIEW_STATE_CONTENT;
        }
        mMultiStateView.setViewState(viewIndex);
    }

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_circle_plaza, container, false);
        initViews(root);

        // Stamped before the posted load, so an onResume that runs in between does not see a zero
        // time and start a full load on its own.
        mLastUpdateTime = System.currentTimeMillis();
        // Deferred so the first load starts after the view has been returned. The loading state
        // matches the error view's retry.
        MainHandler.postDelayed(() -> {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadAll();
        }, 1);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 3600*1000 ms is one hour; a page older than that gets a full chain reload without
        // showing the loading view.
        if (System.currentTimeMillis() - mLastUpdateTime > 3600*1000) {
            loadAll();
        }

        // Refreshes only the ranking card whose ranking page was opened, then clears the marker so
        // this happens once per return.
        if (mWaitUpdateTypeOnResume == LivenessCheckCycle.WEEKLY) {
            loadWeeklyGroups(false);
        } else if (mWaitUpdateTypeOnResume == LivenessCheckCycle.PAY_LIVENESS) {
            loadPayLivenessGroups(false);
        } else if (mWaitUpdateTypeOnResume == LivenessCheckCycle.FREE_LIVENESS) {
            loadFreeLivenessGroups(false);
        }
        mWaitUpdateTypeOnResume = null;
    }

    @Override
    public void smoothScrollToTop() {
        // Guards against a call before onCreateView has set the list view.
        if (mDiscoverListView != null) {
            mDiscoverListView.smoothScrollToTop();
        }
    }

    /**
     * Past 201 dp of app bar scroll the title bar turns white and the status bar takes
     * text_activated; at or below it the title uses the fixed hex color and the status bar
     * children_background_color. The threshold is converted to pixels for the device, so it
     * compares against the pixel offset.
     */
    public void changeStatusBarColor() {
        if (scrollOffset > DensityUtils.dpToPx(201)) {
            titleLayout.setBackgroundColor(Color.WHITE);
            ViewUtils.setStatusBarColor(requireActivity(), ResourcesCompat.getColor(getResources(), R.color.text_activated, null));
        } else {
            titleLayout.setBackgroundColor(Color.parseColor("#f5f6f7"));
            ViewUtils.setStatusBarColor(requireActivity(), ResourcesCompat.getColor(getResources(), R.color.children_background_color, null));
        }
    }

    /**
     * 星球广场事件监听
     */
    private class DiscoverListListener implements DiscoverListView.DiscoverActionListener {

        /**
         * Position -100 marks the entry that opens the starrySkyPlainUrl page and is not tracked;
         * any other position opens that question's page and is tracked one-based, e.g. position 0
         * is reported as 1.
         */
        @Override
        public void onSkyQuestionClick(@NonNull DiscoverListView listView, @NonNull SkyQuestion question, int position) {
            if (position == -100) {
                TBSX5BrowserActivity.start(
                    listView.getContext(),
                    LinkUrls.starrySkyPlainUrl(),
                    false,
                    true,
                    true);
            } else {
                EventTracker.trackStickyQuestionClick(SearchSource.DiscoverView, (long) (position + 1));

                TBSX5BrowserActivity.start(
                    listView.getContext(),
                    LinkUrls.questionUrl(question.getQuestion_id()),
                    false,
                    true,
                    true);
            }
        }

        /**
         * Shows the batch spinner and requests the next recommended-groups batch without
         * continuing the chain, so only that card changes.
         */
        @Override
        public void onLabelsMoreClick(DiscoverListView discoverListView) {
            EventTracker.trackRecommendAnotherClick(PageSource.DiscoverView);
            mDiscoverListView.setRecommendedGroupsLoading(true);

            loadRecommendedGroups(false);
        }

        /**
         * Opens the full label selector, seeded with the labels and the selection currently in the
         * list.
         */
        @Override
        public void onGroupsLoadMore(DiscoverListView discoverListView) {
            EventTracker.trackMoreLabelsClick(null);
            mGroupLabelsSelectorView.setLabels(mDiscoverListView.getGroupLabels());
            mGroupLabelsSelectorView.setCurrentSelectedLabel(mDiscoverListView.getSelectedLabel());
            mGroupLabelsSelectorView.setVisibility(View.VISIBLE);
        }

        /**
         * A tap on a label in the list loads that label's first page, replacing the groups shown.
         */
        @Override
        public void onLabelSelected(DiscoverListView discoverListView, Label label) {
            EventTracker.trackLabelItemClick(label.getLabelId(), label.getTitle(), null);
            loadLabelGroups(false, label, false);
        }

        /**
         * Requests a new set of topics. From the third tap on, the hint shows at most once per
         * user, and only when the replacement button's bottom is in the upper half of the screen,
         * e.g. on a 1920 px screen a bottom of 800 qualifies and 1000 does not. The preference is
         * saved only when the popup shows, so later taps check again.
         */
        @Override
        public void onRefresh(DiscoverListView discoverListView) {
            EventTracker.trackDiscoverEvent(DiscoverClickEvent.DiscoverView_RecommendTopic_AnothersButton_Click, null, null, null, null, null);
            mDiscoverListView.setRecommendedTopicsLoading(true);
            loadRecommendedTopics(false);

            mReplaceTopicsCount += 1;
            // 推荐话题换一批3次后弹出提示
            if (mReplaceTopicsCount >= 3) {
                if (!AppPrefs.getInstance().hasShowNotifyRecommendations(Session.INSTANCE.getUserId())) {
                    Rect refreshBtnLoc = ViewUtils.getScreenRect(discoverListView.getTopicReplacementView());
                    if (refreshBtnLoc != null && refreshBtnLoc.bottom <= DeviceInfo.getScreenHeight(getContext()) / 2) {
                        showPopupNotification(refreshBtnLoc);
                        AppPrefs.getInstance().setHasShowNotifyRecommendations(Session.INSTANCE.getUserId(), true);
                    }
                }
            }
        }

        /**
         * Opens a topic rather than a group, with the banner source and section and no group id.
         */
        @Override
        public void onLiveGroupClick(DiscoverListView discoverListView, long topicId) {
            EventTracker.trackDiscoverEvent(DiscoverClickEvent.DiscoverView_BannerItem_Click, ItemKind.topic, null, null, topicId, null);
            openTopic(topicId, null, null, PaySource.BANNER, DiscoverSection.Discover_Banner);
        }

        /**
         * Tracks the click only when a label is selected, and opens the group with no pay source
         * or section.
         */
        @Override
        public void onLabelGroupClick(DiscoverListView discoverListView, Group group) {
            Label label = mDiscoverListView.getSelectedLabel();
            if (label != null) {
                EventTracker.trackGroupLabelItemClick(label.getLabelId(), label.getTitle(), group.getId(), null);
            }
            openGroup(group.getId(), null, null);
        }

        /**
         * Opens the group tagged as coming from the recommended-groups section.
         */
        @Override
        public void onGroupClick(DiscoverListView discoverListView, Group group) {
            EventTracker.trackRecommendGroupClick(group.getId(), RoleResolver.getGroupType(group), PageSource.DiscoverView);
            openGroup(group.getId(), PaySource.RECOMMEND_GROUP, DiscoverSection.Discover_RecommendGroup);
        }

        /**
         * Opens the banner's group tagged with the banner source and section.
         */
        @Override
        public void onBannerClick(DiscoverListView discoverListView, long groupId) {
            EventTracker.trackDiscoverEvent(DiscoverClickEvent.DiscoverView_BannerItem_Click, ItemKind.group, groupId, null, null, null);
            openGroup(groupId, PaySource.BANNER, DiscoverSection.Discover_Banner);
        }

        /**
         * Opens the topic with its own group id and the recommended-topic source and section.
         */
        @Override
        public void onTopicClick(DiscoverListView discoverListView, Topic topic) {
            EventTracker.trackDiscoverEvent(DiscoverClickEvent.DiscoverView_RecommendTopic_TopicItem_Click, null, null, null, topic.getId(), null);
            openTopic(topic.getId(), topic.getGroupId(), topic.getGroupName(), PaySource.RECOMMEND_TOPIC, DiscoverSection.Discover_RecommendTopic);
        }

        /**
         * Fetches the next page for the selected label, continuing from
         * mGetLabelsGroupsNextStartIndex and appending to the list.
         */
        @Override
        public void onLabelGroupsLoadMore(DiscoverListView discoverListView) {
            loadLabelGroups(false, mDiscoverListView.getSelectedLabel(), true);
        }

        /**
         * Reruns the full chain from the sticky questions, keeping the current page state while it
         * loads.
         */
        @Override
        public void onEditTopics(DiscoverListView discoverListView) {
            loadAll();
        }

        /**
         * Remembers the opened ranking type, so onResume refreshes that card when the user comes
         * back.
         */
        @Override
        public void onHeaderItemClick(DiscoverListView discoverListView, LivenessCheckCycle type) {
            Context context = discoverListView.getContext();
            GroupRankingActivity.start(context, type);
            mWaitUpdateTypeOnResume = type;
        }

        /**
         * Tracks the link as a banner item click, then opens it in the in-app browser.
         */
        @Override
        public void onLinkClick(DiscoverListView discoverListView, String link) {
            EventTracker.trackDiscoverEvent(DiscoverClickEvent.DiscoverView_BannerItem_Click, ItemKind.link, null, null, null, link);
            TBSX5BrowserActivity.start(getContext(), link);
        }
    }

    /**
     * Controls whether app bar scrolling recolors the title and status bar; the offset itself is
     * recorded either way.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
