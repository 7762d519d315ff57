/*
 * A bottom-sheet dialog that shows a group's topic filters as tappable tags, along with cards for
 * the latest topics and the last-read positions. The tag row is rebuilt from two GroupViewModel
 * LiveData values, the selected menu and the menu list, whenever either changes. Tapping a tag
 * posts that menu back into the same LiveData, which rebuilds the row and informs anything else
 * sharing the activity's model. The record cards are filled by updateRecordTopic, and tapping one
 * stores the topic in RecordViewModel and posts the matching preset menu. Every view access goes
 * through the binding created in onCreateView, so setup happens in onViewCreated.
 */
package com.ellerio.quan.fragments

import analytics.EventTracker
import analytics.TopicFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupMenuActivity
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.FragmentFilterTopicsNgBinding
import com.ellerio.quan.databinding.ItemTextviewBinding
import com.ellerio.quan.databinding.SubviewFilterTopicsTagItemBinding
import com.ellerio.quan.fragments.topics.fragment.TopicType
import com.ellerio.quan.objectbox.entity.ObRecordTopic
import com.ellerio.quan.objectbox.entity.OjMenu
import com.ellerio.quan.objectbox.entity.ZoneInfo
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView
import display.DensityUtils
import com.ellerio.quan.utils.ImageViewUtils
import viewmodel.GroupViewModel
import app.viewmodel.RecordViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FilterTopicsDialogFragment: Hilt_FilterTopicsDialogFragment() {

    companion object {
        fun newInstance() = FilterTopicsDialogFragment()
    }

    /**
     * Assigned in onCreateView. Most accesses use ?. and quietly do nothing without it, but the !!
     * calls in setupViewModel need it to be set.
     */
    private var views: FragmentFilterTopicsNgBinding? = null
    /**
     * Scoped to the host activity, so menuLiveData posted here reaches every other observer of the
     * activity's GroupViewModel.
     */
    val model: GroupViewModel by activityViewModels()
    val groupShareViewModel: RecordViewModel by activityViewModels()
    private val textColorWhite = Color.WHITE
    /**
     * The literal is a Long because it exceeds Int range; toInt keeps the low 32 bits, giving an
     * opaque ARGB colour int.
     */
    private val textColorDark = 0xff1a1a1a.toInt()



    /**
     * filterTopicsManager is only ever made visible here, for managers of a known group, so its
     * hidden state comes from the layout. Its click listener set here is later replaced in
     * setupViewModel, which runs after this.
     */
    private fun setupTips() {
        views?.filterTopicsQuest?.setOnClickListener {
            showTip()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        views?.filterTopicsManager?.setOnClickListener {
            GroupMenuActivity.launch(it.context, model.groupId)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val sg = SimpleGroupListManager.getInstance().get(model.groupId)
        if (sg != null) {
            if (GroupUtils.isManager(sg, Session.userId)) {
                views?.filterTopicsManager?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The popup is anchored under the title. The touch interceptor dismisses it and consumes any
     * touch reaching the popup, so a tap on the tip text closes it as well.
     */
    private fun showTip() {
        val poView = ItemTextviewBinding.inflate(LayoutInflater.from(context))
        val textView = poView.textView
        textView.setBackgroundResource(R.drawable.bg_rules)
        textView.text = getString(R.string.tips_blazon_information)
        textView.textSize = 12f
        textView.setTextColor(Color.WHITE)
        val popupWindow = PopupWindow(poView.root)
        popupWindow.isOutsideTouchable = true
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setTouchInterceptor { _, _ ->
            popupWindow.dismiss()
            true
        }
        popupWindow.showAsDropDown(views?.filterTopicsTitle)
    }

    private fun setupViewModel() {
        // Renders the current values at once. The observers below redeliver them when started, and
        // the rebuild that causes is harmless because updateFlexBox clears the row first.
        updateFlexBox(model.menuLiveData.value, model.menusLiveData.value, model.groupId)

        // FlexViewBox 上的标签状态观察
        model.menuLiveData.observe(this) { menu ->
            updateFlexBox(menu, model.menusLiveData.value, model.groupId)
        }
        model.menusLiveData.observe(this) { menus ->
            updateFlexBox(model.menuLiveData.value, menus, model.groupId)
        }

        // A null topic hides only its card; the section header is only ever shown here and in the
        // next observer, never hidden.
        model.latestTopicLiveData.observe(this) {
            if (it == null) {
                views?.vRecordTop?.root?.visibility = View.GONE
            } else {
                views?.vRecordTop?.root?.visibility = View.VISIBLE
                views?.filterTopicsEarliestLayout?.visibility = View.VISIBLE
                updateRecordTopic(views!!.vRecordTop.root, it)
            }
        }

        model.latestEssenceTopicLiveData.observe(this) {
            if (it == null) {
                views?.vRecordBottom?.root?.visibility = View.GONE
            } else {
                views?.vRecordBottom?.root?.visibility = View.VISIBLE
                views?.filterTopicsEarliestLayout?.visibility = View.VISIBLE
                updateRecordTopic(views!!.vRecordBottom.root, it)
            }
        }

        // 上次浏览内容
        val lastAllTopic = model.findRecordTopic(model.groupId, ZoneInfo.LAST_ALL)
        if (lastAllTopic == null) {
            views?.filterTopicsLastAll?.root?.visibility = View.GONE

        } else {
            views?.filterTopicsLastAll?.root?.visibility = View.VISIBLE
            views?.filterTopicsLastLayout?.visibility = View.VISIBLE

            updateRecordTopic(views!!.filterTopicsLastAll.root, lastAllTopic)
        }

        // 上次精华浏览记录
        val lastEssenceTopic = model.findRecordTopic(model.groupId, ZoneInfo.LAST_ESSENCE)
        if (lastEssenceTopic == null) {
            views?.filterTopicsLastEssence?.root?.visibility = View.GONE
        } else {
            views?.filterTopicsLastEssence?.root?.visibility = View.VISIBLE
            views?.filterTopicsLastLayout?.visibility = View.VISIBLE

            updateRecordTopic(views!!.filterTopicsLastEssence.root, lastEssenceTopic)
        }

        views?.filterTopicsManager?.setOnClickListener {
            GroupMenuActivity.launch(requireActivity(), model.groupId)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns without clearing the existing tags when the selection or list is missing or empty,
     * or when the group is not cached, so the previous tags stay on screen.
     */
    private fun updateFlexBox(nowType: OjMenu?, menus: List<OjMenu>?, groupId: Long?) {
        if (nowType == null || menus.isNullOrEmpty()) {
            return
        }
        val fullGroup = FullGroupManager.getFullGroup(groupId) ?: return

        // 只有答主才显示“问我问题”标签
        val isAnswerers = GroupUtils.isAnswerers(fullGroup, Session.userId)

        views?.flexBox?.removeAllViews()
        val showMenus = arrayListOf<OjMenu>().also {
            // Keeps menu order; the ask-me-question tag is dropped unless the current user is an
            // answerer of the group.
            menus.forEach { menu -> if (isAnswerers || menu.presetTopicsType() != TopicType.TYPE_ASK_ME_QUESTION) it.add(menu) }
        }
        showMenus.forEach { menu ->
            val tagViewBinding = SubviewFilterTopicsTagItemBinding.inflate(
                    LayoutInflater.from(context), views?.flexBox!!, false)
            val tagView = tagViewBinding.root
            val flexLp = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            flexLp.flexShrink = 0f
            flexLp.marginEnd = DensityUtils.dpToPx(requireActivity(), 12)
            tagView.layoutParams = flexLp
            // A tag is selected if it is the same menu, or shares the selection's preset type. For
            // example, a selected essence menu also highlights another essence menu with a
            // different menuId. A hashtag selection matches only by menuId, so other hashtag tags
            // stay unselected.
            val isSelect =
                    menu.menuId == nowType.menuId ||
                            nowType.presetTopicsType()?.let {
                                nowType.presetTopicsType() != TopicType.TYPE_HASHTAG && it == menu.presetTopicsType()
                            } ?: false
            val text = menu.noFlagTitle()
            if (menu.presetTopicsType() == TopicType.TYPE_ESSENCE) {
                tagViewBinding.tvText.text = menu.spanTitle(isSelect, tagView.context)
            } else {
                tagViewBinding.tvText.text = text
            }
            // The enabled flag doubles as the selected look, and the text colour is switched to
            // match.
            tagViewBinding.tvText.isEnabled = isSelect
            ImageViewUtils.setTextColor(tagViewBinding.tvText, if (isSelect) textColorWhite else textColorDark)

            // menuTipLiveData is read here, not observed, so the dot only updates when the row is
            // next rebuilt.
            tagViewBinding.redDot.visibility =
                    if (menu.presetTopicsType() == TopicType.TYPE_ESSENCE && model.menuTipLiveData.value == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            tagView.setOnClickListener {
                // postValue applies asynchronously; the menuLiveData observer then rebuilds the
                // row with this menu selected.
                model.menuLiveData.postValue(menu)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            views?.flexBox?.addView(tagView)
        }
    }

    /**
     * 更新描述文本视图的显示状态
     * 确保当其下的影响布局视图都隐藏了也包括自己的显示隐藏，反之则显示
     */
    private fun updateRecordDescriptionViewVisible() {
        // Each section header stays visible while at least one of its two cards is visible.
        // Despite its name, bottomViewVisible means either card is visible: top GONE and bottom
        // VISIBLE gives VISIBLE, and both GONE gives GONE.
        views?.filterTopicsEarliestLayout?.let {
            val topViewVisible = views?.vRecordTop?.root?.visibility == View.VISIBLE
            val bottomViewVisible = topViewVisible || views?.vRecordBottom?.root?.visibility == View.VISIBLE
            it.visibility = if (bottomViewVisible) View.VISIBLE else View.GONE
        }

        views?.filterTopicsLastLayout?.let {
            val topViewVisible = views?.filterTopicsLastAll?.root?.visibility == View.VISIBLE
            val bottomViewVisible = topViewVisible || views?.filterTopicsLastEssence?.root?.visibility == View.VISIBLE
            it.visibility = if (bottomViewVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        views = FragmentFilterTopicsNgBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onStart() {
        super.onStart()
        ((dialog as? BottomSheetDialog)?.delegate?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.layoutParams)?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Posted so the content has been measured. Setting the peek height to that height makes
        // the sheet open showing all of the content. A missing view gives a peek of 0.
        view?.post {
            val parent = view?.parent as? View
            if (parent != null) {
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                val bottomSheetBehavior = behavior as BottomSheetBehavior<*>?
                bottomSheetBehavior?.setPeekHeight(view?.measuredHeight ?: 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTips()
        setupViewModel()
    }

    fun updateRecordTopic(recordView: View, data: ObRecordTopic) {
        // The when covers every ZoneInfo value; the last-read and plain variants share a label,
        // and UNKNOWN gets an empty label.
        val zoneFinish = when (data.zoneInfo) {
            ZoneInfo.LAST_ALL, ZoneInfo.ALL -> getString(R.string.all_topic)
            ZoneInfo.LAST_ESSENCE, ZoneInfo.ESSENCE -> getString(R.string.dig_zone)
            ZoneInfo.UNKNOWN -> ""
        }
        recordView.findViewById<TextView>(R.id.sub_user_name)?.apply {
            text = data.ownerName
            // Group owners get one name colour and everyone else another.
            ImageViewUtils.setTextColor(
                this, if (data.isGroupOwner) { 0xfffda956.toInt() } else { 0xff567895.toInt() }
            )
        }


        recordView.findViewById<TextView>(R.id.sub_time)?.text =
                DateUtils2.formatMinuteDate(data.createTime)

        recordView.findViewById<TextView>(R.id.sub_zone)?.text = zoneFinish

        recordView.findViewById<TextView>(R.id.sub_description)?.text = data.display
        recordView.findViewById<View>(R.id.sub_top)?.visibility = if (data.isGroupOwner) {
            View.VISIBLE
        } else {
            View.GONE
        }

        recordView.findViewById<View>(R.id.sub_owner)?.visibility = if (data.isGroupOwner) {
            View.VISIBLE
        } else {
            View.GONE
        }

        recordView.findViewById<View>(R.id.sub_guest)?.visibility = if (data.isGroupGuest) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Only set when a reading time exists; otherwise the view keeps whatever text it already
        // had.
        if (data.recordTime > 0) {
            recordView.findViewById<TextView>(R.id.space_record)?.text =
                    resources.getString(
                            R.string.dot_last_reading_topics,
                            DateUtils2.formatMinuteDate(data.recordTime))
        }

        // Two-step dismiss: the first tap reveals sub_hide, and a tap while it is visible hides
        // the whole card, recomputes the section headers, and asks the model to sync that zone.
        // Without sub_hide, the tap is only tracked.
        recordView.findViewById<View>(R.id.sub_expand)?.setOnClickListener {
            val hideView = recordView.findViewById<View>(R.id.sub_hide)
            if (hideView == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            if (hideView.visibility == View.VISIBLE) {
                recordView.visibility = View.GONE
                updateRecordDescriptionViewVisible()
                model.syncGroupTopics(data.groupId, data.zoneInfo)
            } else {
                hideView.visibility = View.VISIBLE
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        recordView.findViewById<ForegroundSimpleDraweeView>(R.id.sub_cover)?.setImageURI(data.avatarUrl)
        recordView.findViewById<View>(R.id.space_entry)?.setOnClickListener {
            // The last-read and plain zones store the topic and post the same preset menu. Only
            // ALL and ESSENCE also send a last-reading event, and only when the group is in
            // SimpleGroupListManager. UNKNOWN does nothing beyond the click tracking.
            when (data.zoneInfo) {
                ZoneInfo.UNKNOWN -> {
                }
                ZoneInfo.LAST_ALL -> {
                    groupShareViewModel.topic.value = data
                    model.menuLiveData.postValue(OjMenu.fromPresetTypeAllTopics())
                }
                ZoneInfo.LAST_ESSENCE -> {
                    groupShareViewModel.topic.value = data
                    model.menuLiveData.postValue(OjMenu.fromPresetTypeTopics(TopicType.TYPE_ESSENCE))
                }
                ZoneInfo.ALL -> {
                    groupShareViewModel.topic.value = data
                    model.menuLiveData.postValue(OjMenu.fromPresetTypeAllTopics())
                    SimpleGroupListManager.getInstance().get(data.groupId)?.let { group ->
                        EventTracker.trackGroupLastReadingItemClick(group, TopicFilter.AllTopic)
                    }
                }
                ZoneInfo.ESSENCE -> {
                    groupShareViewModel.topic.value = data
                    model.menuLiveData.postValue(OjMenu.fromPresetTypeTopics(TopicType.TYPE_ESSENCE))
                    SimpleGroupListManager.getInstance().get(data.groupId)?.let { group ->
                        EventTracker.trackGroupLastReadingItemClick(group, TopicFilter.DigestTopic)
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
