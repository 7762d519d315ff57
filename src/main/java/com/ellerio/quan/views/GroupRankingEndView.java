/*
 * Shows the footer under a ranking: a formatted hint carrying the group count, or blank text when
 * the count is zero or below. Every constructor inflates the layout and starts with the blank
 * hint.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.R;

/**
 * 显示星球排行榜的尾部提示
 */
public class GroupRankingEndView extends FrameLayout {

    private TextView hintView;

    public GroupRankingEndView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.group_ranking_end_view_layout, this);
        hintView = findViewById(R.id.ranking_hint);
        // Count 0 takes the blank branch, so the hint is empty until a real count is set.
        setRankingHint(0);
    }

    /**
     * For example, 0 or -1 clears the text, while 12 fills the format string with 12 as its single
     * argument.
     */
    public void setRankingHint(int groupCount) {
        if (groupCount <= 0) {
            hintView.setText("");
        } else {
            hintView.setText(getResources().getString(R.string.group_view_group_ranking_end_view_hint, groupCount));
        }
    }

    public GroupRankingEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupRankingEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
