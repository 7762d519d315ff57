/*
 * Shows dynamic summaries in a pull-to-refresh list that can load more items, wrapped in a
 * multi-state view for the content, empty and error states. setData, appendSummaries and
 * prependSummaries change the backing list, then remove duplicates, sort it and refresh the
 * adapter. The adapter binds each summary to a DynamicView through bindSummary. Refresh,
 * load-more, retry and item-click events go to the optional OnDynamicActionListener and are
 * dropped when none is set. The list view gets the adapter only when attachAdapter() is called.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.dynamic.DynamicAction;
import com.ellerio.quan.data.dynamic.DynamicSummary;
import com.ellerio.quan.views.swipe.XmqSwipeRefreshLayoutImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows a dynamic list.
 */
public class DynamicListView extends FrameLayout {

    /**
     * Callback to filter summaries.
     */
    public interface DynamicSummaryFilter {
        /**
         * Whether should we filter 'summary' from 'DynamicListView'.
         * @param listView The list view.
         * @param summary The dynamic summary.
         * @return Whether should we filter this summary.
         */
        boolean shouldFilter(DynamicListView listView, DynamicSummary summary);
    }

    /**
     * Every callback is skipped while no listener is set.
     */
    public interface OnDynamicActionListener {
        /**
         * Invoked when refreshing.
         */
        void onRefresh(DynamicListView view);

        /**
         * Invoked when clicked an item.
         */
        void onItemClick(DynamicListView view, DynamicSummary summary);

        /**
         * Invoked when loading more.
         */
        void onLoadMore(DynamicListView view);

        /**
         * Invoked when clicks retry.
         */
        void onRetry(DynamicListView view);
    }

    /**
     * OnClick listener for dynamic item view.
     */
    private class OnItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is registered.
            if (actionListener == null) {
                return;
            }

            // The tag was set to the row's summary in bindSummary.
            final DynamicSummary summary = (DynamicSummary) v.getTag();
            actionListener.onItemClick(DynamicListView.this, summary);
        }
    }

    ///////////////////////////////////////////
    // List Adapter.
    ///////////////////////////////////////////
    private class DynamicAdapter extends BaseAdapter {

        private final OnItemClickListener clickListener = new OnItemClickListener();

        @Override
        public int getCount() {
            // Counts only summaries; header views are handled by the ListLoadMoreView itself.
            return summaries.size();
        }

        @Override
        public Object getItem(int position) {
            return summaries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DynamicView view;
            if (convertView != null) {
                // A recycled view already has its layout params and click listener, so only new
                // views set them.
                view = (DynamicView) convertView;
            } else {
                view = new DynamicView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                view.setOnClickListener(clickListener);
            }

            // Rebinds on every call, because a recycled view still shows its previous summary.
            final DynamicSummary summary = summaries.get(position);
            bindSummary(view, summary);

            return view;
        }
    }

    /**
     * Data source.
     */
    private final List<DynamicSummary> summaries = new ArrayList<>();

    /**
     * Adapter.
     */
    private final DynamicAdapter adapter = new DynamicAdapter();

    /**
     * Action listener.
     */
    private OnDynamicActionListener actionListener;

    /**
     * Real pull to refresh widget.
     */
    private XmqSwipeRefreshLayoutImpl refreshLayout;

    /**
     * Load more list view.
     */
    private ListLoadMoreView loadMoreView;

    /**
     * State view.
     */
    private MultiStateView stateView;

    /**
     * Decides whether each row is activated; with no filter set, every row is bound as not
     * activated.
     */
    private DynamicSummaryFilter summaryFilter;

    public DynamicListView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public DynamicListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_list, this);
        refreshLayout = findViewById(R.id.list_container);
        stateView = findViewById(R.id.multi_state_view);
        loadMoreView = findViewById(R.id.list_view);

        // When the list asks for more items, the request reaches the listener as onLoadMore.
        loadMoreView.setOnLoadMoreListener(this::onLoadMoreTriggered);

        // A pull-to-refresh gesture reaches the listener as onRefresh.
        refreshLayout.setOnRefreshListener(this::notifyRefresh);
        refreshLayout.setTargetScrollView(loadMoreView);

        // Retry button of the state view.
        View retryView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // The error view may be absent, so the retry hook is attached only if it exists.
        if (retryView != null) {
            retryView.setOnClickListener(this::onRetryClicked);
        }
        // Starts with the content state until data arrives.
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * To update all the data set in this class.
     */
    public void setData(List<DynamicSummary> summaries) {
        // A null list clears all data and leads to the empty state unless a header exists.
        this.summaries.clear();
        if (summaries != null) {
            this.summaries.addAll(summaries);
            // Duplicates are removed and the list is sorted before the adapter is refreshed, so
            // rows never show raw input order.
            sortAndDedupe();
        }
        adapter.notifyDataSetChanged();

        final int viewType;
        // Empty only when there is no data and no header view; any header keeps the content.
        if (getDataSize() == 0 && !hasHeaderViews()) { // 查看是否加上了 header view.
            // With a header, the content state is kept even with zero summaries so the header
            // stays visible.
            viewType = MultiStateView.VIEW_STATE_EMPTY;
        } else {
            viewType = MultiStateView.VIEW_STATE_CONTENT;
        }
        setViewState(viewType);
    }

    /**
     * The filter is only read when rows are bound; call notifyDataChanged() to apply it to rows
     * already on screen.
     */
    public void setDataProvideCallback(DynamicSummaryFilter callback) {
        this.summaryFilter = callback;
    }

    /**
     * To append data after data set.
     */
    public void appendSummaries(List<DynamicSummary> summaries) {
        // Null input leaves the data unchanged, but the state still switches to the content state.
        if (summaries != null) {
            // The final order comes from sortAndDedupe, so appending and prepending the same items
            // give the same order. Only which duplicate is kept differs.
            this.summaries.addAll(summaries);
            sortAndDedupe();
            adapter.notifyDataSetChanged();
        }
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * To prepend data before data set.
     */
    public void prependSummaries(List<DynamicSummary> summaries) {
        if (summaries != null) {
            // Inserting at index 0 puts the new items first, so when a new item equals an old one,
            // the new copy is kept by the dedupe.
            this.summaries.addAll(0, summaries);
            sortAndDedupe();
            adapter.notifyDataSetChanged();
        }
        setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    public int getDataSize() {
        return summaries.size();
    }

    public void setHeaderView(View view) {
        loadMoreView.addHeaderView(view);
    }

    /**
     * Reads the header count from the ListLoadMoreView, which is where setHeaderView adds headers.
     */
    public boolean hasHeaderViews() {
        return loadMoreView.getHeaderViewsCount() > 0;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreView.setLoadMoreEnable(enable);
    }

    public void setViewState(int state) {
        stateView.setViewState(state);
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void finishLoadMore() {
        loadMoreView.finishLoadMore();
    }

    /**
     * Until this is called, the list has no adapter and data changes do not show.
     */
    public void attachAdapter() {
        loadMoreView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void scrollToTop() {
        // Position 0 counts header views, so with a header the scroll ends at the header, not the
        // first summary.
        loadMoreView.smoothScrollToPosition(0);
    }

    private void onLoadMoreTriggered(ListLoadMoreView view) {
        notifyLoadMore();
    }

    private void onRetryClicked(View view) {
        if (actionListener != null) {
            actionListener.onRetry(this);
        }
    }

    private void notifyRefresh() {
        if (actionListener != null) {
            actionListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        if (actionListener != null) {
            actionListener.onLoadMore(this);
        }
    }

    /**
     * The HashSet uses DynamicSummary's equals and hashCode. For duplicates, it keeps the copy
     * that comes first in the list, because adding an element that is already there has no effect.
     * For example, [A, B, A2] with A equal to A2 becomes {A, B}. Building the set loses the order,
     * so the list is then sorted by DynamicSummary's natural ordering.
     */
    private void sortAndDedupe() {
        // Dedupe.
        Set<DynamicSummary> summarySet = new HashSet<>(summaries);
        summaries.clear();
        summaries.addAll(summarySet);

        // Sort
        Collections.sort(summaries);
    }

    /**
     * Rebinds visible rows without touching the data, for example after the filter changes.
     */
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setOnActionListener(OnDynamicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The index is into the deduped, sorted list; an out-of-range index throws.
     */
    public DynamicSummary getSummary(int pos) {
        return summaries.get(pos);
    }

    private void bindSummary(DynamicView view, final DynamicSummary summary) {
        view.setTag(summary);

        String groupName = summary.getGroupName();

        // Avatar
        String avatarUrl;
        boolean isVerify = false;
        DynamicAction action = summary.getAction();
        // Unknown, earn and notice dynamics use the app logo with the verify border instead of the
        // actor's avatar, and fall back to the slogan when there is no group name.
        if (DynamicAction.UNKNOWN == action
                || DynamicAction.EARN == action
                || DynamicAction.NOTICE == action) {
            // Unknown dynamics & system earn dynamics.
            // Uses App face as avatar!
            isVerify = true;
            avatarUrl = "res://" + getResources().getResourcePackageName(R.mipmap.ic_logo_round_white_150dp) + "/" + R.mipmap.ic_logo_round_white_150dp;

            if (TextUtils.isEmpty(groupName)) {
                groupName = App.getInstance().getString(R.string.slogan);
            }
        } else {
            avatarUrl = summary.getActorAvatarUrl();
        }
        view.setAvatarImage(avatarUrl, isVerify);

        String text = summary.getText();
        // Notice dynamics keep their line breaks; setNoticeDynamic also lifts their line limit.
        boolean trimNewLine = action != DynamicAction.NOTICE;
        view.setDescription(text, trimNewLine);

        String subText = summary.getSubText();
        view.setRawSubText(subText);

        List<String> files = summary.getFiles();
        view.setFiles(files);

        List<String> images = summary.getImages();
        view.setImages(images);

        String video = summary.getVideoUrl();
        view.setVideo(video);

        // Date
        long date = summary.getCreateTime();
        view.setTime(date);

        view.setGroupName(groupName);

        view.setNoticeDynamic(action == DynamicAction.NOTICE);

        // A row is activated only when a filter exists and declines to filter this summary.
        boolean activated = false;
        if (summaryFilter != null) {
            activated = !summaryFilter.shouldFilter(this, summary);
        }

        view.setActivated(activated);
    }
}
