/*
 * Shows a ranking report with a group name, an owner line and two ranking lists, one for topics
 * and one for comments, built from RankItemView rows. Rows are recycled through a list given to
 * setItemsCache: surplus rows are moved into it and missing rows are taken from it first. That
 * list must be set before a ranking setter changes a container's row count, because fillRankItems
 * reads it without a null check. Each list setter resizes its container to match the data, then
 * rewrites every row in order.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.data.GroupRanklist;
import com.ellerio.quan.data.utils.MemberUtils;

import java.util.List;

public class RankingView extends FrameLayout {
    private TextView groupNameView;
    private TextView groupOwnerView;
    private ViewGroup topicContainer;
    private ViewGroup commentContainer;

    /**
     * The list is supplied by the caller and never created here. It can be shared by several
     * RankingView instances, since rows only move in and out of it.
     */
    private List<RankItemView> cachedItems;

    public RankingView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_ranking_report, this);

        groupNameView = (TextView) findViewById(R.id.group_name);
        groupOwnerView = (TextView) findViewById(R.id.group_owner);
        topicContainer = (ViewGroup) findViewById(R.id.topic_ranklist);
        commentContainer = (ViewGroup) findViewById(R.id.comment_ranklist);

        groupNameView.setText("");
        groupOwnerView.setText("");
        // Emptying the containers ensures that later casts to RankItemView only ever meet rows
        // added by fillRankItems.
        topicContainer.removeAllViews();
        commentContainer.removeAllViews();
    }

    /**
     * ranks must not be null, because its size is read straight away.
     */
    private void fillRankItems(ViewGroup container, List<GroupRanklist.Rank> ranks) {
        // 多出的就减去
        while (container.getChildCount() > ranks.size()) {
            View lastView = container.getChildAt(container.getChildCount() - 1);
            container.removeView(lastView);
            cachedItems.add((RankItemView) lastView);
        }

        // 少的就补充
        while (container.getChildCount() < ranks.size()) {
            // Cached rows are taken from the head before new ones are created. Example: 2 rows, 4
            // ranks and 1 cached row gives one reused row and one new row.
            container.addView(cachedItems.size() > 0 ? cachedItems.remove(0) : new RankItemView(container.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        for (int i = 0; i < ranks.size(); i++) {
            RankItemView itemView = (RankItemView) container.getChildAt(i);

            GroupRanklist.Rank rank = ranks.get(i);
            // The shown rank is the 1-based position in the list, not a value read from the Rank.
            itemView.setRank(i + 1, MemberUtils.getDisplayName(rank.getMember()));
            itemView.setCount(rank.getCount());
        }
    }

    public RankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setCommentRankingList(List<GroupRanklist.Rank> ranks) {
        fillRankItems(commentContainer, ranks);
    }

    public void setGroupName(String groupName) {
        groupNameView.setText(groupName);
    }

    public void setGroupOwner(String username) {
        groupOwnerView.setText(getResources().getString(R.string.get_ranklist_owner, username));
    }

    public void setItemsCache(List<RankItemView> itemsCache) {
        cachedItems = itemsCache;
    }

    public void setTopicRankingList(List<GroupRanklist.Rank> ranks) {
        fillRankItems(topicContainer, ranks);
    }
}
