/*
 * Shows the placeholder for a ranking with no groups; its only behaviour is passing taps on the
 * action hint view to a listener. Every constructor inflates the same layout and sets up that
 * click handler.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;

/**
 * 星球排行榜的空视图
 */
public class GroupRankingEmptyView extends FrameLayout {

    private OnActionListener actionListener;

    public GroupRankingEmptyView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * attrs is accepted but not read here.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.group_ranking_empty_view_layout, this);
        View actionView = findViewById(R.id.action_hint);
        actionView.setOnClickListener(v -> onActionClick(v));
    }

    @SensorsDataInstrumented
    private void onActionClick(View view) {
        // Without a listener the tap does nothing else, but it is still reported to analytics
        // tracking.
        if (actionListener != null) {
            actionListener.onAction(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public GroupRankingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GroupRankingEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /**
     * Receives the empty view itself. GroupRankingListView answers this by asking its own listener
     * to refresh.
     */
    public interface OnActionListener {
        void onAction(GroupRankingEmptyView emptyView);
    }
}
