/*
 * Shows the signed-in user's subscribed topics as a paged list that refreshes on swipe and loads
 * older pages as the user scrolls. refresh and loadMore each send a GetSubscriptionsRequest whose
 * FavoritesRequestCallback merges the page into the shared favorites list, notifies
 * FavoritesAdapter and switches the MultiStateView between loading, content, empty and error. A
 * successful refresh clears the list and then chains straight into a loadMore. Tapping a row opens
 * the topic, a long press offers unsubscribing, and EventBus events for removed or exited groups,
 * deleted topics and unsubscriptions prune favorites in place.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Favorite;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetSubscriptionsRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.RecommendedTopicItemView;
import com.ellerio.quan.views.XmqRecyclerView;
import com.ellerio.quan.views.XmqToolbar;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayout2;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import api.ApiResult;
import api.ErrorParser;
import binder.RecommendViewBinder;
import api.events.GroupChangedEvent2;
import api.events.GroupEventType;
import api.events.TopicSubscriptionEvent;
import app.topic.holder.LayoutHolder;
import app.comment.TopicActions;
import topic.results.TopicDeletedEvent;

public class SubscriptionsActivity extends BaseActivity {
    /**
     * State indexes passed to MultiStateView; the error index is also used to look up the retry
     * view.
     */
    private static final int VIEW_STATE_CONTENT = 0;
    private static final int VIEW_STATE_ERROR = 1;
    private static final int VIEW_STATE_EMPTY = 2;
    private static final int VIEW_STATE_LOADING = 3;

    /**
     * Row view types for FavoritesAdapter; the two footer types only ever appear at the position
     * just past the last favorite.
     */
    private static final int LAYOUT_TYPE_NO_MORE = 1;
    private static final int LAYOUT_TYPE_LOADING = 2;
    private static final int LAYOUT_TYPE_FAVORITE = 3;

    // Start time used to fetch the newest subscriptions.
    private static final long FIRST_PAGE_TIME = 32472144000000L;

    /**
     * Backing list shared by the adapter, the request callback and the event handlers; every
     * change to it on this screen is followed by a notify call.
     */
    private List<Favorite> favorites = new ArrayList<>();
    private XmqRecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    private ListViewOnItemClickListener itemClickListener;
    private TopicLongClickListener longClickListener;
    private MultiStateView stateView;
    private XmqSwipeRefreshLayoutImpl refreshLayout;

    private class ListViewOnItemClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // The tag is the Topic set in onBindViewHolder, or null when the favorite had no
            // topic, so such rows only record the click.
            Object tag = view.getTag();
            Topic topic = tag instanceof Topic ? (Topic) tag : null;
            if (topic == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            TopicActivity.TopicParam topicParam = new TopicActivity.TopicParam(topic.getId());
            topicParam.setGroupId(topic.getGroupId());
            topicParam.setShareAllowed(true);
            TopicActivity.Companion.start(SubscriptionsActivity.this, topicParam);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private class TopicLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // Returns true even without a topic so the long press is consumed and no plain click
            // follows.
            Object tag = view.getTag();
            Topic topic = tag instanceof Topic ? (Topic) tag : null;
            if (topic == null) {
                return true;
            }

            new ListDialog(SubscriptionsActivity.this)
                    .addItemResource(R.string.subscriptions_action_unsubscribe, new ListDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object data) {
                            onConfirmLongPress(topic, data);
                        }
                    })
                    .show();
            return true;
        }

        /**
         * The dialog's data argument is ignored; selecting the single item marks the topic
         * unsubscribed through openTopic, and no list change happens here.
         */
        private void onConfirmLongPress(@NonNull Topic topic, @Nullable Object data) {
            openTopic(topic);
        }
    }

    private class FavoritesAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // The extra last row is a footer that shows a spinner while more pages may exist and a
            // no-more notice otherwise.
            if (position == favorites.size()) {
                return recyclerView.isHasMore() ? LAYOUT_TYPE_LOADING : LAYOUT_TYPE_NO_MORE;
            }
            return LAYOUT_TYPE_FAVORITE;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Footer rows use fixed layouts and need no binding.
            if (position == favorites.size()) {
                return;
            }

            RecommendedTopicItemView topicItemView = (RecommendedTopicItemView) holder.itemView;

            Favorite favorite = favorites.get(position);
            // Clearing the tag makes both listeners ignore this row even though the recycled view
            // may still show an older topic.
            if (favorite == null || favorite.getTopic() == null) {
                topicItemView.setTag(null);
                return;
            }

            RecommendViewBinder.bindTopic(topicItemView, favorite.getTopic());
            topicItemView.setTag(favorite.getTopic());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Footers are LayoutHolder rows; every other type builds a topic row wired to the
            // shared click and long-click listeners.
            if (viewType == LAYOUT_TYPE_LOADING) {
                return new LayoutHolder(R.layout.loading_more_view, parent);
            } else if (viewType == LAYOUT_TYPE_NO_MORE) {
                return new LayoutHolder(R.layout.view_list_no_more, parent);
            }

            RecommendedTopicItemView topicItemView = new RecommendedTopicItemView(parent.getContext());
            topicItemView.setClickable(true);
            topicItemView.setOnClickListener(itemClickListener);
            topicItemView.setOnLongClickListener(longClickListener);
            topicItemView.setShowBottomDivider(true);

            return new RecyclerView.ViewHolder(topicItemView) {
            };
        }

        @Override
        public int getItemCount() {
            // With no favorites no footer row is added either, so the MultiStateView alone decides
            // what is shown.
            if (favorites.size() == 0) {
                // Return 0 to show the state view.
                return 0;
            }

            // One row per favorite plus the footer, e.g. 3 favorites give 4 rows with the footer
            // at position 3.
            return favorites.size() + 1;
        }
    }

    private class FavoritesRequestCallback extends GetSubscriptionsRequest.SubscriptionsBaseBuilder {
        /**
         * True for the first-page request, which replaces the list, shows a toast on failure and
         * triggers the next page; false for appended pages.
         */
        boolean isRefresh;

        private FavoritesRequestCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public boolean shouldDeliver() {
            // Ties delivery to the activity not yet finishing.
            return !isFinishing();
        }

        @Override
        public void onResult(@NonNull ApiResult result, @Nullable GetSubscriptionsRequest.SubscriptionsResponse data) {
            // Both loading indicators are cleared first so neither stays spinning on any outcome.
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingMore(false);

            if (result.isFailed()) {
                // A failure keeps the rows already loaded and only switches to the error view when
                // there is nothing to show.
                if (CollectionUtils.isEmptyOrNull(favorites)) {
                    stateView.setViewState(VIEW_STATE_ERROR);
                }
                if (isRefresh) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.get_fail_hint, result));
                }
                return;
            }

            List<Favorite> newFavorites = data.getFavorites();
            // Paging continues while pages come back non-empty; the first empty page switches the
            // footer to no-more and stops further loads.
            recyclerView.setHasMore(!CollectionUtils.isEmptyOrNull(newFavorites));

            if (isRefresh) {
                // Cleared only after a successful response, so a failed refresh leaves the old
                // rows in place.
                favorites.clear();
            }
            favorites.addAll(newFavorites);
            adapter.notifyDataSetChanged();

            int viewState = favorites.isEmpty() ? VIEW_STATE_EMPTY : VIEW_STATE_CONTENT;
            stateView.setViewState(viewState);

            // After the 20-item first page, a 10-item page is requested at once, starting from the
            // new last item.
            if (isRefresh) {
                loadMore();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColorResource(R.color.white);
        setContentView(R.layout.activity_subscriptions);
        // Logged-out users are sent back before any views, listeners or EventBus registration are
        // set up.
        if (!Session.INSTANCE.isLogined()) {
            finish();
            return;
        }

        // Listeners and adapter must exist before the init methods, since initRecyclerView
        // attaches the adapter and created rows reuse these listeners.
        itemClickListener = new ListViewOnItemClickListener();
        longClickListener = new TopicLongClickListener();
        adapter = new FavoritesAdapter();

        initToolbar();
        initStateView();
        initRefreshLayout();
        initRecyclerView();

        refresh();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so no events reach a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupChangedEvent2 event) {
        GroupEventType type = event.getType();
        // Only REMOVE and EXIT events drop favorites; other group changes are ignored.
        if (type != GroupEventType.REMOVE && type != GroupEventType.EXIT) {
            return;
        }

        boolean dataSetChanged = false;
        for (Group group : event.getGroups()) {
            // Traversal the favorites from end to front, to make sure the list won't change when deleting an item.
            for (int i = favorites.size() - 1; i >= 0; i--) {
                // Favorites without a topic are skipped. A topic is expected to carry a group id.
                Topic topic = favorites.get(i) == null ? null : favorites.get(i).getTopic();
                // Every favorite of each listed group is removed, not just the first, and one
                // notify covers all removals.
                if (topic != null && topic.getGroupId().equals(group.getId())) {
                    dataSetChanged = true;
                    favorites.remove(i);
                }
            }
        }
        if (dataSetChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicDeletedEvent event) {
        // Only deletion events of type 2 are handled here; all others are ignored.
        if (event.getType() != 2) {
            return;
        }
        removeTopic(event.getTopic().getId());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicSubscriptionEvent.Unsubscribed event) {
        removeTopic(event.getTopic().getId());
    }

    private void initToolbar() {
        // The toolbar back button just finishes the activity.
        XmqToolbar titleBar = (XmqToolbar) findViewById(R.id.title_bar);
        titleBar.setOnBackClickListener(new XmqToolbar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                closeActivity();
            }
        });
    }

    private void initStateView() {
        stateView = (MultiStateView) findViewById(R.id.container);
        // Starts in loading until the first response picks content, empty or error.
        stateView.setViewState(VIEW_STATE_LOADING);

        stateView.getView(VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The error view acts as a retry button for the whole screen.
                onRetryClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (XmqRecyclerView) findViewById(R.id.recycler_view);
        // Starts with hasMore true so the footer shows a spinner before the first page arrives.
        recyclerView.setHasMore(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling near the end calls loadMore with a threshold argument of 2.
        recyclerView.setLoadMoreListener(new XmqRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        }, 2);
    }

    private void initRefreshLayout() {
        refreshLayout = (XmqSwipeRefreshLayoutImpl) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new XmqSwipeRefreshLayout2.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void closeActivity() {
        finish();
    }

    private void openTopic(Topic topic) {
        if (topic == null) {
            return;
        }

        // Marks the topic unsubscribed through TopicActions; the list itself is left unchanged by
        // this call.
        TopicActions.INSTANCE.setSubscribed(topic, false);
    }

    private void removeTopic(long topicId) {
        // Stops at the first matching favorite, so the cached size is never read again after the
        // list shrinks.
        for (int i = 0, size = favorites.size(); i < size; i++) {
            Topic topic = favorites.get(i) == null ? null : favorites.get(i).getTopic();
            if (topic != null && topic.getId().equals(topicId)) {
                favorites.remove(i);
                adapter.notifyDataSetChanged();

                // Unlike the group handler, this also moves to the empty view when the last
                // favorite goes.
                int viewState = favorites.isEmpty() ? VIEW_STATE_EMPTY : VIEW_STATE_CONTENT;
                stateView.setViewState(viewState);

                break;
            }
        }
    }

    private void onRetryClick(View v) {
        // Shows the loading view again, since the error view stays up until a response arrives.
        stateView.setViewState(VIEW_STATE_LOADING);
        refresh();
    }

    private void refresh() {
        // The first page always starts at FIRST_PAGE_TIME and asks for 20 items.
        FavoritesRequestCallback requestCallback = new FavoritesRequestCallback(true);
        RequestBuilder<GetSubscriptionsRequest> builder =
                new GetSubscriptionsRequest.SubscriptionsBuilder(FIRST_PAGE_TIME, 20L, requestCallback);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void loadMore() {
        FavoritesRequestCallback requestCallback = new FavoritesRequestCallback(false);
        long lastTime;
        // Pages by favorite time: a last item at time 1000 gives a cursor of 999, so its own
        // timestamp is not sent again; an empty list falls back to the first-page time.
        if (favorites.size() > 0) {
            Favorite lastFavorite = favorites.get(favorites.size() - 1);
            lastTime = lastFavorite.getFavoriteTime() - 1L;
        } else {
            lastTime = FIRST_PAGE_TIME;
        }
        RequestBuilder<GetSubscriptionsRequest> builder =
                new GetSubscriptionsRequest.SubscriptionsBuilder(lastTime, 10L, requestCallback);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * Launches the screen from any context; no extras are passed because the list comes from the
     * session's subscriptions.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SubscriptionsActivity.class);
        context.startActivity(intent);
    }
}
