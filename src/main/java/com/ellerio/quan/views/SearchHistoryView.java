/*
 * The search-history screen, built around a group list with a SearchHistoryHeaderView created in
 * code and added as the list's header. Content setters delegate to the header or to the group
 * list. Every header event and group tap is re-emitted on this view's own ActionListener with this
 * view as the source, and events are dropped while no listener is set.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Discussion;
import com.ellerio.quan.data.Group;

import java.util.List;

import com.ellerio.quan.utils.CollectionUtils;

/**
 * 搜索历史界面的视图，包括搜索提示、搜索历史和“最近讨论”。
 */
public class SearchHistoryView extends FrameLayout {

    private SearchHistoryHeaderView headerView;
    private ActiveGroupListView groupList;

    private ActionListener listener;

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_search_history, this);
        groupList = findViewById(R.id.view_search_history_group_list);

        // Created here with only a context, then handed to the group list as its header view.
        headerView = new SearchHistoryHeaderView(context);
        groupList.addHeaderView(headerView);
        groupList.setOnGroupItemClickListener(this::onGroupClick);

        // Each callback swaps the header for this view as the source, so callers only deal with
        // SearchHistoryView.
        headerView.setOnActionListener(new SearchHistoryHeaderView.ActionListener() {
            @Override
            public void onMoreClicked(SearchHistoryHeaderView view) {
                if (listener != null) {
                    listener.onMoreClicked(SearchHistoryView.this);
                }
            }

            @Override
            public void onDiscussionListMoreClicked(SearchHistoryHeaderView view) {
                if (listener != null) {
                    listener.onDiscussionListMoreClicked(SearchHistoryView.this);
                }
            }

            @Override
            public void onDiscussionClicked(SearchHistoryHeaderView view, Discussion discussion) {
                if (listener != null) {
                    listener.onDiscussionClicked(SearchHistoryView.this, discussion);
                }
            }

            @Override
            public void onSearchTypeSelected(SearchHistoryHeaderView view, SearchBarView2.SearchType searchType) {
                if (listener != null) {
                    listener.onSearchTypeSelected(SearchHistoryView.this, searchType);
                }
            }

            @Override
            public void onHistoryClicked(SearchHistoryHeaderView view, String text) {
                if (listener != null) {
                    listener.onHistoryClicked(SearchHistoryView.this, text);
                }
            }
        });
    }

    /**
     * Used as a method reference from init. The list view argument is not passed on.
     */
    private void onGroupClick(ActiveGroupListView view, Group group) {
        if (listener != null) {
            listener.onGroupClicked(this, group);
        }
    }

    public void setActiveGroups(List<Group> groups) {
        // The weekly ranking title is shown only when groups is non-null and non-empty. The list
        // receives the groups either way, null included.
        headerView.setShowGroupWeeksRankingTitleView(!CollectionUtils.isEmptyOrNull(groups));
        groupList.setGroups(groups);
    }

    /**
     * A null or empty list hides the header's discussion cards.
     */
    public void setDiscussions(List<Discussion> discussions) {
        headerView.setDiscussions(discussions);
    }

    /**
     * Only forwards. The header reuses its tag views and hides the history section for null or
     * empty input.
     */
    public void setHistories(List<String> histories) {
        headerView.setHistories(histories);
    }

    public void setOnActionListener(ActionListener l) {
        listener = l;
    }

    /**
     * 设置是否仅显示历史搜索内容。
     */
    public void setOnlyShowHistory(boolean onlyHistory) {
        // History stays visible; only the header's tips, divider and discussion section are
        // toggled.
        headerView.setOnlyShowHistory(onlyHistory);
    }

    public interface ActionListener {

        /**
         * 用户点击了更多按钮。
         */
        void onMoreClicked(SearchHistoryView view);

        /**
         * 用户点击了“最近讨论”卡片列表的“查看更多”按钮。
         */
        void onDiscussionListMoreClicked(SearchHistoryView view);

        /**
         * 用户点击了“最近讨论”卡片。
         */
        void onDiscussionClicked(SearchHistoryView view, Discussion discussion);

        /**
         * 点击的搜索类型
         */
        void onSearchTypeSelected(SearchHistoryView view, SearchBarView2.SearchType searchType);

        /**
         * 用户点击了历史搜索记录。
         */
        void onHistoryClicked(SearchHistoryView view, String text);

        /**
         * 用户点击了小组列表中的小组。
         */
        void onGroupClicked(SearchHistoryView view, Group group);

    }

}
