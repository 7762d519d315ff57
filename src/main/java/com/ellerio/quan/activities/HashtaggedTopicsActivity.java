/*
 * Shows a paged list of the topics under one hashtag of a group, with pull-to-refresh, infinite
 * scroll, a join button that opens the topic editor, and an optional watermark. The start method
 * packs the launch arguments into TopicParams, and onCreate unpacks them; if the group is not
 * already cached in SimpleGroupListManager, the page closes. The first page goes through
 * requestFirstPage into showTopics, which replaces the topics list and then immediately asks
 * loadMore for older topics, which appendTopics adds to the end. topicConverter turns raw topics
 * into TopicRowController presenters on a computation thread. TopicAdapter renders those
 * presenters plus at most one footer row, and EventBus deletion events remove matching rows.
 */
package com.ellerio.quan.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import analytics.EventTracker;
import analytics.PageView;
import androidx.core.content.ContextCompat;
import api.ApiResult;
import api.ErrorParser;
import app.checkin.TopicPageView;
import app.comments.TopicHolder;
import app.group.TopicRowController;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetHashtagTopicsRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.TopicViewImpl;
import com.ellerio.quan.views.WatermarkView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;
import topic.text.TopicItemBuilder;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import topic.results.TopicDeletedEvent;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签下的话题列表页。
 */
public class HashtaggedTopicsActivity extends BaseActivity {
    /**
     * Launch arguments passed through startWithContext: topicId is sent as the request id for
     * every page, groupId selects the cached group, and groupTitle arrives already stripped of its
     * hashtag flag by start.
     */
    private static class TopicParams {
        private long topicId;
        private long groupId;
        private String groupTitle;

        public TopicParams(long topicId, long groupId, String groupTitle) {
            this.topicId = topicId;
            this.groupId = groupId;
            this.groupTitle = groupTitle;
        }
    }

    @Override
    protected boolean shouldObserveScreenShot() {
        return true;
    }

    // Views
    private XmqRecyclerView recyclerView;
    private MultiStateView stateView;
    private XmqSwipeRefreshLayoutImpl refreshLayout;
    @BindView(R.id.waterMarkView)
    WatermarkView mWaterMarkView;

    // Models
    private TopicParams params;
    private List<TopicRowController> topics = new ArrayList<>();
    private Group group;

    // RecyclerView adapter
    private TopicAdapter adapter;

    /**
     * The converter is assigned here because its field has no initializer; showTopics and
     * appendTopics both map through it, so it must be set before any request returns.
     */
    public HashtaggedTopicsActivity() {
        topicConverter = post -> HashtaggedTopicsActivity.this.toViewModel(post);
    }

    public static void start(Context context, long groupId, long topicId, String groupTitle) {
        // The flag is stripped here and again in setupToolbar, so a title passed in either form
        // ends up plain.
        String plainTitle = Hashtag.Companion.getNoFlagTitle(groupTitle);
        TopicParams params = new TopicParams(topicId, groupId, plainTitle);
        BaseActivity.startWithContext(context, HashtaggedTopicsActivity.class, params);
    }

    /**
     * Runs on the main thread. Type 2 removes every row whose topic id matches, type 3 only shows
     * the event's error text, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(TopicDeletedEvent event) {
        long deletedTopicId = event.getTopicId();
        switch (event.getType()) {
            case 2:
                deleteTopic(deletedTopicId);
                break;
            case 3:
                ToastUtils.show(event.getError());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Non-OK results are handed to the superclass, and OK results are handled only here
        // without calling it.
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        Object args = getResultParam(data);
        // 11 is the request code that onJoinClick passes to the topic editor, so the two values
        // must stay equal. A Group result is cached and opened in GroupActivity, and this page
        // then closes.
        if (requestCode == 11) {
            if (args != null && args instanceof Group) {
                Group groupInfo = (Group) args;
                SimpleGroupListManager.getInstance().put(groupInfo);
                GroupActivity.start(this, groupInfo.getId());
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_to_topic);
        getWindow().setBackgroundDrawableResource(R.color.white);
        // parseParams must run before any setup step, since setupToolbar reads params and
        // updateWatermark reads group; on failure the page closes before any view or subscription
        // is made.
        if (!parseParams()) {
            finish();
            return;
        }
        ButterKnife.bind(this);
        setupStateView();
        setupToolbar();
        setupRecyclerView();
        setupRefresh();
        setupJoinButton();
        updateWatermark();

        // Registered before the first request so deletion events arriving during loading are not
        // missed; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        requestFirstPage();
    }

    private void updateWatermark() {
        // When the group's policy enables it, the watermark shows the current session's user id as
        // text; otherwise the view is hidden.
        if (group.getPolicies().isEnableWatermark()) {
            ViewUtils.setVisibilityIfChanged(mWaterMarkView, View.VISIBLE);
            mWaterMarkView.setWatermark("" + Session.INSTANCE.getUserId());
        } else {
            ViewUtils.setVisibilityIfChanged(mWaterMarkView, View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupJoinButton() {
        // 添加按钮操作
        findViewById(R.id.btnJoinHashtag).setOnClickListener(this::onJoinClick);

    }
    @SensorsDataInstrumented
    private void onJoinClick(View view) {
        // The group is looked up again at click time rather than taken from the group field, and a
        // missing group makes the click only record the tap.
        Group joinedGroup = SimpleGroupListManager.getInstance().get(Long.valueOf(this.params.groupId));
        if (joinedGroup == null) { //未找到圈子，跳过
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return ;
        }
        String postGroupTitle = joinedGroup.getName();
        // 11 is the request code that onActivityResult checks to detect a post made from this
        // page.
        TopicEditorActivity.startForHashtagTalk(
            this,
            this.params.groupId,
            postGroupTitle,
            this.params.groupTitle,
            11
        );
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean parseParams() {
        Object arg = getParam();
        // A missing or wrongly typed parameter, or a group id not present in
        // SimpleGroupListManager, makes this return false and onCreate finish the activity.
        if (arg == null || !(arg instanceof TopicParams)) {
            Logger.e("HashtaggedTopicsActivity", "parseParam failed!");
            return false;
        }

        params = (TopicParams) arg;
        group = SimpleGroupListManager.getInstance().get(Long.valueOf(this.params.groupId));
        return group != null;
    }

    private void setupStateView() {
        stateView = (MultiStateView) findViewById(R.id.msv_container);

        //设置加载状态
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        //加载失败，点击重试按钮
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(this::onRetryClick);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        // 重新进入加载状态
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Reloads from the first page, which discards the rows already shown once it succeeds.
        requestFirstPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupToolbar() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        String title = TextUtils.isEmpty(this.params.groupTitle)
                ? "" : this.params.groupTitle;
        title = Hashtag.Companion.getNoFlagTitle(title);
        // Titles longer than 11 characters keep their first 5 and last 5 characters around an
        // ellipsis: a 12-character "abcdefghijkl" becomes "abcde...hijkl", while an 11-character
        // title is left whole.
        if (title.length() > 11) {
            String head = title.substring(0, 5);
            String tail = title.substring(title.length() - 5, title.length());
            title = head + "..." + tail;
        }

        Drawable drawable = getResources().getDrawable(R.mipmap.ic_navigation_hashtag_flag);
        // Bounds are set to the drawable's intrinsic size because the toolbar is given the
        // drawable itself and its size comes from these bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        toolbar.setTitleDrawableFlag(drawable);
        toolbar.setTitle(title);
        toolbar.setOnBackClickListener(this::finish);
    }

    @SuppressLint("CheckResult")
    private void deleteTopic(final long deletedTopicId) {
        // Matches on the topic's own id through belongsToGroup, and removes each match on the main
        // thread together with its presenter.
        Observable.fromIterable(topics).filter((Predicate<TopicRowController>) topic -> belongsToGroup(deletedTopicId, topic))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<TopicRowController>() {
                @Override
                public void accept(TopicRowController topic) throws Exception {
                    removeTopic(topic);
                }

                private void removeTopic(TopicRowController topic) throws Exception {
                    topics.remove(topic);

                    // The presenter is destroyed along with the row, matching how showTopics
                    // destroys presenters before clearing the list.
                    PresenterBinder.destroyPresenter(topic);

                    // The recycled view pool is cleared before the full notify, so removed rows
                    // are not reused from cached holders.
                    recyclerView.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    ToastUtils.show(R.string.successfully_deleted);
                }
            }, HashtaggedTopicsActivity::onDeleteTopicError);
    }

    /**
     * Errors in the deletion stream are swallowed, so a failed removal leaves the list unchanged
     * with no message.
     */
    private static void onDeleteTopicError(Throwable throwable) throws Exception {
        // Do nothing.
    }

    /**
     * Despite the parameter name, the value compared is a topic id, taken from
     * TopicDeletedEvent.getTopicId in onEvent.
     */
    private static boolean belongsToGroup(long groupId, TopicRowController topic) throws Exception {
        return topic.getTopic().getId().equals(groupId);
    }

    private void setupRecyclerView() {
        adapter = new TopicAdapter(this);
        recyclerView = (XmqRecyclerView) findViewById(R.id.rv_main);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A 1-pixel line in the common background colour, inset by a 10dp margin, separates the
        // rows.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(ContextCompat.getColor(this, R.color.common_bg))
                .margin(com.ellerio.quan.utils.DensityUtils.dpToPxInt(this, 10.0F))
                .build();
        recyclerView.addItemDecoration(divider);

        // Scrolling near the end calls loadMore, which fetches topics older than the last one
        // shown.
        recyclerView.setLoadMoreListener(this::loadMore, 2);
    }

    private void setupRefresh() {
        refreshLayout = (XmqSwipeRefreshLayoutImpl) findViewById(R.id.srl_main);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void showTopics(List<Topic> rawTopics) {
        // Null topics are dropped, the rest are converted off the main thread, and the resulting
        // list is delivered on the main thread.
        Observable.fromIterable(rawTopics).filter((Predicate<Topic>) post -> isValidShownTopic(post))
            .map(topicConverter)
            .toList()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<TopicRowController>>() {
                @Override
                public void accept(List<TopicRowController> topics) throws Exception {
                    onTopicsLoaded(topics);
                }

                private void onTopicsLoaded(List<TopicRowController> topics) throws Exception {
                    // hasMore is set to true so the footer shows a loading row until appendTopics
                    // learns whether older pages exist.
                    recyclerView.setHasMore(true);
                    recyclerView.setLoadingMore(false);

                    // 清空已有话题，重新添加新的话题列表。
                    PresenterBinder.destroyPresenters(HashtaggedTopicsActivity.this.topics);
                    HashtaggedTopicsActivity.this.topics.clear();
                    HashtaggedTopicsActivity.this.topics.addAll(topics);

                    adapter.notifyDataSetChanged();
                    // 显示内容
                    stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                    // 尝试加载更多
                    loadMore();
                }
            }, HashtaggedTopicsActivity::onShowTopicsError);
    }

    private static boolean isValidShownTopic(Topic post) throws Exception {
        return post != null;
    }

    /**
     * Conversion errors are swallowed, leaving the state view in whatever state it was in before.
     */
    private static void onShowTopicsError(Throwable throwable) throws Exception {
        // Do nothing.
    }

    private void appendTopics(List<Topic> rawTopics) {
        // An empty or null page ends paging: hasMore becomes false and the footer turns from the
        // loading row into the no-more row. A non-empty page keeps paging on.
        recyclerView.setHasMore(!CollectionUtils.isEmptyOrNull(rawTopics));
        recyclerView.setLoadingMore(false);
        if (CollectionUtils.isEmptyOrNull(rawTopics)) {
            // The adapter is notified even when no rows are added, so the footer row switches
            // type.
            adapter.notifyDataSetChanged();
            return;
        }

        Observable.fromIterable(rawTopics).filter((Predicate<Topic>) post -> isValidAppendedTopic(post))
            .map(topicConverter)
            .toList()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<TopicRowController>>() {
                @Override
                public void accept(List<TopicRowController> topics) throws Exception {
                    onTopicsAppended(topics);
                }

                private void onTopicsAppended(List<TopicRowController> topics) throws Exception {
                    // New presenters are added at the end, keeping the list in the order the
                    // server returned, newest first.
                    HashtaggedTopicsActivity.this.topics.addAll(topics);

                    recyclerView.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                }
            }, HashtaggedTopicsActivity::onAppendTopicsError);
    }

    private static boolean isValidAppendedTopic(Topic post) throws Exception {
        return post != null;
    }

    private static void onAppendTopicsError(Throwable throwable) throws Exception {
        // Do nothing.
    }

    // Model to view-model converter.
    private Function<Topic, TopicRowController> topicConverter;

    private void requestFirstPage() {
        GetHashtagTopicsRequest.GetHashtagTopicsRequestOptions callback = new GetHashtagTopicsRequest.GetHashtagTopicsRequestOptions() {
            @Override
            public void onResult(ApiResult status, GetHashtagTopicsRequest.GetHashtagTopicsResponse result) {
                // 状态恢复
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                // The error view is the retry view wired in setupStateView; the empty state covers
                // a successful but empty first page.
                if (status.isFailed()) {
                    // 加载失败
                    stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                } else if (CollectionUtils.isEmptyOrNull(result.getTopics())) {
                    // 没有内容
                    stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    // The first page is reached only with a successful, non-empty topic list.
                    showTopics(result.getTopics());
                }
            }
        };
        // The first page asks for 20 topics ending at this fixed end time, the value refresh and
        // retry also use.
        GetHashtagTopicsRequest.Builder request = new GetHashtagTopicsRequest.Builder(
                this.params.topicId, callback).setEndTime(32472144000000L).setCount(20L);
        RequestTagHandler.instance.sendRequest(this, request.build());
    }

    private void loadMore() {
        recyclerView.setLoadingMore(true);

        // The next page ends 1 before the oldest loaded topic's creation time, so that topic is
        // not fetched twice: if the last row was created at 1000, the request ends at 999. This
        // needs at least one loaded topic.
        long maxTime = topics.get(topics.size() - 1).getTopic().getCreateTime() - 1L;
        GetHashtagTopicsRequest.GetHashtagTopicsRequestOptions callback = new GetHashtagTopicsRequest.GetHashtagTopicsRequestOptions() {
            @Override
            public void onResult(ApiResult status, GetHashtagTopicsRequest.GetHashtagTopicsResponse result) {
                recyclerView.setLoadingMore(false);
                // On failure, hasMore is left unchanged, so the footer keeps its loading row and
                // the next scroll can retry.
                if (status.isFailed()) {
                    String error = ErrorParser.formatWithResult(R.string.get_topics_failed, status);
                    recyclerView.setLoadingMore(false);
                    ToastUtils.show(error);
                    adapter.notifyDataSetChanged();
                } else {
                    List<Topic> topics = result.getTopics();
                    appendTopics(topics);
                }
            }
        };
        GetHashtagTopicsRequest.Builder request = new GetHashtagTopicsRequest.Builder(
                this.params.topicId, callback).setEndTime(maxTime).setCount(20L);
        RequestTagHandler.instance.sendRequest(this, request.build());
    }

    private void onRefresh() {
        requestFirstPage();
    }

    /**
     * Each screenshot is tracked under the hashtag topic page with this group's id and name.
     */
    @Override
    protected void onScreenShotTaken(final String page) {
        super.onScreenShotTaken(page);
        EventTracker.trackScreenshot(
            PageView.HashtagTopicView,
            group.getId(),
            group.getName(),
            null);
    }

    /**
     * Builds one row presenter for a topic: the display attributes come from TopicItemBuilder with
     * trimmed content, and the model pieces come from TopicHolder through PresenterBinder.
     */
    private TopicRowController toViewModel(Topic post) {
        TopicHolder factory = TopicHolder.of(post);

        TopicRowController presenter = new TopicRowController(TopicActionHelper.fromActivity(HashtaggedTopicsActivity.this));

        presenter.setAttributes(TopicItemBuilder.createFromTopic(post).setTrimContent(true).build());
        //由工厂统一填充话题的组成部分
        PresenterBinder.bindPresenterModel(presenter, factory);

        return presenter;
    }

    /**
     * Lists every topic row in order, followed by one footer row. The footer shows loading while
     * more pages may exist, and shows no-more once paging has ended and at least one topic is
     * loaded.
     */
    private class TopicAdapter extends RecyclerView.Adapter
            implements FlexibleDividerDecoration.SizeProvider {
        public TopicAdapter(Context context) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_TOPIC:
                    return createTopicViewHolder(parent);

                case TYPE_LOADING:
                    return createLoadingHolder(parent);

                case TYPE_NO_MORE:
                    return createNoMoreHolder(parent);
            }

            // TYPE_UNKNOWN and any other view type get no holder.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_TOPIC:
                    TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                    topicViewHolder.bindView(position);
                    break;

                case TYPE_LOADING:
                case TYPE_NO_MORE:
                    // Do nothing.
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Topic positions are checked first, so the footer type can apply only to the single
            // position after the last topic.
            if (isTopicPosition(position)) {
                return TYPE_TOPIC;
            } else if (isLoadingPosition(position)) {
                return TYPE_LOADING;
            } else if (isNoMorePosition(position)) {
                return TYPE_NO_MORE;
            }
            return TYPE_UNKNOWN;
        }

        private static final int TYPE_UNKNOWN = 0;
        private static final int TYPE_TOPIC = 1;
        private static final int TYPE_LOADING = 2;
        private static final int TYPE_NO_MORE = 3;

        @Override
        public int getItemCount() {
            // With 20 topics and hasMore the count is 21, and the last row is loading. With 20
            // topics and no more pages it is 21, and the last row is no-more. With 0 topics and no
            // more pages it is 0, so nothing is drawn.
            int topicsCount = topics.size();
            boolean hasFooterView = false;

            // 有更多吗？
            if (recyclerView.isHasMore()) {
                hasFooterView = true;
            }

            // 没有更多了?
            if (topicsCount > 0 && !recyclerView.isHasMore()) {
                hasFooterView = true;
            }

            // Footer View占一个item.
            return hasFooterView ? topicsCount + 1 : topicsCount;
        }

        /**
         * Returns 0 for every position, so any decoration that asks this provider for a row's size
         * gets 0.
         */
        @Override
        public int dividerSize(int position, RecyclerView parent) {
            return 0;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Creators.
        ///////////////////////////////////////////////////////////////////////////
        private TopicViewHolder createTopicViewHolder(ViewGroup parent) {
            TopicViewImpl topicView = new TopicViewImpl(parent.getContext());
            return new TopicViewHolder(topicView);
        }

        private RecyclerView.ViewHolder createLoadingHolder(ViewGroup parent) {
            View loadingMoreView = getLayoutInflater().inflate(
                    R.layout.subview_loading_more, parent, false);
            return new RecyclerView.ViewHolder(loadingMoreView) {
            };
        }

        private RecyclerView.ViewHolder createNoMoreHolder(ViewGroup parent) {
            View noMoreView = getLayoutInflater().inflate(
                    R.layout.subview_no_more, parent, false);
            return new RecyclerView.ViewHolder(noMoreView) {
            };
        }

        private boolean isTopicPosition(int position) {
            return position >= 0 && position <= topics.size() - 1;
        }

        private boolean isLoadingPosition(int position) {
            if (!recyclerView.isHasMore()) {
                return false;
            }

            // The footer is identified as the last adapter position, so it relies on getItemCount
            // having added the extra row.
            return position == adapter.getItemCount() - 1;
        }

        private boolean isNoMorePosition(int position) {
            if (recyclerView.isHasMore()) {
                return false;
            }

            return position == adapter.getItemCount() - 1;
        }
    }

    private class TopicViewHolder extends RecyclerView.ViewHolder {
        public TopicViewHolder(TopicViewImpl topicView) {
            super(topicView);
        }

        /**
         * Binds the presenter at this position to the view. The cast depends on
         * createTopicViewHolder always building a TopicViewImpl for topic rows.
         */
        public void bindView(int position) {
            TopicRowController topic = topics.get(position);
            if (topic == null) return;
            PresenterBinder.bindViewPresenter((TopicPageView) itemView, topic);
        }
    }


}
