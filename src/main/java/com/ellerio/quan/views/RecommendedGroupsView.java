/*
 * Shows a replaceable list of recommended groups under a title bar, rebuilding one child item view
 * per group each time a new list is set. setGroups copies the list and refreshGroups rebuilds the
 * container from that copy. Each item carries its Group as its view tag, and one shared click
 * listener reads the tag back to tell the OnActionListener which group was tapped. Replacement
 * clicks on the title bar go to the same listener, and the loading flag is passed to the title
 * view; callers supply all data.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellerio.quan.R;
import com.ellerio.quan.models.Group;
import com.ellerio.quan.models.helpers.GroupCoverUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : 推荐的小组的刷新Replacement视图. 这是个Pure View, 没有数据缓存内功.</p>
 */
public class RecommendedGroupsView extends FrameLayout {
    private RecommendedTitleView titleView;
    private ViewGroup container;

    /**
     * Private copy of the last list passed in, so later changes to the caller's list do not change
     * what is shown until setGroups is called again.
     */
    private final List<Group> groups = new ArrayList<>();
    /**
     * One listener instance serves every item; it finds the group through the view tag instead of
     * holding a per-item reference.
     */
    private final ItemClickListener clickListener = new ItemClickListener();

    /**
     * May be null; the notify methods then drop clicks silently.
     */
    private OnActionListener listener;

    public RecommendedGroupsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RecommendedGroupsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_recommended_groups, this);
        titleView = (RecommendedTitleView) findViewById(R.id.v_title);
        container = (ViewGroup) findViewById(R.id.v_container);
        // Title-bar replacement taps are reported as onReplacementClicked with this view as the
        // source.
        titleView.setOnClickReplacementView(view -> notifyReplacementClicked());
    }

    // 设置需要展示的新的项目
    public void setGroups(List<Group> groups) {
        // Clearing first means a null argument empties the list and the container instead of
        // keeping the old items.
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
        refreshGroups();
    }

    // 设置整个控件的加载状态
    public void setLoading(boolean loading) {
        titleView.setLoading(loading);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    // 刷新小组
    private void refreshGroups() {
        // Every refresh discards all existing item views before adding new ones, so setting two
        // groups twice leaves two children, not four.
        container.removeAllViews();
        for (Group group : groups) {
            // Null entries are skipped, so the item count can be lower than the list size.
            if (group != null) {
                View view = createGroupItemView(group);
                container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    // 创建小组的整个视图
    private View createGroupItemView(Group group) {
        RecommendedGroupItemView view = new RecommendedGroupItemView(getContext());
        view.setBgUrl(GroupCoverUrls.getCoverUrl(group).toString());
        view.setGroupName(group.getName());

        // Prefers the preformatted member count text and falls back to the numeric count only when
        // that text is null or empty.
        if (!TextUtils.isEmpty(group.getMemberCountText())) {
            view.setMemberCount(group.getMemberCountText());
        } else {
            view.setMemberCount(group.getMemberCount());
        }

        view.setPayment(group);
        view.setGroupDesc(group.getDescription());
        // ItemClickListener reads this tag to recover the group on click.
        view.setTag(group);
        view.setOnClickListener(clickListener);

        return view;
    }

    ////////////////////
    // 小组视图的点击监听

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // The instanceof check also rejects a null tag, so a view without a Group tag reports
            // nothing.
            if (tag instanceof Group) {
                notifyGroupClicked((Group) tag);
            }
        }
    }

    //////////////
    // 通知监听者
    private void notifyReplacementClicked() {
        if (listener != null) {
            listener.onReplacementClicked(this);
        }
    }

    private void notifyGroupClicked(Group group) {
        if (listener != null) {
            listener.onGroupClicked(this, group);
        }
    }

    ///////////////////
    // 对外的回调监听

    public interface OnActionListener {
        // Replacement视图的点击
        void onReplacementClicked(RecommendedGroupsView v);

        // 小组视图的点击
        void onGroupClicked(RecommendedGroupsView v, Group group);
    }
}
