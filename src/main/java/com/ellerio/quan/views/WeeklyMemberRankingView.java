/*
 * Lists members by score, highest first, one inflated row each up to a row limit, and shows an
 * empty view when there are none. Layout attributes give the title, the unit appended to each
 * score and the limit. init inflates a layout holding the title and empty view; each setRankings
 * removes all other children before adding fresh rows, so it can be called again with new data.
 * Ranks 1 to 3 show medal images and later ranks show their number.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

/**
 * 按分数从高到低展示成员排行。
 */
public class WeeklyMemberRankingView extends LinearLayout {

    private String title = "";
    private String unit = "";
    /**
     * Row limit, 5 unless the layout sets it.
     */
    private int maxCount = 5;
    private View emptyView;

    public static class RankedMember implements Comparable<RankedMember> {

        private Member member;
        private int score;

        public RankedMember(Member member, int score) {
            this.member = member;
            this.score = score;
        }

        /**
         * Arguments are swapped so sorting puts higher scores first: scores 10 and 30 sort as 30,
         * 10. Collections.sort is stable, so equal scores keep their input order.
         */
        @Override
        public int compareTo(@NonNull WeeklyMemberRankingView.RankedMember other) {
            return Integer.compare(other.score, score);
        }
    }

    public WeeklyMemberRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WeeklyMemberRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void clearItems() {
        // Walks from the last child down so a removal does not shift the children still to visit.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getId() == R.id.text_title || child.getId() == R.id.empty_view) {
                continue;
            }
            removeView(child);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_weekly_member_ranking_view, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.WeeklyMemberRankingView,
                    0, 0);
            // 1: 标题，2: 分数单位，0: 最多显示个数
            if (a.hasValue(1)) {
                title = a.getString(1);
            }
            if (a.hasValue(2)) {
                unit = a.getString(2);
            }
            if (a.hasValue(0)) {
                maxCount = a.getInt(0, maxCount);
            }
            // A TypedArray has to be recycled once read.
            a.recycle();
        }

        TextView titleTv = findViewById(R.id.text_title);
        titleTv.setText(title);
        emptyView = findViewById(R.id.empty_view);
    }

    private void bindItem(View itemView, int idx, RankedMember rankedMember) {
        // Rank view.
        ImageView rankingView = itemView.findViewById(R.id.iv_ranking);
        TextView rankingTextView = itemView.findViewById(R.id.text_ranking);
        // Ranks above 3 swap the image for plain rank text.
        if (idx > 3) {
            ViewUtils.setVisibilityIfChanged(rankingView, GONE);
            ViewUtils.setVisibilityIfChanged(rankingTextView, VISIBLE);
            rankingTextView.setText(String.valueOf(idx));
        } else {
            ViewUtils.setVisibilityIfChanged(rankingTextView, GONE);
            ViewUtils.setVisibilityIfChanged(rankingView, VISIBLE);
            rankingView.setImageResource(idx == 1
                    ? R.drawable.icon_weekly_reading_member_ranking_first
                    : (idx == 2
                    ? R.drawable.icon_weekly_reading_member_ranking_second
                    : R.drawable.icon_weekly_reading_member_ranking_third));
        }

        // Member name.
        TextView nameTextView = itemView.findViewById(R.id.text_member_name);
        nameTextView.setText(rankedMember.member.getName());

        // Score text view.
        TextView scoreTextView = itemView.findViewById(R.id.text_score);
        // Score 12 with unit "pts" reads "12 pts"; with no unit attribute the text ends in a
        // space.
        scoreTextView.setText("" + rankedMember.score + " " + unit);

        // Member avatar.
        ResizeableSimpleDraweeView avatarView =
                itemView.findViewById(R.id.sdv_avatar);
        avatarView.setImageURI(MemberUtils.getDisplayAvatar(rankedMember.member));
    }

    public void setRankings(List<RankedMember> rankings) {
        clearItems();
        if (CollectionUtils.isEmptyOrNull(rankings)) {
            // A null or empty list leaves only the title and empty view, since clearItems already
            // ran.
            emptyView.setVisibility(VISIBLE);
            return;
        } else {
            emptyView.setVisibility(GONE);
        }

        // Sorts the caller's list in place.
        Collections.sort(rankings);
        Context context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int rank = 1;
        for (RankedMember ranking : rankings) {
            View itemView = layoutInflater.inflate(
                    R.layout.layout_weekly_member_ranking_view_item, this, false);
            bindItem(itemView, rank, ranking);
            // Checked after binding: with maxCount 5, ranks 1 to 5 are added, and the sixth row is
            // bound but breaks out before addView.
            if (rank++ > maxCount) {
                break;
            }
            addView(itemView);
        }
    }
}
