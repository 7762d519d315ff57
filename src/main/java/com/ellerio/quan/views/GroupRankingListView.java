/*
 * Shows a full ranking as a vertical RecyclerView: a header row, one row per group, and a closing
 * row. The closing row is the end hint, or the empty view when there are no groups. setData
 * replaces the ranking type, the optional time range and the group list, then rebinds everything;
 * the adapter reads these outer fields at bind time. Taps on group rows and on the empty view pass
 * through two shared listener objects to one ActionListener. That listener gets either the group
 * stored in the tapped row's tag or a refresh request.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.ViewGroupUtils;

import java.util.ArrayList;
import java.util.List;

import app.image.ScrollToTopable;

import app.checkin3.LivenessCheckCycle;

/**
 * 显示星球排行列表，可以显示不同类型的排行榜。
 */
public class GroupRankingListView extends FrameLayout implements ScrollToTopable {

    private GroupAdapter adapter;
    private LinearLayoutManager layoutManager;
    private XmqRecyclerView recyclerView;
    /**
     * Title view captured from the header each time the header row is bound. It is null until the
     * first header bind.
     */
    private View titleView;
    private LivenessCheckCycle rankingType;
    /**
     * Both times are nullable; the header shows a range only when both are set.
     */
    private Long startTime;
    private Long endTime;
    private ActionListener actionListener;
    /**
     * There is one instance of each listener, shared by every row created. Each looks up the
     * current actionListener only at tap time, so setOnActionListener affects rows that already
     * exist.
     */
    private final ItemClickListener itemClickListener = new ItemClickListener();
    private final EmptyClickListener emptyClickListener = new EmptyClickListener();
    /**
     * The list's own copy of the groups. setData copies the elements in, so later changes to the
     * caller's list do not reach the adapter until the next setData.
     */
    private final List<Group> groups = new ArrayList<>();

    public GroupRankingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.group_ranking_list_view_layout, this);
        recyclerView = (XmqRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GroupAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setData(LivenessCheckCycle rankingType, @Nullable Long startTime, @Nullable Long endTime, List<Group> groups) {
        this.rankingType = rankingType;
        this.startTime = startTime;
        this.endTime = endTime;
        // Clearing before addAll means each call replaces the list rather than appending. Null
        // leaves the list empty.
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        // A full rebind also refreshes the header, whose type and time range may have changed.
        adapter.notifyDataSetChanged();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public GroupRankingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Returns null until the header row has been bound at least once.
     */
    public View getTitleView() {
        return titleView;
    }

    public void setOnActionListener(ActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void smoothScrollToTop() {
        // Position 0 is always the header, so this scrolls to the very top.
        recyclerView.smoothScrollToPosition(0);
    }

    public interface ActionListener {
        void onRefresh(GroupRankingListView listView);

        void onGroupClick(GroupRankingListView listView, Group group);
    }

    /**
     * Positions run as follows: 0 is the header, 1 to n are the groups, and n+1 is the closing
     * row, for n+2 rows in total.
     */
    private class GroupAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // With 3 groups the count is 5: 0 is Header, 1 to 3 are Normal and 4 is End. With no
            // groups the count is 2, and the Empty check runs before the End check, so position 1
            // becomes Empty.
            if (position == 0) {
                return ViewType.Header;
            } else if (getItemCount() == 2) {
                return ViewType.Empty;
            } else if (position == getItemCount() - 1) {
                return ViewType.End;
            }

            return ViewType.Normal;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each holder is bound from the outer view's current fields. The empty view needs no
            // data.
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindType(rankingType);
            } else if (holder instanceof EndViewHolder) {
                ((EndViewHolder) holder).bindHint(groups.size());
            } else if (holder instanceof EmptyViewHolder) {
                ((EmptyViewHolder) holder).bind();
            } else if (holder instanceof ItemViewHolder) {
                // Subtracting the header gives the group index. Out-of-range indexes leave the row
                // as it was.
                int groupIndex = position - 1;
                if (groupIndex < 0 || groupIndex >= groups.size()) {
                    return;
                }
                ((ItemViewHolder) holder).bindGroup(groups.get(groupIndex), groupIndex);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == ViewType.Header) {
                GroupRankingHeaderView headerView = new GroupRankingHeaderView(parent.getContext());
                viewHolder = new HeaderViewHolder(headerView);
            } else if (viewType == ViewType.End) {
                GroupRankingEndView endView = new GroupRankingEndView(parent.getContext());
                viewHolder = new EndViewHolder(endView);
            } else if (viewType == ViewType.Empty) {
                GroupRankingEmptyView emptyView = new GroupRankingEmptyView(parent.getContext());
                // Listeners are attached once when a row is created and are not touched by later
                // rebinds.
                emptyView.setOnActionListener(emptyClickListener);
                viewHolder = new EmptyViewHolder(emptyView);
            } else if (viewType == ViewType.Normal) {
                GroupRankingItemView itemView = new GroupRankingItemView(parent.getContext());
                itemView.setOnActionListener(itemClickListener);
                viewHolder = new ItemViewHolder(itemView);
            } else {
                // getItemViewType only returns the four known types, so this plain view is a
                // fallback.
                viewHolder = new XmqRecyclerView.FooterViewHolder(new View(parent.getContext()));
            }

            try {
                // Rows fill the parent's width and wrap their height. If making the params throws,
                // the trace is printed and the row keeps its default params.
                viewHolder.itemView.setLayoutParams(ViewGroupUtils.createLayoutParams(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // The two extra rows are the header and the closing row, which is either End or Empty.
            final int headerViewCount = 1;
            final int footerViewCount = 1;
            return groups.size() + headerViewCount + footerViewCount;
        }
    }

    /**
     * Int ids returned by getItemViewType and matched in onCreateViewHolder; they only need to be
     * distinct.
     */
    private class ViewType {
        final static int Header = 1;
        final static int End = 3;
        final static int Normal = 2;
        final static int Empty = 4;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private GroupRankingItemView groupItemView;

        public ItemViewHolder(@NonNull GroupRankingItemView itemView) {
            super(itemView);
            groupItemView = itemView;
        }

        /**
         * The tag stores the group for ItemClickListener to read back. The rank is the 0-based
         * index plus 1, so the first group gets rank 1 and a medal.
         */
        public void bindGroup(Group group, int groupIndex) {
            groupItemView.setTag(group);
            groupItemView.setRank(groupIndex + 1);
            groupItemView.setGroupBgUrl(GroupUtils.getBackgroundUri(group).toString());
            groupItemView.setGroupName(group.getName());
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private GroupRankingHeaderView headerView;

        public HeaderViewHolder(@NonNull GroupRankingHeaderView headerView) {
            super(headerView);
            this.headerView = headerView;
        }

        public void bindType(LivenessCheckCycle type) {
            // The outer titleView field is refreshed on every header bind.
            titleView = headerView.getTitleView();
            if (type == LivenessCheckCycle.WEEKLY) {
                headerView.setTitle(getResources().getString(R.string.group_view_group_ranking_card_hint_weekly));
                headerView.setIcon(R.mipmap.ic_rank_header_week_icon);
            } else if (type == LivenessCheckCycle.PAY_LIVENESS) {
                headerView.setTitle(getResources().getString(R.string.group_view_group_ranking_card_hint_pay_liveness));
                headerView.setIcon(R.mipmap.ic_rank_header_pay_icon);
            } else if (type == LivenessCheckCycle.FREE_LIVENESS) {
                headerView.setTitle(getResources().getString(R.string.group_view_group_ranking_card_hint_free_liveness));
                headerView.setIcon(R.mipmap.ic_rank_header_free_icon);
            } else {
                headerView.setTitle("");
                // -1 hides the header icon for an unknown or null type.
                headerView.setIcon(-1);
            }

            // The range is shown only when both times are set. Each time is formatted with the
            // yyyy/M/d pattern and placed into the range string.
            if (startTime != null && endTime != null) {
                String startText = DateUtils2.formatWithTemplate("yyyy/M/d", startTime);
                String endText = DateUtils2.formatWithTemplate("yyyy/M/d", endTime);
                headerView.setTimeRange(getResources().getString(R.string.group_view_group_ranking_list_header_time_range_hint, startText, endText));
            } else {
                // Null makes the header show its placeholder instead of a range.
                headerView.setTimeRange(null);
            }
        }
    }

    private class EndViewHolder extends RecyclerView.ViewHolder {

        private GroupRankingEndView endView;

        public EndViewHolder(@NonNull GroupRankingEndView endView) {
            super(endView);
            this.endView = endView;
        }

        /**
         * End rows exist only when there is at least one group, so the count passed here is 1 or
         * more.
         */
        public void bindHint(int groupCount) {
            endView.setRankingHint(groupCount);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        private GroupRankingEmptyView emptyView;

        public EmptyViewHolder(@NonNull GroupRankingEmptyView emptyView) {
            super(emptyView);
            this.emptyView = emptyView;
        }

        /**
         * There is nothing to bind; the click listener was set when the view was created.
         */
        public void bind() {

        }
    }

    private class EmptyClickListener implements GroupRankingEmptyView.OnActionListener {

        @Override
        public void onAction(GroupRankingEmptyView emptyView) {
            // The field is read once into a local. With no listener the tap is ignored.
            ActionListener listener = actionListener;
            if (listener == null) {
                return;
            }

            listener.onRefresh(GroupRankingListView.this);
        }
    }

    private class ItemClickListener implements GroupRankingItemView.OnActionListener {

        @Override
        public void onAction(GroupRankingItemView itemView) {
            ActionListener listener = actionListener;
            if (listener == null) {
                return;
            }
            // The tag is set in bindGroup; a row whose tag is not a Group is ignored.
            Object tag = itemView.getTag();
            if (tag instanceof Group) {
                listener.onGroupClick(GroupRankingListView.this, (Group) tag);
            }
        }
    }
}
