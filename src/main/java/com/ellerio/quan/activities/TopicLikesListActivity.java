/*
 * Lists the members who liked one topic, paging backwards through time. onCreate validates the
 * params, then reload shows loading and asks for the first page. Each response passes through
 * requestLikes' callback into applyLikes, which replaces or extends the shared likes list that the
 * adapter reads. Pages after the first use the oldest loaded like's time as a cursor.
 * Pull-to-refresh replaces the list, and tapping an error retries from scratch. Tapping a row
 * opens that member's user card.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Like;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetTopicLikesRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.ListLoadMoreView;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api.ApiResult;
import api.ErrorParser;

public class TopicLikesListActivity extends BaseActivity {

    private XmqToolbar toolbar;
    private MultiStateView stateView;
    private XmqSwipeRefreshLayoutImpl refreshLayout;
    private ListLoadMoreView loadMoreView;

    private LikesAdapter adapter;

    private long topicId;
    private int likeCount;
    /**
     * Passed unchanged to UserCardActivity when a row is tapped.
     */
    private Long source;

    /**
     * The adapter's backing list. Within a batch, applyLikes expects strictly falling times and
     * re-sorts when they are not.
     */
    private final List<Like> likes = new ArrayList<>();
    /**
     * Scratch set used only to drop duplicates after an out-of-order batch. It is empty between
     * calls, and duplicates are judged by Like's equals and hashCode.
     */
    private final Set<Like> likeSet = new HashSet<>();

    public static void start(Context ctx, Long topicId, int count, Long source) {
        TopicLikesParams params = new TopicLikesParams(topicId, count, source);
        startWithContext(ctx, TopicLikesListActivity.class, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!parseParams()) {
            // topicId still holds its default 0 here, because parseParams assigns it only on
            // success.
            ToastUtils2.postShort(getString(R.string.g_param_error) + ": " + topicId);
            finish();
            return;
        }
        setStatusBarColorResource(R.color.light_page_background);

        setContentView(R.layout.topic_detail_likes_activity);
        // The views must be bound before the setup methods, which all use them.
        bindViews();
        setupToolbar();
        setupList();
        setupListeners();
        reload();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        stateView = findViewById(R.id.statev);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        loadMoreView = findViewById(R.id.list);
    }

    private void setupList() {
        loadMoreView.setOnItemClickListener(new LikeItemClickListener());
        adapter = new LikesAdapter();
        loadMoreView.setAdapter(adapter);
    }

    private void setupListeners() {
        loadMoreView.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(this::onRetryClick);
    }

    private void setupToolbar() {
        toolbar.setOnBackClickListener(this::onBackPressed);
        toolbar.setTitle("");
        toolbar.setOnDoubleClickListener(this::onToolbarDoubleClick);
    }

    /**
     * The next page is asked to end one unit before the oldest loaded like, so that item is not
     * fetched again; a last time of 1000 gives an endTime of 999. With nothing loaded, no cursor
     * is sent, but results are still appended.
     */
    private void onLoadMore(ListLoadMoreView v) {
        if (likes.size() > 0) {
            requestLikes(true, likes.get(likes.size() - 1).getTime() - 1);
        } else {
            requestLikes(true, null);
        }
    }

    private void onToolbarDoubleClick(View v) {
        if (likes.size() > 0) {
            loadMoreView.smoothScrollToPosition(0);
        }
    }

    /**
     * Unlike reload, a refresh keeps the current content visible and does not reset the title.
     */
    private void onRefresh() {
        requestLikes(false, null);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        reload();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showErrorState() {
        stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    private void showContent() {
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private void showEmpty() {
        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    /**
     * Unless loading more, old items are dropped first. lastTime begins at Long.MAX_VALUE, or at
     * the current last item's time, and each incoming like must be strictly earlier than the
     * previous one. Example: existing last 500, then incoming 400 and 450; 400 passes and lowers
     * lastTime to 400, and 450 is not below 400, so the batch is flagged. Once flagged, the rest
     * are appended unchecked. Null entries are skipped.
     */
    private void applyLikes(boolean loadMore, List<Like> newLikes) {
        if (!loadMore) {
            likes.clear();
        }

        long lastTime = Long.MAX_VALUE;
        if (likes.size() > 0) {
            lastTime = likes.get(likes.size() - 1).getTime();
        }

        boolean unorderedList = false;
        if (!CollectionUtils.isEmptyOrNull(newLikes)) {
            for (Like like : newLikes) {
                if (like == null) {
                    continue;
                }
                if (!unorderedList) {
                    if (lastTime > like.getTime()) {
                        lastTime = like.getTime();
                    } else { // 接收到乱序数据;
                        unorderedList = true;
                    }
                }
                likes.add(like);
            }
        }

        // A HashSet loses order, so after removing duplicates the list is re-sorted by Like's
        // natural ordering.
        if (unorderedList) {
            likeSet.clear();
            likeSet.addAll(likes);
            likes.clear();
            likes.addAll(likeSet);
            likeSet.clear();
            Collections.sort(likes);
        }

        // Checked after merging, so an empty first page shows the empty view while an empty later
        // page keeps the content.
        if (likes.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Pages are 20 items. endTime is null for the first page or refresh, and the callback receives
     * loadMore so it knows whether to replace or append.
     */
    private void requestLikes(final boolean loadMore, Long endTime) {
        GetTopicLikesRequest.BaseBuilder callback = new GetTopicLikesRequest.BaseBuilder() {
            @Override
            public void onResult(ApiResult apiResult, GetTopicLikesRequest.GetTopicLikesResult result) {
                // A response arriving while the activity closes is ignored, because the views may
                // be gone.
                if (isFinishing()) {
                    return;
                }

                // Spinners are stopped before the result is checked so a failure also clears them.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                if (loadMore) {
                    loadMoreView.finishLoadMore();
                }
                // On failure the list is left untouched, but the error view is shown, and its
                // click handler reloads from the first page.
                if (apiResult.isFailed()) {
                    showErrorState();
                    ToastUtils2.postShort(ErrorParser.getResultMessage(apiResult));
                    return;
                }
                List<Like> newLikes = result.getLikes();
                // An empty page turns load-more off; a null page leaves the setting as it was and
                // only refreshes the view state.
                if (newLikes != null) {
                    loadMoreView.setLoadMoreEnable(newLikes.size() > 0);
                }
                applyLikes(loadMore, newLikes);
            }
        };

        RequestBuilder<GetTopicLikesRequest> builder = new GetTopicLikesRequest.Builder(topicId, 20L, endTime, callback);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Rejects a null or negative topic id and a negative like count; a count of 0 is accepted.
     */
    private boolean parseParams() {
        Object o = getParam2();
        if (o instanceof TopicLikesParams) {
            TopicLikesParams p = (TopicLikesParams) o;
            if (p.topicId == null || p.topicId < 0 || p.likeCount < 0) {
                return false;
            }
            topicId = p.topicId;
            source = p.source;
            likeCount = p.likeCount;
            return true;
        }

        return false;
    }

    /**
     * The title uses the count passed at start, not the number loaded, and is blank when that
     * count is 0.
     */
    private void setToolbarTitle(int lc) {
        if (lc > 0) {
            toolbar.setTitle(getString(R.string.f_likes_list_title, lc));
        } else {
            toolbar.setTitle("");
        }
    }

    /**
     * Resets to the loading view and title, then asks for the first page, which replaces the list.
     */
    private void reload() {
        showLoading();
        setToolbarTitle(likeCount);
        requestLikes(false, null);
    }

    private void showLoading() {
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    private static class TopicLikesParams {

        public Long topicId;
        public int likeCount;
        public Long source;

        TopicLikesParams(Long tId, int lc, Long s) {
            topicId = tId;
            likeCount = lc;
            source = s;
        }
    }

    private class LikesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return likes.size();
        }

        @Override
        public Object getItem(int i) {
            return likes.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Positions double as ids, since likes carry no stable id used here.
            return i;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            LikeViewHolder vh;
            if (v != null) {
                vh = (LikeViewHolder) v.getTag();
            } else {
                v = View.inflate(TopicLikesListActivity.this, R.layout.topic_detail_likes_item, null);

                vh = new LikeViewHolder();
                vh.avatarView = v.findViewById(R.id.avatar_imgv);
                vh.nameView = v.findViewById(R.id.name);
                vh.numberView = v.findViewById(R.id.number);
                v.setTag(vh);
            }

            Like like = likes.get(position);
            vh.bind(like);
            return v;
        }
    }

    private class LikeViewHolder {
        public SimpleDraweeView avatarView;
        public TextView nameView;
        public TextView numberView;

        /**
         * The member number is hidden when it is null or 0, and shown through the uid format
         * otherwise.
         */
        void bind(Like like) {
            Member likeOwner = like.getOwner();
            avatarView.setImageURI(likeOwner.getAvatarUrl());
            nameView.setText(MemberUtils.getDisplayName(likeOwner));
            Long number = likeOwner.getNumber();
            if (number == null || number == 0) {
                ViewUtils.setVisibilityIfChanged(numberView, View.GONE);
            } else {
                ViewUtils.setVisibilityIfChanged(numberView, View.VISIBLE);
                numberView.setText(getResources().getString(R.string.f_user_uid_desc, number));
            }
        }
    }

    private class LikeItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row's item comes through the adapter's getItem. Rows that are not a Like, or
            // whose owner is null, open nothing but are still tracked.
            Object o = parent.getItemAtPosition(position);
            if (o instanceof Like) {
                Like like = (Like) o;
                Member user = like.getOwner();
                if (user != null) {
                    UserCardActivity.start(TopicLikesListActivity.this, user.getId(), source);
                }
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
