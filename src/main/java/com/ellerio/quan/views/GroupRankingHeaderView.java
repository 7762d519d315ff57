/*
 * Shows the header above a ranking list: a title, an optional icon, and a time-range area that
 * swaps with a placeholder. Every constructor inflates the layout, then clears the title and the
 * time range, so the placeholder shows by default. setTimeRange keeps exactly one of the
 * placeholder and the range area visible.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 提供显示关于星球排行榜
 */
public class GroupRankingHeaderView extends FrameLayout {

    private TextView titleView;
    private View emptyRangeView;
    private View rangeView;
    private TextView timeRangeView;
    private ImageView iconView;

    public GroupRankingHeaderView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.group_ranking_header_view_layout, this);
        titleView = findViewById(R.id.hint);
        emptyRangeView = findViewById(R.id.time_range_placeholder);
        rangeView = findViewById(R.id.time_range);
        timeRangeView = findViewById(R.id.tv_time_range);
        iconView = findViewById(R.id.image_side);
        setTitle("");
        setTimeRange("");
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A resource id above 0 is shown. Zero or a negative value, such as the -1 the list header
     * passes for unknown types, hides the icon but keeps its space.
     */
    public void setIcon(int iconRes) {
        if (iconRes > 0) {
            iconView.setImageResource(iconRes);
            ViewUtils.setVisibilityIfChanged(iconView, VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(iconView, INVISIBLE);
        }
    }

    /**
     * Exposes the title's TextView directly; GroupRankingListView keeps it in its own titleView
     * field.
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Null or empty text shows the placeholder and removes the range area; non-empty text does the
     * reverse. The text is set in both cases, so null also clears the old range.
     */
    public void setTimeRange(String timeRange) {
        boolean emptyTimeRange = TextUtils.isEmpty(timeRange);
        ViewUtils.setVisibilityIfChanged(emptyRangeView, emptyTimeRange ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(rangeView, emptyTimeRange ? GONE : VISIBLE);
        timeRangeView.setText(timeRange);
    }

    public GroupRankingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupRankingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
