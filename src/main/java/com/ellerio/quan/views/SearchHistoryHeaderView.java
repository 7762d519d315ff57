/*
 * The top part of the search-history screen: search-type buttons, a wrapping set of past-search
 * tags and a card list of discussions. It holds no data beyond its child views. Every tap becomes
 * a call on a single ActionListener with this view as the source, and taps are dropped while no
 * listener is set. Callers push content through setHistories() and setDiscussions() and choose
 * which sections show through the two visibility setters.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Discussion;

import java.util.List;

import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 搜索历史界面的header视图，包括搜索提示、搜索历史和“最近讨论”。
 */
public class SearchHistoryHeaderView extends FrameLayout {

    private View groupWeeksTitle;
    private View historyContainer;
    private FlexboxLayout historyTags;
    private DiscussionCardListView discussionList;

    private ActionListener listener;
    /**
     * One instance serves every history tag and reads the tapped text from the view's tag.
     */
    private final OnHistoryClickListener historyClickListener = new OnHistoryClickListener();

    public SearchHistoryHeaderView(Context context) {
        super(context);
        // Passes null attributes. SearchHistoryView uses this constructor when it creates the
        // header in code.
        init(context, null);
    }

    public SearchHistoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchHistoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_search_history_header, this);
        historyContainer = findViewById(R.id.view_search_history_header_history_container);
        historyTags = findViewById(R.id.view_search_history_header_history_tags);
        discussionList = findViewById(R.id.view_search_history_header_discussion_list);
        groupWeeksTitle = findViewById(R.id.view_search_history_header_group_week_title);

        findViewById(R.id.view_search_history_header_group_button).setOnClickListener(v -> onGroupsClick());
        findViewById(R.id.view_search_history_header_topic_button).setOnClickListener(v -> onTopicsClick());
        findViewById(R.id.view_search_history_header_file_button).setOnClickListener(v -> onFilesClick());
        findViewById(R.id.view_search_history_header_more_button).setOnClickListener(v -> onMoreClick());

        // Relays the card list's events with this header, not the card list, as the source view.
        discussionList.setOnActionListener(new DiscussionCardListView.CardListActionListener() {
            @Override
            public void onMoreClicked(DiscussionCardListView view) {
                if (listener != null) {
                    listener.onDiscussionListMoreClicked(SearchHistoryHeaderView.this);
                }
            }

            @Override
            public void onCardClicked(DiscussionCardListView view, Discussion discussion) {
                if (listener != null) {
                    listener.onDiscussionClicked(SearchHistoryHeaderView.this, discussion);
                }
            }
        });
    }

    // region 回调
    private void onGroupsClick() {
        if (listener != null) {
            listener.onSearchTypeSelected(this, SearchBarView2.SearchType.GROUPS);
        }
    }

    private void onTopicsClick() {
        if (listener != null) {
            listener.onSearchTypeSelected(this, SearchBarView2.SearchType.TOPICS);
        }
    }

    private void onFilesClick() {
        if (listener != null) {
            listener.onSearchTypeSelected(this, SearchBarView2.SearchType.FILES);
        }
    }
    private void onMoreClick() {
        if (listener != null) {
            listener.onMoreClicked(this);
        }
    }

    private class OnHistoryClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the history text set in setHistories(), so the listener gets exactly the
            // string that is shown.
            String text = (String) v.getTag();
            if (listener != null) {
                listener.onHistoryClicked(SearchHistoryHeaderView.this, text);
            }
        }

    }
    // endregion

    public void setDiscussions(List<Discussion> discussions) {
        // Null or empty hides the card list without clearing its cards. Otherwise the list is
        // filled before it is made visible.
        if (CollectionUtils.isEmptyOrNull(discussions)) {
            ViewUtils.setVisibilityIfChanged(discussionList, GONE);
            return;
        }
        discussionList.setDiscussions(discussions);
        ViewUtils.setVisibilityIfChanged(discussionList, VISIBLE);
    }

    public void setHistories(List<String> histories) {
        if (CollectionUtils.isEmptyOrNull(histories)) {
            // Removes the tag views as well, so the next non-empty call inflates all of them
            // again.
            historyTags.removeAllViews();
            ViewUtils.setVisibilityIfChanged(historyContainer, GONE);
            ViewUtils.setVisibilityIfChanged(historyTags, GONE);
            return;
        }

        // Reuses existing tag views: extras are removed from the front and missing ones inflated
        // at the end until the child count equals the history count. For example, 5 tags and 3
        // histories removes two, and 2 tags and 4 histories inflates two.
        while (historyTags.getChildCount() > histories.size()) {
            historyTags.removeViewAt(0);
        }
        while (historyTags.getChildCount() < histories.size()) {
            // Inflated against this view for layout parameters but not attached to it; addView
            // below attaches it to the flexbox.
            ViewGroup root = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_search_history_header_history_item, this, false);
            TextView tagText = root.findViewById(R.id.view_search_history_header_item_tag_text);
            tagText.setOnClickListener(historyClickListener);

            historyTags.addView(root);
        }

        // Every tag, reused or new, gets its text and tag rewritten, so position i shows
        // histories.get(i) afterwards.
        for (int i = 0; i < histories.size(); i++) {
            String history = histories.get(i);
            TextView tagText = historyTags.getChildAt(i).findViewById(R.id.view_search_history_header_item_tag_text);
            tagText.setText(history);
            tagText.setTag(history);
        }

        ViewUtils.setVisibilityIfChanged(historyContainer, VISIBLE);
        ViewUtils.setVisibilityIfChanged(historyTags, VISIBLE);
    }

    public void setOnActionListener(ActionListener l) {
        listener = l;
    }

    /**
     * 设置是否仅显示历史搜索内容。
     */
    public void setOnlyShowHistory(boolean onlyHistory) {
        // Looks these views up on each call. The history section stays in both modes; only the
        // tips, divider and discussion section change.
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.view_search_history_header_search_tips_view), onlyHistory ? GONE : VISIBLE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.view_search_history_header_divider), onlyHistory ? GONE : VISIBLE);
        ViewUtils.setVisibilityIfChanged(findViewById(R.id.view_search_history_header_discussion_container), onlyHistory ? GONE : VISIBLE);
    }

    /**
     * SearchHistoryView turns this title on only when there are active groups.
     */
    public void setShowGroupWeeksRankingTitleView(boolean show) {
        ViewUtils.setVisibilityIfChanged(groupWeeksTitle, show ? VISIBLE : GONE);
    }

    public interface ActionListener {

        /**
         * 用户点击了更多按钮。
         */
        void onMoreClicked(SearchHistoryHeaderView view);

        /**
         * 用户点击了“最近讨论”卡片列表的“查看更多”按钮。
         */
        void onDiscussionListMoreClicked(SearchHistoryHeaderView view);

        /**
         * 用户点击了“最近讨论”卡片。
         */
        void onDiscussionClicked(SearchHistoryHeaderView view, Discussion discussion);

        /**
         * 用户点击了搜索类型
         */
        void onSearchTypeSelected(SearchHistoryHeaderView view, SearchBarView2.SearchType type);

        /**
         * 用户点击了历史搜索记录。
         */
        void onHistoryClicked(SearchHistoryHeaderView view, String text);

    }

}
