/*
 * Binds one group row inside a swipe-reveal layout whose hidden menu offers stick or unstick. bind
 * stores the group and its sticky flag, styles the row and fills in the cover, name, diamond and
 * info label. Stick and unstick copy the id orders from SimpleGroupListManager, edit the copies
 * and send them in a SetSelfPreferencesRequest. Only a successful reply writes the lists back to
 * the manager, closes the menu and makes the GroupAdapter reload. The info label shows either
 * renewal details or the unread topic count.
 */
package com.ellerio.quan.fragments.main.groups

import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.SetSelfPreferencesRequest
import com.ellerio.quan.utils.ToastUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.views.GroupListView

import app.cache.UnreadTopicCountCache

import api.ApiResult
import api.ErrorParser

/**
 * [Group] item ViewHolder, support "置顶/取消置顶".
 */
@StabilityInferred(parameters = 0)
class GroupStickyHolder(itemView: GroupListView) : RecyclerView.ViewHolder(itemView) {
    private val itemRoot: View = itemView.findViewById(R.id.itemLayout)
    private val stickyLabel: View = itemView.findViewById(R.id.vStick)
    private val unstickLabel: View = itemView.findViewById(R.id.vUnStick)
    private val swipeLayout: SwipeRevealLayout = itemView.findViewById(R.id.swipeLayout)

    /**
     * The constructor's view is kept here with its GroupListView type, because the inherited
     * itemView only offers View methods such as findViewById.
     */
    private val groupListView = itemView

    /**
     * This stays null until bind gets a non-null group. Until then the click handlers return
     * early.
     */
    private var group: Group? = null
    /**
     * Read by callers through isSticky().
     */
    private var sticky = false
    
    init {
        itemRoot.setOnClickListener {
            onItemClicked(it)
        }
        stickyLabel.setOnClickListener {
            onStickClicked(it)
        }
        unstickLabel.setOnClickListener {
            onUnstickClicked(it)
        }
    }
    
    private fun onItemClicked(v: View) {
        val clickedGroup = group ?: return
        GroupActivity.startGroup(v.context, clickedGroup.id!!)
        // The cached unread count is reset to 0 and saved in the background. bindRenewLabel then
        // redraws the label, so the badge clears at once unless the row shows renewal instead.
        UnreadTopicCountCache.setUnreadCount(clickedGroup.id!!, 0)
        UnreadTopicCountCache.saveToDiskAsync()
        bindRenewLabel(clickedGroup)
    }
    
    private fun onStickClicked(view: View) {
        Logger2.log("groupSticky", "vStick clicked")
        val id = group?.id ?: return
        // The copy leaves the manager's list untouched until the server confirms. The id is
        // appended, so the new sticky group goes last among the stickies.
        val stickyGroups = SimpleGroupListManager.getInstance().sortedStickyGroupIds.toMutableList()
        stickyGroups.add(id)
        // Passing null for groups sends null sorts. On success it also skips updating
        // sortedGroupIds.
        saveGroupOrder(stickies = stickyGroups, groups = null/** null表示保持原状*/)
    }
    
    private fun onUnstickClicked(view: View) {
        Logger2.log("groupSticky", "unStick clicked")
        val id = group?.id ?: return

        val stickyGroups = SimpleGroupListManager.getInstance().sortedStickyGroupIds.toMutableList()
        stickyGroups.removeAll { it == id } // 从置顶列表中移除
        val sortedGroups = SimpleGroupListManager.getInstance().sortedGroupIds.toMutableList()
        // Example: with sortedGroupIds [5, 7, 9], unsticking 7 gives [7, 5, 9], so the group heads
        // the normal list.
        sortedGroups.removeAll { it == id }
        sortedGroups.add(0, id) // 加入 sortedGroups 首位

        saveGroupOrder(stickies = stickyGroups, groups = sortedGroups)
    }

    private fun bindRenewLabel(group: Group) {
        // Renewal info shows only when all four hold: renewal is allowed, membership needs
        // renewal, and the group is neither high risk nor locked.
        if (group.policies.isAllowMemberRenew && group.userSpecific.isMembershipNeedRenew
            && !group.isHighRisk && !group.isLocked
        ) {
            var info = itemView.context.getString(R.string.wait_renew)
            val expiredGroup =
                SimpleGroupListManager.getInstance().expiredGroups.find {
                    it.groupId == group.id
                }
            // If the group has no entry in expiredGroups, days falls back to 0 and only the
            // wait-renew text shows.
            val days = expiredGroup?.remainingDays ?: 0L
            if (days > 0) {
                // Example: 30 days shows "30" on a second line, and 1200 shows "999+".
                val daysInfo = if (days <= 999) days.toString() else "999+"
                info = "$info\n${itemView.context.getString(R.string.group_membership_remaining_days, daysInfo)}"
            }
            // This text color differs from the one used for unread counts.
            groupListView.setInfo(info, 0xfff57f59.toInt())
        } else {
            // Square groups always count as 0 unread, so their label is empty.
            val unreadCount = if (group.isSquare) 0 else UnreadTopicCountCache.getUnreadCount(group.id!!)
            val unreadLabel = when {
                unreadCount <= 0 -> "" // 0显示为空
                unreadCount <= 999 -> unreadCount.toString()
                else -> "999+"
            }
            groupListView.setInfo(unreadLabel, 0xff16b998.toInt())
        }
    }

    /**
     * Called only from the stick and unstick handlers. The lists passed in become the new local
     * state once the request succeeds.
     */
    private fun saveGroupOrder(stickies: List<Long>, groups: List<Long>? = null) {
        val request = SetSelfPreferencesRequest.SetSelfPreferencesRequestBuilder(
            object : SetSelfPreferencesRequest.SetSelfPreferencesBuilderBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: SetSelfPreferencesRequest.SetSelfPreferencesResponse?
                ) {
                    // On failure the parsed error is shown as a toast. The menu stays open and the
                    // manager's lists keep their old order.
                    if (result.isFailed) {
                        val info = ErrorParser.getResultMessage(result)
                        ToastUtils.show(info.toString())
                    } else {
                        // 关闭展开的侧滑菜单
                        swipeLayout.close(true)

                        // 成功修改了置顶/排序信息，更新本地内存数据，并立刻刷新列表
                        SimpleGroupListManager.getInstance().sortedStickyGroupIds = stickies
                        if (groups != null) SimpleGroupListManager.getInstance().sortedGroupIds = groups

                        // If the holder is not bound to a GroupAdapter, the local lists are still
                        // updated but the list is not refreshed.
                        val adapter = bindingAdapter as? GroupAdapter
                        if (adapter != null) {
                            // Groups are reloaded from the updated manager before
                            // notifyDataSetChanged, so every row rebinds with its new sticky flag.
                            adapter.reloadGroups()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
            .setSorts(groups)
            .setStickies(stickies)
            .build()
        // The request is sent with this holder as its tag.
        RequestTagHandler.instance.sendRequest(this, request)
    }

    fun bind(group: Group?, isSticky: Boolean) {
        // A null group leaves the previous binding and click target in place.
        if (group == null) return
        this.group = group
        sticky = isSticky
        // Sticky rows get a different background color from normal rows.
        itemRoot.background = when (isSticky) {
            true -> ColorDrawable(0xfff5f6f7.toInt())
            false -> ColorDrawable(0xffffffff.toInt())
        }
        // Exactly one of the two swipe-menu labels is visible: unstick for sticky rows, stick for
        // all others.
        stickyLabel.visibility = if (isSticky) View.GONE else View.VISIBLE
        unstickLabel.visibility = if (isSticky) View.VISIBLE else View.GONE
        groupListView.setCoverUri(GroupUtils.getBackgroundUri(group))
        groupListView.setGroupName(group.name)
        groupListView.setDiamondVisible(group.isPaymentGroup)
        bindRenewLabel(group)
    }
    
    /**
     * Gives callers access to the swipe layout so they can open or close the menu from outside.
     */
    fun getSwipeRevealLayout() = swipeLayout

    fun isSticky() = sticky

}
