/*
 * A scrolling suggestion list for the hashtag being typed in search. setData() shows the typed
 * hashtag as a highlighted header and, below it, the candidate hashtags whose inner title matches
 * the typed text, with prefix matches first and then earlier match positions. The header and each
 * result row carry their Hashtag as the view tag, and one shared click listener passes that tag on
 * to the panel listener. Result rows are cached by position and reused across calls, and scroll
 * changes go to an optional scroll listener.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.data.Hashtag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.TextMatcher;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 用于搜索界面正在输入的话题#的可选列表。
 */
public class SearchHashtagPanel extends ScrollView {

    private LinearLayout contentLayout;
    private LinearLayout resultContainer;
    private TextView headerView;

    private HashtagClickListener panelClickListener;
    private ScrollListener scrollListener;

    /**
     * Shared by the header and every result row; it works only from each view's Hashtag tag.
     */
    private ViewOnClickListener itemClickListener = new ViewOnClickListener();
    /**
     * Row cache indexed by position. It only grows, so a shorter result list leaves the extra rows
     * detached but kept for reuse.
     */
    private List<TextView> itemViews = new ArrayList<>();

    public SearchHashtagPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SearchHashtagPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_search_hashtag_panel, this);
        contentLayout = findViewById(R.id.view_search_hashtag_panel_content_container);
        headerView = findViewById(R.id.view_search_hashtag_panel_header);
        resultContainer = findViewById(R.id.view_search_hashtag_panel_result_container);

        headerView.setClickable(true);
        headerView.setOnClickListener(itemClickListener);
        // Runs the null case so the panel starts with its content invisible rather than empty but
        // shown.
        setData(null, null);
    }

    /**
     * 设置当前手动输入的话题信息，和可选的话题列表，会自动进行匹配。
     */
    public void setData(@Nullable Hashtag inputHashtag, @Nullable List<Hashtag> hashtagList) {
        if (inputHashtag == null) {
            ViewUtils.setVisibilityIfChanged(contentLayout, INVISIBLE);
            return;
        } else {
            ViewUtils.setVisibilityIfChanged(contentLayout, VISIBLE);
        }

        bindHeader(inputHashtag);
        List<HashtagMatch> matches = findMatches(inputHashtag, hashtagList);
        boolean hasMatch = !CollectionUtils.isEmptyOrNull(matches);
        // Every child except the header and the divider is shown only when there is at least one
        // match, so the header and divider stay visible for any non-null input.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View v = contentLayout.getChildAt(i);
            if (v.getId() == R.id.view_search_hashtag_panel_header
                    || v.getId() == R.id.view_search_hashtag_panel_divider_view) {
                continue;
            }
            ViewUtils.setVisibilityIfChanged(v, hasMatch ? VISIBLE : GONE);
        }

        if (!hasMatch) {
            return;
        }

        showMatches(matches);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private void bindHeader(Hashtag hashtag) {
        String title = hashtag.getDisplayTitle();
        headerView.setTag(hashtag);
        // Highlights from index 1 to the end, so the first character of the title stays plain. For
        // example, a five-character title gets characters 1 to 4 highlighted.
        highlight(headerView, title, 1, title.length());
    }

    private List<HashtagMatch> findMatches(@Nullable Hashtag inputHashtag, @Nullable List<Hashtag> hashtagList) {
        if (inputHashtag == null || CollectionUtils.isEmptyOrNull(hashtagList)) {
            return Collections.emptyList();
        }

        String pattern = inputHashtag.getNoFlagTitle();
        List<HashtagMatch> matches = new ArrayList<>();
        for (Hashtag hashtag : hashtagList) {
            String text = hashtag.getLeftFlagTitle();
            // A title of fewer than three characters would leave an empty inner text or make the
            // substring below fail, so it is skipped.
            if (text.length() < 3) {
                continue;
            }
            // Matching runs on the title without its first and last characters, so the match
            // offsets are relative to this inner text and not to the display title.
            text = text.substring(1, text.length() - 1);
            TextMatcher.MatchResult matchResult = TextMatcher.match(text, pattern);
            if (matchResult == null) {
                continue;
            }
            HashtagMatch match = new HashtagMatch();
            match.hashtag = hashtag;
            match.textMatch = matchResult;
            matches.add(match);
        }
        // Collections.sort is stable, so matches the comparator ties keep their order from
        // hashtagList.
        Collections.sort(matches, matchComparator);
        return matches;
    }

    private void showMatches(List<HashtagMatch> matches) {
        // Detaches all rows first, because the cached rows are re-added and a view that still has
        // a parent cannot be added again.
        resultContainer.removeAllViews();
        for (int i = 0; i < matches.size(); i++) {
            HashtagMatch hashtagMatch = matches.get(i);
            TextView v = obtainItemView(i);
            resultContainer.addView(v);

            v.setTag(hashtagMatch.hashtag);

            String title = hashtagMatch.hashtag.getDisplayTitle();
            // Shifts inner-text offsets into display-title offsets. For example, a match with
            // start 0 and end 3 highlights from 1 to 5; if the range falls outside the title,
            // highlight() shows it without a span.
            int start = hashtagMatch.textMatch.getStart() + 1;
            int end = hashtagMatch.textMatch.getEnd() + 2;
            highlight(v, title, start, end);
        }
    }

    private TextView obtainItemView(int position) {
        if (position >= itemViews.size()) {
            TextView v = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_search_hashtag_panel_item, resultContainer, false);
            v.setOnClickListener(itemClickListener);
            itemViews.add(v);
            return v;
        } else {
            return itemViews.get(position);
        }
    }

    /**
     * 文字高亮。
     */
    private void highlight(TextView v, String text, int start, int end) {
        Spannable spannable = new SpannableString(text);
        // The span is added only for a valid range within the text. Otherwise the plain text is
        // still set, so a bad offset does not throw here.
        if (start >= 0 && end <= text.length() && start <= end) {
            spannable.setSpan(new ForegroundColorSpan(ThemeColors.highlightColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        v.setText(spannable);
    }

    /**
     * For example, a prefix match at start 2 sorts before a non-prefix match at start 0, and among
     * non-prefix matches start 1 sorts before start 4. Equal prefix status and equal start compare
     * as 0.
     */
    Comparator<HashtagMatch> matchComparator = new Comparator<HashtagMatch>() {
        @Override
        public int compare(HashtagMatch first, HashtagMatch second) {
            TextMatcher.MatchResult firstMatch = first.textMatch;
            TextMatcher.MatchResult secondMatch = second.textMatch;
            // 前缀匹配优先
            if (firstMatch.isPrefixMatch() && !secondMatch.isPrefixMatch()) {
                return -1;
            }
            if (!firstMatch.isPrefixMatch() && secondMatch.isPrefixMatch()) {
                return 1;
            }
            // 匹配的索引少的优先
            if (firstMatch.getStart() < secondMatch.getStart()) {
                return -1;
            }
            if (firstMatch.getStart() > secondMatch.getStart()) {
                return 1;
            }
            return 0;
        }
    };

    private static class HashtagMatch {

        Hashtag hashtag;
        TextMatcher.MatchResult textMatch;

    }

    // region scroll change
    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangedListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    // endregion

    // region click
    public interface HashtagClickListener {
        void onHashtagClick(Hashtag hashtag);
    }

    public void setPanelOnClickListener(HashtagClickListener listener) {
        panelClickListener = listener;
    }

    private class ViewOnClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // A null tag, such as on the header before any hashtag is bound, is ignored. Nothing
            // happens either while no panel listener is set.
            Hashtag hashtag = (Hashtag) view.getTag();
            if (hashtag == null) {
                return;
            }
            if (panelClickListener != null) {
                panelClickListener.onHashtagClick(hashtag);
            }
        }

    }
    // endregion

}
