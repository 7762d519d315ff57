/*
 * Shows one group's check-ins for a single status in a paged list, where members can join or open
 * a check-in and managers can publish a new one. The factory stores Params, and onCreateView reads
 * them back before inflating the binding and subscribing to EventBus. onViewCreated wires the
 * views and loads the first page. Each loadCheckins response rebuilds or extends mCheckins and
 * switches between the content, loading, error and empty views. A CheckinChangedEvent for this
 * group then adds, removes or reloads items, and every change to mCheckins is followed by
 * notifyDataSetChanged so CheckinAdapter stays in step.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import api.events.CheckinChangedEvent
import api.events.GroupEventType
import api.ApiResult
import api.ErrorParser
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.activities.CheckinTopicsActivity
import com.ellerio.quan.activities.RequestJoinCheckinsActivity
import com.ellerio.quan.activities.SetCheckinActivity
import com.ellerio.quan.activities.TopicEditorActivity
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.CheckinStatus
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.databinding.FragmentGroupCheckinsBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupCheckinsRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.CheckinCardView
import com.ellerio.quan.views.MultiStateView
import java.util.Objects
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupCheckinsFragment : BaseFragment() {

    /**
     * Zero means no group was set; parseParams accepts only a positive id.
     */
    private var mGroupId: Long = 0L
    /**
     * Picks the request scope and gates publishing and live inserts, which happen only for
     * ONGOING.
     */
    private var mStatus: CheckinStatus? = null
    private val mClickCheckinActionListener = CheckinClickListener()
    private var views: FragmentGroupCheckinsBinding? = null
    /**
     * Shared backing list for CheckinAdapter, the publish limit check and the load-more cursor;
     * later pages are appended to its end.
     */
    private val mCheckins = arrayListOf<Checkin>()
    private val mAdapter = CheckinAdapter()

    /**
     * Runs only after the binding exists; every call goes through views?, so a null binding turns
     * it into a no-op.
     */
    private fun initViews() {
        // 点击状态页重新加载
        views?.multiStateView?.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener { v ->
            loadCheckins(null, CHECKINS_LOAD_COUNT_EVERY_TIME, false, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The createTime of the last loaded item is the cursor for the next page; with an empty
        // list the cursor is null, so onResult replaces rather than appends.
        views?.listView?.setOnLoadMoreListener { loadCheckins(if (mCheckins.size > 0) mCheckins[mCheckins.size - 1].createTime else null, CHECKINS_LOAD_COUNT_EVERY_TIME, true, false) }
        views?.btnToPublish?.setOnClickListener { v ->
            publishCheckin()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        views?.btnPublishCheckin?.setOnClickListener { v ->
            publishCheckin()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Uses the cached FullGroup; if the group is not cached, the button stays hidden even for
        // a manager.
        val fullGroup = FullGroupManager.getFullGroup(mGroupId)
        views?.btnPublishCheckin?.visibility =
                if (mStatus == CheckinStatus.ONGOING && fullGroup != null && CurrentUserUtils.isGroupManager(fullGroup)) View.VISIBLE else View.GONE

        views?.listView?.adapter = mAdapter
    }


    /**
     * Fetches up to count check-ins older than endTime; a null endTime or append=false replaces
     * the list, otherwise the page is added after the existing items.
     */
    private fun loadCheckins(endTime: Long?, count: Int, append: Boolean, showLoading: Boolean) {
        if (showLoading) {
            showLoading()
        }

        val builder = GetGroupCheckinsRequest.GroupCheckinsBuilder(mGroupId, object : GetGroupCheckinsRequest.GroupCheckinsBuilderBase() {
            override fun onResult(result: ApiResult, respData: GetGroupCheckinsRequest.GetGroupCheckinsResponse?) {
                // The response can arrive after the activity is gone, and then nothing is touched.
                if (!ActivityUtils.isActive(activity)) {
                    return
                }
                // On failure the list is left as it was and the error view is shown, and tapping
                // it reloads from the first page.
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                    showErrorResult()
                    return
                }
                val checkins = respData?.checkins
                // The list is cleared only once the response is in, so old items stay visible
                // while the request runs.
                if (endTime == null /*刷新*/ || !append /*不是上滑加载更多*/) {
                    mCheckins.clear()
                }
                views?.listView?.finishLoadMore()
                // A full page suggests more remain: with count 20, 20 results keep load-more on,
                // while 12 results or null checkins turn it off.
                views?.listView?.setLoadMoreEnable(checkins?.size != null && checkins.size >= count)
                checkins?.let {
                    mCheckins.addAll(it)
                }
                mAdapter.notifyDataSetChanged()

                if (mCheckins.size == 0) {
                    showEmptyResult()
                } else {
                    showContentResult()
                }
            }
        })
        // Any status outside these three sends a null scope.
        builder.setScope(when (mStatus) {
            CheckinStatus.ONGOING -> GetGroupCheckinsRequest.CheckinScope.ONGOING
            CheckinStatus.OVER -> GetGroupCheckinsRequest.CheckinScope.OVER
            CheckinStatus.CLOSED -> GetGroupCheckinsRequest.CheckinScope.CLOSED
            else -> null
        })
        builder.setEndTime(endTime)
        builder.setCount(count.toLong())
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * Not joined and still ongoing opens the join request; anything else opens the topics list.
     * userSpecific, joined, checkinId and title must be non-null or the !! throws.
     */
    private fun onClickedCheckinCard(checkin: Checkin) {
        if (activity == null) {
            return
        }

        val hasJoined = checkin.userSpecific!!.joined!!
        if (!hasJoined && checkin.isOngoingStatus()) {
            RequestJoinCheckinsActivity.start(requireActivity(), checkin, mGroupId)
        } else {
            CheckinTopicsActivity.launch(requireActivity(), checkin.checkinId!!, mGroupId, checkin.title!!)
        }
    }

    /**
     * A new check-in is inserted at the top only when content is already showing; in the loading,
     * error or empty state the event is dropped, and the item appears only after a later reload.
     */
    private fun handleAddCheckin(checkin: Checkin) {
        if (mStatus != CheckinStatus.ONGOING) {
            return
        }
        if (views?.multiStateView?.viewState == MultiStateView.VIEW_STATE_CONTENT/*已有内容*/) {
            mCheckins.add(0, checkin)
            showContentResult()
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Reloads the first page with the loading state instead of patching the single item in place.
     */
    private fun handleUpdateCheckin(checkin: Checkin) {
        loadCheckins(null, CHECKINS_LOAD_COUNT_EVERY_TIME, false, true)
    }

    /**
     * Removes only the first item with a matching checkinId; Objects.equals also treats two null
     * ids as equal. The view falls back to the empty state when nothing is left.
     */
    private fun handleRemoveCheckin(checkin: Checkin) {
        val iterator = mCheckins.iterator()
        while (iterator.hasNext()) {
            val c = iterator.next()
            if (Objects.equals(c.checkinId, checkin.checkinId)) {
                iterator.remove()
                break
            }
        }
        mAdapter.notifyDataSetChanged()

        if (mCheckins.size == 0) {
            showEmptyResult()
        } else {
            showContentResult()
        }
    }

    /**
     * Returns true only for a positive group id and a non-null status; a null groupId keeps the
     * current mGroupId.
     */
    private fun parseParams(): Boolean {
        val param = param
        if (param is Params) {
            if (param.groupId != null) {
                mGroupId = param.groupId
            }
            mStatus = param.status
        }
        return mGroupId > 0 && mStatus != null
    }

    /**
     * The limit is checked against the loaded items: with 8 ongoing check-ins loaded, the dialog
     * is shown instead of SetCheckinActivity.
     */
    private fun publishCheckin() {
        if (activity == null || mStatus != CheckinStatus.ONGOING) {
            return
        }
        if (mCheckins.size < CHECKINS_ONGOING_COUNT_LIMIT) {
            SetCheckinActivity.launch(requireActivity(), mGroupId)
        } else {
            AlertDialogPlus(requireContext()).apply {
                setMessage(StringResUtils.getFormattedString(R.string.decorate_checkin_publish_count, GroupCheckinsFragment.CHECKINS_ONGOING_COUNT_LIMIT))
                setPositiveButton(R.string.already_known, null)
                show()
            }
        }
    }

    /**
     * Passed through newInstanceWithParam in create and read back in parseParams.
     */
    private data class Params(val groupId: Long?, val status: CheckinStatus?)

    /**
     * A single instance is attached to every card the adapter builds.
     */
    private inner class CheckinClickListener : CheckinCardView.CheckinActionListener {
        override fun onCardClick(view: CheckinCardView, checkin: Checkin) {
            onClickedCheckinCard(checkin)
        }

        /**
         * Uses the same join rule as a card tap; a joined or non-ongoing check-in opens the topic
         * editor with its checkinDays.
         */
        override fun onActionClick(view: CheckinCardView, checkin: Checkin) {
            val hasJoined = checkin.userSpecific!!.joined!!
            if (!hasJoined && checkin.isOngoingStatus()) {
                RequestJoinCheckinsActivity.start(view.context, checkin, mGroupId)
            } else {
                val activity = activity
                if (activity != null) {
                    TopicEditorActivity.startForCheckin(activity, mGroupId, checkin.checkinId!!, checkin.checkinDays)
                }
            }
        }
    }

    private inner class CheckinAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return mCheckins.size
        }

        override fun getItem(i: Int): Any {
            return mCheckins[i]
        }

        /**
         * Ids are positions, so they shift whenever an item is inserted at the top or removed.
         */
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * A recycled view is cast directly, because this adapter only ever creates CheckinCardView
         * rows.
         */
        override fun getView(i: Int, contentView: View?, viewGroup: ViewGroup?): View {
            val cardView: CheckinCardView
            if (contentView == null) {
                cardView = CheckinCardView(activity)
                cardView.setupOnClickActionListener(mClickCheckinActionListener)
            } else {
                cardView = contentView as CheckinCardView
            }
            val checkin = getItem(i) as Checkin
            cardView.setCheckin(checkin)
            return cardView
        }
    }

    /**
     * Invalid params yield a null view, so onViewCreated never runs and the fragment does not
     * register with EventBus.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!parseParams()) {
            return null
        }
        views = FragmentGroupCheckinsBinding.inflate(inflater, container, false)
        // Registration lasts for the view's lifetime and ends in onDestroyView.
        EventBus.getDefault().register(this)
        return views!!.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so the list and views can be changed directly here.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckinChangedEvent) {
        if (event.groupId != mGroupId) {
            return
        }
        val checkin = event.checkin ?: return
        // ADD inserts, REMOVE and EXIT remove, and any other type reloads the list.
        if (event.type === GroupEventType.ADD) {
            handleAddCheckin(checkin)
        } else if (event.type === GroupEventType.REMOVE || event.type === GroupEventType.EXIT) {
            handleRemoveCheckin(checkin)
        } else {
            handleUpdateCheckin(checkin)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // Load-more is switched on before the first request, and the response turns it off if the
        // page is short.
        views?.listView?.setLoadMoreEnable(true)
        loadCheckins(null, CHECKINS_LOAD_COUNT_EVERY_TIME, false, true)
    }

    private fun showContentResult() {
        views?.multiStateView?.visibility = View.VISIBLE
        views?.vEmptyResult?.visibility = View.GONE
        views?.multiStateView?.showContent()

        Logger2.log(TAG, "" + mCheckins.size)
    }

    /**
     * Hides the multi-state view and shows a separate empty view. Its text and publish button
     * depend on status and role: non-ongoing lists get a plain tip, managers of an ongoing list
     * get the publish button, and members get a member tip.
     */
    private fun showEmptyResult() {
        views?.multiStateView?.visibility = View.GONE
        views?.vEmptyResult?.visibility = View.VISIBLE

        if (mStatus != CheckinStatus.ONGOING) {
            views?.tvNoCheckinsTips?.setText(R.string.empty_result_view_not_ongoing_checkins_text)
            views?.btnToPublish?.visibility = View.GONE
        } else {
            val fullGroup = FullGroupManager.getFullGroup(mGroupId)
            if (fullGroup != null && CurrentUserUtils.isGroupManager(fullGroup)) {
                views?.tvNoCheckinsTips?.setText(R.string.empty_result_view_manager_checkins_text)
                views?.btnToPublish?.visibility = View.VISIBLE
            } else {
                views?.tvNoCheckinsTips?.setText(R.string.empty_result_view_member_checkins_text)
                views?.btnToPublish?.visibility = View.GONE
            }
        }
    }

    private fun showErrorResult() {
        views?.multiStateView?.visibility = View.VISIBLE
        views?.vEmptyResult?.visibility = View.GONE
        views?.multiStateView?.showError()
    }

    private fun showLoading() {
        views?.multiStateView?.visibility = View.VISIBLE
        views?.vEmptyResult?.visibility = View.GONE
        views?.multiStateView?.showLoading()
    }

    companion object {
        private const val TAG = "GroupCheckinsFragment"
        /**
         * The highest number of loaded ongoing check-ins before publishing is refused with a
         * dialog.
         */
        private const val CHECKINS_ONGOING_COUNT_LIMIT = 8   // 进行中的打卡最大数
        /**
         * Page size, which is also the threshold for keeping load-more on.
         */
        private const val CHECKINS_LOAD_COUNT_EVERY_TIME = 20
        /**
         * groupId and status may be null here; parseParams rejects them later, at view creation.
         */
        fun create(context: Context,
                   groupId: Long?,
                   status: CheckinStatus?): GroupCheckinsFragment {
            return newInstanceWithParam(context, GroupCheckinsFragment::class.java, Params(
                    groupId, status))
        }
    }
}
