/*
 * Shows a titled block of recommended groups with a "replacement" action. Tapping replacement
 * tracks the click, starts the title's loading state and, after 500ms, posts MarkerEventB on the
 * default EventBus. bindGroups ends that loading state when new data is bound. updateGroupItems
 * grows or shrinks the container's item views to match the list, binds each one and stores its
 * Group in the view tag. Item clicks read that tag, track the click and open either the group or
 * its preview.
 */
package com.ellerio.quan.fragments.main.groups

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.RecommendedGroupItemView
import com.ellerio.quan.views.RecommendedTitleView2

import analytics.DiscoverSection
import analytics.EventTracker
import analytics.PageSource
import analytics.RoleResolver

import app.checkin3.PaySource
import app.checkin3.ViewStyle

import api.events.MarkerEventB

import org.greenrobot.eventbus.EventBus

/**
 * 推荐群
 */
@StabilityInferred(parameters = 0)
class RecommendedGroupsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rootLayout: LinearLayout = itemView.findViewById(R.id.layout_root)
    private val titleView: RecommendedTitleView2 = itemView.findViewById(R.id.vTitleView)

    private val groupsContainer: LinearLayout = itemView.findViewById(R.id.groupsContainer)
    private val divider: View = itemView.findViewById(R.id.divider)

    /**
     * The title text and hidden divider are set once per holder, not on each bind.
     */
    init {
        titleView.setTitle(StringResUtils.getString(R.string.main_groups_recommended_groups))
        divider.visibility = View.GONE

        titleView.replacementView.setOnClickListener { onReplacementClicked(it) }
    }

    private fun onReplacementClicked(view: View) {
        EventTracker.trackRecommendAnotherClick(PageSource.GroupListView)

        // 展示“换一批”动效，并且延迟发送数据刷新通知，让“换一批”动效动起来
        titleView.setLoading(true)
        MainHandler.postDelayed({ postRefreshEvent() }, 500L)
    }

    /**
     * Fills one item view from a group: background image, name, member count, payment state and
     * description.
     */
    private fun bindGroupItem(itemView: RecommendedGroupItemView, group: Group) {
        itemView.setBgUrl(GroupUtils.getBackgroundUri(group).toString())
        itemView.setGroupName(group.name)
        // TextUtils.isEmpty is true for both null and "". The estimated count is used when it has
        // text, otherwise the exact membersCount.
        if (!TextUtils.isEmpty(group.estimatedMembersCount)) {
            itemView.setMemberCount(group.estimatedMembersCount)
        } else {
            itemView.setMemberCount(group.membersCount)
        }
        itemView.setPayment(group)
        itemView.setGroupDesc(group.description)
    }

    private fun openGroup(
        groupId: Long?,
        paySource: PaySource,
        saViewSource: DiscoverSection
    ) {
        // A missing id makes the click do nothing.
        if (groupId == null) return
        val context = itemView.context
        // Groups the user has already joined open directly. Any other group opens its preview,
        // carrying the pay source and discover section.
        if (CurrentUserUtils.joinedGroup(groupId)) {
            GroupActivity.startGroup(context = context, groupId = groupId)
        } else {
            GroupPreviewActivity.start(context, groupId, GroupPreviewActivity.OpenSource(paySource, saViewSource))
        }
    }

    private fun onGroupItemClicked(view: View) {
        // The tag is set to the Group in updateGroupItems, so the clicked view carries its group.
        val group = view.tag as Group
        EventTracker.trackRecommendGroupClick(
            group.id,
            RoleResolver.getGroupType(group),
            PageSource.GroupListView
        )

        openGroup(group.id, PaySource.RECOMMEND_GROUP, DiscoverSection.RecommendGroup)
    }

    /**
     * Padding matches GroupRankingHolder for list style: 20dp sides and 16dp bottom. Other styles
     * use no padding at all.
     */
    fun bindGroups(groups: List<Group>, recyclerViewStyle: ViewStyle) {
        if (ViewStyle.LIST_STYLE == recyclerViewStyle) {
            rootLayout.setPadding(DensityUtils.dpToPx(20f).toInt(), 0, DensityUtils.dpToPx(20f).toInt(), DensityUtils.dpToPx(16f).toInt())
        } else {
            rootLayout.setPadding(0, 0, 0, 0)
        }
        updateGroupItems(groups)
        // Ends the loading animation that onReplacementClicked started, once the refreshed list is
        // bound.
        titleView.setLoading(false)
    }

    fun updateGroupItems(groups: List<Group>?) {
        // A null list is treated as empty, which removes every item and hides the container.
        val list = groups ?: emptyList()

        // Example: 3 groups with 1 child adds 2 views, while 3 groups with 5 children removes the
        // last 2. A click listener is attached only when a view is created, so reused views keep
        // theirs.
        while (list.size > groupsContainer.childCount) {
            val item = RecommendedGroupItemView(itemView.context)
            item.setOnClickListener { onGroupItemClicked(it) }
            groupsContainer.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        while (list.size < groupsContainer.childCount) {
            groupsContainer.removeViewAt(groupsContainer.childCount - 1)
        }

        for (i in list.indices) {
            val group = list[i]
            val itemView = groupsContainer.getChildAt(i) as RecommendedGroupItemView
            bindGroupItem(itemView, group)
            // The click handler reads the group back from this tag.
            itemView.tag = group
        }
        ViewUtils.setVisibilityIfChanged(groupsContainer, if (list.isEmpty()) View.GONE else View.VISIBLE)
    }

    private fun postRefreshEvent() {
        // The event carries no data. Whatever receives it must reload and call bindGroups,
        // otherwise the title keeps loading.
        EventBus.getDefault().post(MarkerEventB())
    }
}
