/*
 * A list of per-group ranking rows under a header that shows a title and a relative time.
 * setGroups replaces the backing list and refreshes the adapter, which fills a RankingView row
 * from each GroupRanklist with the group's name, the owner's display name and its topic and
 * comment ranking lists. All rows built here share one rankItemViews list through setItemsCache.
 * The header is added in the constructors, so setTitle and setTime work straight after
 * construction.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.GroupRanklist;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class PartnerRankingListView extends ListView {
    private TextView titleView;
    private TextView timeView;
    private RankingAdapter adapter;
    /**
     * Owned copy of the caller's list, so later changes to that list do not reach the adapter
     * without another setGroups call.
     */
    private final List<GroupRanklist> groups = new ArrayList<>();
    /**
     * One list instance passed to every newly created row, so all rows of this view share it.
     */
    private final List<RankItemView> rankItemViews = new ArrayList<>();

    public PartnerRankingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PartnerRankingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private View createHeaderView(Context context) {
        View headerView = LayoutInflater.from(context).inflate(
            R.layout.partner_ranking_list_view_header, null);
        titleView = headerView.findViewById(R.id.partner_ranking_list_view_header_group_title);
        timeView = headerView.findViewById(R.id.partner_ranking_list_view_header_group_time);
        return headerView;
    }

    private void initView(Context context, AttributeSet attrs) {
        // The header is added before setAdapter; ListView wraps the adapter so positions given to
        // the adapter index groups directly, not counting the header.
        addHeaderView(createHeaderView(context));
        adapter = new RankingAdapter();
        setAdapter(adapter);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Formats the given time as a day relative to now for the header.
     */
    public void setTime(long time) {
        timeView.setText(DateUtils2.formatRelativeDay(time));
    }

    public void setGroups(List<GroupRanklist> groups) {
        this.groups.clear();
        // A null list leaves the view empty instead of failing.
        if (groups != null) {
            this.groups.addAll(groups);
        }
        adapter.notifyDataSetChanged();
    }

    private class RankingAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are just positions, so they are not stable across data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupRanklist groupRanklist = groups.get(position);
            RankingView rankingView;
            // A recycled row is assumed to be a RankingView, which holds because this adapter
            // creates no other row type.
            if (convertView != null) {
                rankingView = (RankingView)convertView;
            } else {
                rankingView = new RankingView(parent.getContext());
                rankingView.setItemsCache(rankItemViews);
            }
            // Every field is set again on each call, so a reused row shows nothing left over from
            // the group it showed before.
            rankingView.setGroupName(groupRanklist.getGroup().getName());
            rankingView.setGroupOwner(MemberUtils.getDisplayName(groupRanklist.getGroup().getOwner()));
            rankingView.setTopicRankingList(groupRanklist.getTopicRanklist());
            rankingView.setCommentRankingList(groupRanklist.getCommentRanklist());
            return rankingView;
        }
    }
}
