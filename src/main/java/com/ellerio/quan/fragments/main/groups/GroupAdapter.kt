/*
 * Feeds one RecyclerView with the user's groups, followed by a tail of extra rows: a padding row,
 * a RECOMMEND row, a SECTION row for recommend users only, and then the example groups.
 * getItemCount, getItemViewType, onBindViewHolder and the example click handler all place the tail
 * behind groups.size through getTypeOffset, so they must change together. reloadGroups rebuilds
 * the group list from SimpleGroupListManager. Each of the other lists is replaced or appended by
 * its setter, followed by a full refresh.
 */
package com.ellerio.quan.fragments.main.groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.data.ExampleGroupBean
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.GroupCardView
import com.ellerio.quan.views.GroupListView
import analytics.EventTracker
import app.checkin3.ViewStyle

class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps each swipe row's open or closed state, keyed by group id, across recycling;
     * setOpenOnlyOne below closes an open row when another one opens.
     */
    private val viewBinderHelper = ViewBinderHelper()
    /**
     * Called by the example-group clear confirmation before the example rows are dropped.
     */
    private var onClearListener: (() -> Unit)? = null

    //adapter展示数据
    private var style: ViewStyle = ViewStyle.LIST_STYLE
    /**
     * The user's own groups, at positions 0 to groups.size - 1; every other row position is
     * derived from this size.
     */
    private val groups: MutableList<Group> = ArrayList()
    /**
     * recommendGroups and featuredGroups feed the RECOMMEND row, rankingGroups feeds the SECTION
     * row, and exampleGroups fill the rows after both.
     */
    private val recommendGroups: MutableList<Group> = ArrayList()
    private val featuredGroups: MutableList<Group> = ArrayList()
    private val rankingGroups: MutableList<Group> = ArrayList()
    private val exampleGroups: MutableList<ExampleGroupBean> = ArrayList()
    /**
     * The order of the tail rows; its indices drive getTypeOffset and its size drives
     * getHeaderCount.
     */
    private val viewTypes = listOf(RECOMMEND_VIEW_TYPE, SECTION_VIEW_TYPE, EXAMPLE_GROUP_VIEW_TYPE)

    init {
        viewBinderHelper.setOpenOnlyOne(true)
    }

    private fun createRecommendViewHolder(parent: ViewGroup): GroupRankingHolder {
        return GroupRankingHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_rankings_item, parent, false)
        )
    }

    private fun createGroupCardViewHolder(parent: ViewGroup): GroupCardViewHolder {
        return GroupCardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group_card, parent, false) as GroupCardView
        )
    }

    private fun createExampleGroupViewHolder(parent: ViewGroup): ExampleGroupViewHolder {
        val holder = ExampleGroupViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_example_group, parent, false)
        )
        // Listeners are attached once per holder and look the item up by position at click time,
        // so they stay correct after the holder is rebound to another example.
        holder.itemView.setOnClickListener { view -> onExampleGroupClick(holder, this, view) }
        holder.moreView.setOnClickListener { view -> onExampleGroupMoreClick(this, view) }
        return holder
    }

    /**
     * Counts the rows between the groups and the examples: padding, RECOMMEND and SECTION for
     * recommend users (3), or padding and RECOMMEND otherwise (2).
     */
    private fun getHeaderCount(): Int {
        val recommendUser = GroupUtils.isRecommendUser(groups, Session.userId)
        val headerCount = viewTypes.size
        return if (recommendUser) {
            headerCount
        } else {
            headerCount - 1
        }
    }

    // Offset of a header type behind the group items; the section header is skipped for non-recommend users
    private fun getTypeOffset(viewType: Int): Int {
        val recommendUser = GroupUtils.isRecommendUser(groups, Session.userId)
        val viewTypes = viewTypes
        // For recommend users this gives RECOMMEND 1, SECTION 2 and EXAMPLE 3. Otherwise RECOMMEND
        // stays 1, SECTION becomes 0 and EXAMPLE drops to 2. An offset of 0 lands on groups.size,
        // which getItemViewType reports as the padding row, so the SECTION row never appears for
        // these users.
        val typeIndex = viewTypes.indexOf(viewType) + 1

        return if (recommendUser) {
            typeIndex
        } else {
            when (typeIndex) {
                viewTypes.indexOf(SECTION_VIEW_TYPE) + 1 -> {
                    0
                }
                in (viewTypes.indexOf(SECTION_VIEW_TYPE) + 2)..viewTypes.size -> {
                    typeIndex - 1
                }
                else -> {
                    typeIndex
                }
            }
        }
    }

    private fun createGroupListViewHolder(parent: ViewGroup): GroupStickyHolder {
        return GroupStickyHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group_list, parent, false) as GroupListView
        )
    }

    private fun createPaddingViewHolder(parent: ViewGroup): CreateGroupEntryHolder {
        return CreateGroupEntryHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.main_group_padding_item, parent, false)
        )
    }

    private fun createDividerViewHolder(parent: ViewGroup): CreateGroupItemHolder {
        return CreateGroupItemHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.main_group_divider_item, parent, false)
        )
    }

    private fun createSectionViewHolder(parent: ViewGroup): RecommendedGroupsHolder {
        return RecommendedGroupsHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invite_code_entry, parent, false)
        )
    }

    /**
     * Each setter copies the given items into the adapter's own list, so later changes to the
     * caller's list have no effect until the setter is called again.
     */
    fun setFeaturedGroups(groups: List<Group>) {
        this.featuredGroups.clear()
        this.featuredGroups.addAll(groups)

        notifyDataSetChanged()
    }

    fun setRankingGroups(groups: List<Group>) {
        this.rankingGroups.clear()
        this.rankingGroups.addAll(groups)

        notifyDataSetChanged()
    }

    fun setRecommendGroups(groups: List<Group>) {
        this.recommendGroups.clear()
        this.recommendGroups.addAll(groups)

        notifyDataSetChanged()
    }

    /**
     * A style change alters every group row's view type and the padding row, so the whole list is
     * refreshed.
     */
    fun setStyle(style: ViewStyle) {
        this.style = style
        notifyDataSetChanged()
    }

    fun getStyle(): ViewStyle {
        return style
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any view type not listed here throws, so each type that getItemViewType can return needs
        // a case here.
        return when (viewType) {
            VIEW_TYPE_CARD -> createGroupCardViewHolder(parent)
            VIEW_TYPE_LIST -> createGroupListViewHolder(parent)
            CONTENT_PADDING -> createPaddingViewHolder(parent)
            DIVIDER_PADDING -> createDividerViewHolder(parent)
            EXAMPLE_GROUP_VIEW_TYPE -> createExampleGroupViewHolder(parent)
            RECOMMEND_VIEW_TYPE -> createRecommendViewHolder(parent)
            SECTION_VIEW_TYPE -> createSectionViewHolder(parent)
            else -> throw Exception("ViewTypeNotSupport")
        }
    }

    override fun getItemCount(): Int {
        var itemCount = 0

        // With no groups the adapter shows nothing at all, not even the tail rows or the example
        // groups.
        if (!CollectionUtils.isEmptyOrNull(groups)) {
            itemCount += groups.size
        } else {
            return 0
        }

        // Example: 5 groups, a recommend user and 2 examples give 5 + 3 + 2 = 10 rows: 0-4 are
        // groups, 5 padding, 6 RECOMMEND, 7 SECTION, and 8-9 examples.
        itemCount += getHeaderCount()

        itemCount += exampleGroups.size

        return itemCount
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder.itemViewType) {
            VIEW_TYPE_CARD -> {
                val group = groups[position]
                val groupCardViewHolder = holder as GroupCardViewHolder
                val groupIds = SimpleGroupListManager.getInstance().sortedStickyGroupIds
                val isSticky = groupIds.contains(group.id)
                groupCardViewHolder.bind(group, isSticky)
            }
            VIEW_TYPE_LIST -> {
                val group = groups[position]
                // Binding with the group id as the key restores the right swipe state when this
                // view is reused for another group.
                viewBinderHelper.bind(
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout),
                    group.id.toString(),
                )

                val groupListViewHolder = holder as GroupStickyHolder
                val groupIds = SimpleGroupListManager.getInstance().sortedStickyGroupIds
                val isSticky = groupIds.contains(group.id)
                groupListViewHolder.bind(group, isSticky)
            }
            DIVIDER_PADDING -> {
            }
            CONTENT_PADDING -> {
            }
            RECOMMEND_VIEW_TYPE -> {
                val rankingHolder = holder as GroupRankingHolder
                rankingHolder.bindRankings(recommendGroups, featuredGroups, style)
            }
            SECTION_VIEW_TYPE -> {
                val recommendedGroupsHolder = holder as RecommendedGroupsHolder
                recommendedGroupsHolder.bindGroups(rankingGroups, style)
            }
            EXAMPLE_GROUP_VIEW_TYPE -> {
                // In the 10-row example, position 8 gives 8 - 5 - 3 = 0. For a non-recommend user
                // the first example sits at 7, and 7 - 5 - 2 = 0.
                val index = position - groups.size - getTypeOffset(EXAMPLE_GROUP_VIEW_TYPE)
                val group = exampleGroups[index]
                val exampleGroupViewHolder = holder as ExampleGroupViewHolder
                // Only the first example shows the title row, and only the one at index 41 shows
                // the end view; all others show neither.
                when (index) {
                    0 -> exampleGroupViewHolder.bind(group, true, false, style)
                    41 ->
                        exampleGroupViewHolder.bind(group, false, true, style)
                    else -> exampleGroupViewHolder.bind(group, false, false, style)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val isListStyle = ViewStyle.LIST_STYLE == style
        // Positions past groups.size are tail rows; any position that matches neither header
        // offset is an example row.
        if (position > groups.size) {
            return when {
                position == groups.size + getTypeOffset(RECOMMEND_VIEW_TYPE) -> {
                    RECOMMEND_VIEW_TYPE
                }
                position == groups.size + getTypeOffset(SECTION_VIEW_TYPE) -> {
                    SECTION_VIEW_TYPE
                }
                else -> {
                    EXAMPLE_GROUP_VIEW_TYPE
                }
            }
        } else if (position == groups.size) {
            return if (isListStyle) {
                CONTENT_PADDING
            } else {
                DIVIDER_PADDING
            }
        }
        return if (isListStyle) {
            VIEW_TYPE_LIST
        } else {
            VIEW_TYPE_CARD
        }
    }

    fun removeGroupById(groupId: Long): Group? {
        // Only the first group with this id is removed; a null result means nothing changed and no
        // refresh was sent.
        val removeIndex = groups.indexOfFirst { it.id == groupId }
        return if (removeIndex >= 0) {
            val group = groups.removeAt(removeIndex)
            notifyDataSetChanged()
            group
        } else {
            null
        }
    }

    // Newest join time first
    class JoinTimeComparator : Comparator<Group> {

        override fun compare(o1: Group, o2: Group): Int {
            // The arguments are swapped so that a later join time sorts earlier.
            return compareValues(o2.userSpecific.joinTime, o1.userSpecific.joinTime)
        }
    }

    // Sticky groups first, then groups without a saved order, then groups in their saved order
    fun reloadGroups() {
        groups.clear()
        // Null entries and groups with isSquare set are left out. Each id lookup removes the group
        // it finds from adapterGroups, so every group lands in one bucket only and ids with no
        // matching group are skipped. Groups that no id claims stay in the middle bucket. This
        // method sends no change notification itself.
        val adapterGroups: MutableList<Group> = SimpleGroupListManager.getInstance().all.filterNotNull().filter { !it.isSquare }.toMutableList()
        val stickyGroupIds = SimpleGroupListManager.getInstance().sortedStickyGroupIds
        val normalGroupIds = SimpleGroupListManager.getInstance().sortedGroupIds
        val stickyGroups: MutableList<Group> = ArrayList()
        for (stickyGroupId in stickyGroupIds) {
            val index = adapterGroups.indexOfFirst { it.id == stickyGroupId }
            if (index != -1) {
                stickyGroups.add(adapterGroups.removeAt(index))
            }
        }
        val sortGroups: MutableList<Group> = ArrayList()
        for (sortedGroupId in normalGroupIds) {
            val index = adapterGroups.indexOfFirst { it.id == sortedGroupId }
            if (index != -1) {
                sortGroups.add(adapterGroups.removeAt(index))
            }
        }

        if (adapterGroups.size > 1) {
            adapterGroups.sortWith(JoinTimeComparator())
        }
        this.groups.addAll(stickyGroups)
        this.groups.addAll(adapterGroups)
        this.groups.addAll(sortGroups)
    }

    fun moveGroup(
        fromAdapterIndex: Int,
        toAdapterIndex: Int,
        isSticky: Boolean,
    ) {
        // Adapter indices double as indices into the sticky id list. That holds only while
        // reloadGroups has put the sticky groups first and both indices fall inside that block.
        // Example: moving 2 to 0 turns [A, B, C] into [C, A, B] in both lists.
        val group = groups.removeAt(fromAdapterIndex)
        groups.add(toAdapterIndex, group)
        if (isSticky) {
            val stickyGroupIds = SimpleGroupListManager.getInstance().sortedStickyGroupIds
            val stickyGroupIdList = stickyGroupIds.toMutableList()
            val temp = stickyGroupIdList[fromAdapterIndex]
            stickyGroupIdList.removeAt(fromAdapterIndex)
            stickyGroupIdList.add(toAdapterIndex, temp)
            SimpleGroupListManager.getInstance().sortedStickyGroupIds = stickyGroupIdList
        }
        notifyItemMoved(fromAdapterIndex, toAdapterIndex)
    }

    fun addExampleGroups(data: List<ExampleGroupBean>) {
        // Appends, so calling it again adds the items once more rather than replacing them.
        exampleGroups.addAll(data)
        notifyDataSetChanged()
    }

    fun getSortedStickyGroups(): List<Group> {
        // Returns groups in sticky id order, skipping ids that have no group in the current list.
        val stickyGroupIds = SimpleGroupListManager.getInstance().sortedStickyGroupIds
        val stickyGroups: MutableList<Group> = ArrayList()
        for (id in stickyGroupIds) {
            groups.find { it.id == id }?.let {
                stickyGroups.add(it)
            }
        }
        return stickyGroups
    }

    fun setOnClearListener(listener: (() -> Unit)?) {
        onClearListener = listener
    }

    fun getGroups(): List<Group> {
        // Returns the backing list itself, so callers see every later change to it.
        return groups
    }

    /**
     * True for the RECOMMEND, SECTION and example rows; false for group rows and the padding row.
     */
    fun isSpecialViewType(position: Int): Boolean {
        return when (getItemViewType(position)) {
            RECOMMEND_VIEW_TYPE -> true
            SECTION_VIEW_TYPE -> true
            EXAMPLE_GROUP_VIEW_TYPE -> true
            else -> false
        }
    }

    companion object {
        private const val VIEW_TYPE_CARD = 1
        private const val VIEW_TYPE_LIST = 2
        private const val CONTENT_PADDING = 6
        private const val DIVIDER_PADDING = 5
        private const val RECOMMEND_VIEW_TYPE = 8
        private const val EXAMPLE_GROUP_VIEW_TYPE = 7
        private const val SECTION_VIEW_TYPE = 9

        @JvmStatic
        fun isListLikeStyle(viewStyle: Int): Boolean {
            // Compares against the group row view type values 1 and 2, so it is true only for a
            // list or card group row type.
            return viewStyle == VIEW_TYPE_CARD || viewStyle == VIEW_TYPE_LIST
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onExampleGroupMoreClick(
            adapter: GroupAdapter,
            view: View,
        ) {
            // Asks before clearing the example groups: the clear button runs onClearConfirmed, and
            // the cancel button dismisses the dialog.
            val tipDialog = AlertDialogPlus(view.context)
            tipDialog.setMessage(view.context.getString(R.string.example_group_clear_tips))
            tipDialog.setPositiveButton(view.context.getString(R.string.clear)) {
                onClearConfirmed(adapter, it)
            }
            tipDialog.setNegativeButton(view.context.getString(R.string.cancel)) {
                onDialogDismissClick(tipDialog, it)
            }
            tipDialog.show()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onClearConfirmed(
            adapter: GroupAdapter,
            dialog: AlertDialogPlus,
        ) {
            // Confirming invokes the listener, removes every example row with a full refresh,
            // stores false through setShowExampleGroup in AppPrefs and records a tracking event.
            adapter.onClearListener?.invoke()
            adapter.exampleGroups.clear()
            adapter.notifyDataSetChanged()
            AppPrefs.getInstance().setShowExampleGroup(false)
            EventTracker.trackReferenceDontTipClick()
        }

        private fun onDialogDismissClick(
            dialogPlus: AlertDialogPlus,
            dialog: AlertDialogPlus,
        ) {
            dialogPlus.dismiss()
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onExampleGroupClick(
            holder: ExampleGroupViewHolder,
            adapter: GroupAdapter,
            view: View,
        ) {
            // Uses layoutPosition with the same offset as onBindViewHolder to find the clicked
            // example, then opens its group and tracks the click.
            val itemPosition =
                holder.layoutPosition - adapter.groups.size -
                    adapter.getTypeOffset(EXAMPLE_GROUP_VIEW_TYPE)
            val group = adapter.exampleGroups[itemPosition]
            GroupActivity.startGroup(
                view.context,
                group.group_id,
            )
            EventTracker.trackReferenceGroupItemClick(group.group_id)

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
