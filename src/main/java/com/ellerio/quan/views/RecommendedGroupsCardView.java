/*
 * Shows a card of recommended groups under a title bar, and keeps the content area hidden until at
 * least one group is bound. setGroups reuses one item view per group, grows or trims the container
 * to match the list, binds each group through RecommendViewBinder and stores the group as the
 * item's tag. A single shared click listener reads that tag back and reports the group to the
 * OnActionListener. The title bar's action click is forwarded as onTitleAction, and setLoading
 * only drives the title bar's spinner.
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

import binder.RecommendViewBinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

public class RecommendedGroupsCardView extends FrameLayout {

    /**
     * 处理多个子 View 点击事件
     */
    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // With no listener the click is still tracked, then ignored.
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Object tag = v.getTag();
            // A view whose tag is not a Group is not reported to the listener, but the click is
            // still tracked.
            if (tag instanceof Group) {
                actionListener.onGroupClick(RecommendedGroupsCardView.this, (Group) tag);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * View 事件监听器。
     */
    public interface OnActionListener {
        /**
         * 标题栏动作按钮点击事件。
         */
        void onTitleAction(RecommendedGroupsCardView view);

        /**
         * 推荐小组点击事件。
         */
        void onGroupClick(RecommendedGroupsCardView view, Group group);
    }

    /**
     * One instance serves every item view, and it tells the items apart by their tag, not by which
     * view was clicked.
     */
    private final OnClickListenerImpl clickListener = new OnClickListenerImpl();

    private OnActionListener actionListener;

    private View contentView;
    private RecommendedTitleView2 titleView;
    private ViewGroup groupContainer;

    public RecommendedGroupsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendedGroupsCardView(@NonNull Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.recommended_groups_card_view, this);
        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.title);
        groupContainer = findViewById(R.id.group_container);
        titleView.setTitle(getResources().getString(R.string.common_recommended_groups_title));
        titleView.setOnActionListener(v -> onTitleViewClick(v));
        // The content starts hidden, so the card shows only its title until setGroups supplies a
        // non-empty list.
        ViewUtils.setVisibilityIfChanged(contentView, GONE);
    }

    private void onTitleViewClick(RecommendedTitleView2 view) {
        if (actionListener != null) {
            actionListener.onTitleAction(this);
        }
    }

    public void setGroups(List<Group> groups) {
        if (groups == null) {
            groups = Collections.emptyList();
        }
        // Children are reused rather than rebuilt. With 3 children and 5 groups, two items are
        // appended here; with 3 children and 2 groups, the last child is removed below, leaving
        // one child per group.
        while (groups.size() > groupContainer.getChildCount()) {
            RecommendedGroupItemView itemView = new RecommendedGroupItemView(getContext());
            itemView.setOnClickListener(clickListener);
            groupContainer.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        while (groups.size() < groupContainer.getChildCount()) {
            groupContainer.removeViewAt(groupContainer.getChildCount() - 1);
        }
        // Each child is rebound and re-tagged, so a reused view never keeps the previous group's
        // data or tag.
        for (int i = 0; i < groups.size(); i++) {
            Group group = groups.get(i);
            RecommendedGroupItemView itemView =
                (RecommendedGroupItemView) groupContainer.getChildAt(i);
            RecommendViewBinder.bindGroup(itemView, group);
            itemView.setTag(group);
        }
        // A null or empty list hides the whole content area again.
        ViewUtils.setVisibilityIfChanged(contentView, groups.size() == 0 ? GONE : VISIBLE);
    }

    public void setLoading(boolean loading) {
        titleView.setLoading(loading);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }
}
