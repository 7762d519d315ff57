/*
 * Sizes and fills MyTopicsActivity's list directly from that activity's topics and recyclerView
 * fields and from a shared row cache, holding no list of its own. Positions for which the
 * activity's hasPosition is true are topic rows; any other position is the loading row.
 */
package com.ellerio.quan.activities;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.interfaces.TopicViewCache;
import com.ellerio.quan.views.TopicViewImpl;

import app.topic.holder.LayoutHolder;
import app.topic.holder.WrappedViewHolder;
import app.topics.adapter.ItemData;
import app.topics.adapter.TopicViewHolder;

/**
 * Rows of {@link MyTopicsActivity}: one per loaded topic, drawn from the row kept in the cache, and
 * a loading row after them while the next page loads.
 */
class TopicAdapter extends RecyclerView.Adapter<TopicViewHolder> {
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_LOADING = 1;

    private final MyTopicsActivity activity;
    private final TopicViewCache cache;

    TopicAdapter(MyTopicsActivity activity, TopicViewCache cache) {
        this.activity = activity;
        this.cache = cache;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is left to hasPosition, so topic rows and the loading row follow the
        // activity's own view of which positions hold a topic.
        return activity.hasPosition(position) ? TYPE_TOPIC : TYPE_LOADING;
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOPIC) {
            return new WrappedViewHolder(new TopicViewImpl(parent.getContext()));
        }
        return new LayoutHolder(R.layout.subview_loading_more, parent);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        // The loading row needs no binding; a topic row shows the cached view for that topic's id.
        if (activity.hasPosition(position)) {
            holder.bind(new ItemData(cache.getTopicView(activity.topics.get(position).getId())));
        }
    }

    @Override
    public int getItemCount() {
        int count = activity.topics.size();
        // There is one extra row while more is loading: 10 topics give 11 items, with position 10
        // as the loading row; with no recyclerView yet, the count is just 10.
        return activity.recyclerView != null && activity.recyclerView.isLoadingMore() ? count + 1 : count;
    }
}
