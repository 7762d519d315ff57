/*
 * Shows the members who joined a check-in on two swipeable pages: page 0 lists those who have not
 * checked in today and page 1 those who have. onCreate accepts only the Params built by start(),
 * finishing at once if the check-in is missing. It then builds both lists and the pager, and fires
 * one statistics request plus the first page of each list in parallel. Each list pages backward by
 * join time, 20 users at a time, until a page comes back empty. The header combines the
 * statistics' joined count with the caller's today count. The check-in owner also gets a remind
 * button that stays disabled once a reminder is recorded in AppPrefs for today.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityCheckinJoinedMembersBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.request.GetCheckinJoinedUsersRequest
import com.ellerio.quan.network.apireq.request.GetGroupCheckinsStatisticsRequest
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.service.CheckinService
import com.ellerio.quan.network.retrofit.service.CheckinStatistics
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.SimpleMembersListView
import api.ApiResult
import api.ErrorParser
import app.checkin3.CheckinStatus2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** 已参与打卡的人，包括未打卡的，以及已经打卡的。 */
class CheckinJoinedMembersActivity : BaseActivity() {
    /**
     * Inflated only after readArguments succeeds; initViews and refreshHeader both rely on it.
     */
    private lateinit var views: ActivityCheckinJoinedMembersBinding

    private var groupId = 0L
    private lateinit var checkin: Checkin
    /**
     * Starts as the caller's value and is replaced by each successful loadStatistics result; while
     * null the header shows loading text.
     */
    private var checkinStatistics: CheckinStatistics? = null
    /**
     * Supplied by the caller and never reloaded here; refreshHeader treats null as 0.
     */
    private var todayCheckinsCount: Int? = null

    private lateinit var checkinedView: SimpleMembersListView
    private lateinit var uncheckinedView: SimpleMembersListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before initViews, which reads the lateinit checkin; with bad arguments the
        // activity closes without inflating anything.
        if (!readArguments()) {
            finish()
            return
        }

        setWindowBgStatusBarColorResource(R.color.c2f62e8_100)
        views = ActivityCheckinJoinedMembersBinding.inflate(layoutInflater)
        setContentView(views.root)
        initViews()

        // The three requests are independent: each callback only touches its own list or the
        // statistics field, so their arrival order does not matter.
        loadStatistics()
        loadMembers(checkined = true, beforeTime = null)
        loadMembers(checkined = false, beforeTime = null)
    }

    private fun readArguments(): Boolean {
        // Params is private, so only start() can produce accepted arguments; a null or foreign
        // param type returns false.
        val params = getParam() as? Params ?: return false
        if (params.checkin == null) {
            return false
        }

        groupId = params.groupId
        checkin = params.checkin
        checkinStatistics = params.checkinStatistics
        todayCheckinsCount = params.todayCheckinsCount
        return true
    }

    private fun initViews() {
        checkinedView = SimpleMembersListView(this)
        uncheckinedView = SimpleMembersListView(this)
        val onActionListener = MemberActionListener()
        checkinedView.setOnActionListener(onActionListener)
        uncheckinedView.setOnActionListener(onActionListener)

        // 设置已打卡列表的滑动分页
        checkinedView.getRecyclerView().setLoadMoreListener({
            // A null last user means the list is still empty, so there is no time bound to page
            // from; the loading flag is reset so load-more does not stay stuck.
            val lastJoinedUser = checkinedView.getLastJoinedUser() ?: run {
                checkinedView.getRecyclerView().setLoadingMore(false)
                return@setLoadMoreListener
            }
            // The bound is one below the last shown user's jointTime, e.g. 1000 becomes 999.
            loadMembers(true, lastJoinedUser.jointTime - 1)
        }, 3)

        // 设置未打卡列表的滑动分页
        uncheckinedView.getRecyclerView().setLoadMoreListener({
            val lastJoinedUser = uncheckinedView.getLastJoinedUser() ?: run {
                uncheckinedView.getRecyclerView().setLoadingMore(false)
                return@setLoadMoreListener
            }
            loadMembers(false, lastJoinedUser.jointTime - 1)
        }, 3)

        views.tbBar.setOnBackClickListener {
            onBackPressed()
        }

        views.viewPager.let { vp ->
            vp.adapter = MembersPagerAdapter()
            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Position 1 is the checked-in page, matching the order in
                    // MembersPagerAdapter.instantiateItem.
                    this@CheckinJoinedMembersActivity.switchTab(isShowCheckinedTab = position == 1)
                }
            })
        }
        // The pager opens on item 0, the unchecked list, and the initial page does not trigger
        // onPageSelected, so the tabs are set here to match.
        switchTab(isShowCheckinedTab = false)

        views.vCheckined.setOnClickListener {
            // Changing the item fires onPageSelected, which updates the tabs, so the click
            // handlers never call switchTab themselves.
            views.viewPager.setCurrentItem(1, false)
        }
        views.vUncheckined.setOnClickListener {
            views.viewPager.setCurrentItem(0, false)
        }
        views.vSendRemind.setOnClickListener {
            sendReminder()
        }

        // Only the check-in's owner sees the remind button; everyone else gets it removed from the
        // layout.
        val isCreator = checkin.owner?.userId == Session.userId
        if (isCreator) {
            views.vSendRemind.visibility = VISIBLE

            // 如果今天已经提醒过了，则使一键催打卡按钮失效
            val remindedToday =
                AppPrefs.getInstance().isRemindCheckinToday(Session.userId, checkin.checkinId ?: 0)
            views.vSendRemind.isEnabled = !remindedToday
            // The icon and label copy the container's enabled state so they render as disabled
            // too.
            views.ivBell.isEnabled = views.vSendRemind.isEnabled
            views.tvSendRemind.isEnabled = views.vSendRemind.isEnabled
        } else {
            views.vSendRemind.visibility = GONE
        }

        refreshHeader()
    }

    private fun loadMembers(checkined: Boolean, beforeTime: Long?) {
        val view = if (checkined) checkinedView else uncheckinedView
        // A null beforeTime marks the first page, which shows no load-more indicator; only later
        // pages set and clear it.
        if (beforeTime != null) {
            view.getRecyclerView().setLoadingMore(true)
        }

        val builder = GetCheckinJoinedUsersRequest.CheckinJoinedUsersBuilder(
            groupId,
            checkin.checkinId ?: 0,
            object : GetCheckinJoinedUsersRequest.CheckinJoinedUsersListener() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetCheckinJoinedUsersRequest.RespData?
                ) {
                    // The callback can arrive after the activity is finishing, and the views are
                    // not touched then.
                    if (isFinishing) {
                        return
                    }

                    if (beforeTime != null) {
                        view.getRecyclerView().setLoadingMore(false)
                    }

                    if (!result.isFailed) {
                        val joinedUsers = respData?.joinedUsers ?: emptyList()
                        // Only an empty page ends paging. A non-empty page shorter than 20 still
                        // leaves hasMore true, so one more request is needed to reach the end.
                        if (joinedUsers.isNotEmpty()) {
                            view.addJoinedUsers(joinedUsers)
                            view.getRecyclerView().setHasMore(true)
                        } else {
                            // 到底了，没有更多了
                            view.getRecyclerView().setHasMore(false)
                        }

                        // Runs for both empty and non-empty pages; on failure only a toast is
                        // shown and hasMore is left unchanged.
                        view.updateEmptyState()
                    } else {
                        val errMsg = ErrorParser.getResultMessage(result)
                        ToastUtils2.postLong(errMsg)
                    }
                }
            }
        )
        // The filter picks which of the two lists this request feeds; a null endTime asks for the
        // first page.
        builder.filter = if (checkined) CheckinStatus2.CHECKINED else CheckinStatus2.UNCHECKINED
        builder.endTime = beforeTime
        builder.count = 20
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    private fun sendReminder() {
        // The button is disabled before the request to block repeat taps; only a network failure
        // re-enables it.
        views.vSendRemind.isEnabled = false
        views.ivBell.isEnabled = views.vSendRemind.isEnabled
        views.tvSendRemind.isEnabled = views.vSendRemind.isEnabled

        val service = ApiRetrofit.retrofit.create(CheckinService::class.java)
        service.reminders(groupId, checkin.checkinId ?: 0).enqueue(object : Callback<Resp<Any>> {
            override fun onFailure(call: Call<Resp<Any>>, t: Throwable) {
                ToastUtils2.postShort(getString(R.string.network_error_when_sending_reminder))
                views.vSendRemind.isEnabled = true
                views.ivBell.isEnabled = views.vSendRemind.isEnabled
                views.tvSendRemind.isEnabled = views.vSendRemind.isEnabled
            }

            override fun onResponse(call: Call<Resp<Any>>, response: Response<Resp<Any>>) {
                // A missing body counts as not succeeded and falls to the error branch.
                if (response.body()?.succeeded == true) {
                    ToastUtils2.postShort(getString(R.string.reminder_already_sent_to_unchecked_members))

                    // 记录提醒的时间，用于判断今天是否已经提醒过
                    AppPrefs.getInstance().setLastRemindCheckinTime(
                        Session.userId,
                        checkin.checkinId ?: 0,
                        System.currentTimeMillis()
                    )
                } else {
                    ToastUtils2.postLong(ErrorParser.getResponseMessage(response))

                    // 服务端返回不要重复提醒的错误码时，同样记录提醒时间
                    val dontRemindAgain =
                        response.body()?.code == 52011L
                    if (dontRemindAgain) {
                        AppPrefs.getInstance().setLastRemindCheckinTime(
                            Session.userId,
                            checkin.checkinId ?: 0,
                            System.currentTimeMillis()
                        )
                    }
                }
            }
        })
    }

    /** 顶部已打卡、未打卡 Tab 切换状态 */
    private fun switchTab(isShowCheckinedTab: Boolean) {
        // The enabled text marks the selected tab; INVISIBLE rather than GONE keeps the divider's
        // space so the tabs do not shift.
        views.tvCheckined.isEnabled = isShowCheckinedTab
        views.vCheckinedBottomDivider.visibility = if (isShowCheckinedTab) VISIBLE else INVISIBLE
        views.tvUncheckined.isEnabled = !isShowCheckinedTab
        views.vUncheckinedBottomDivider.visibility = if (isShowCheckinedTab) INVISIBLE else VISIBLE
    }

    private fun loadStatistics() {
        val builder: RequestBuilder<GetGroupCheckinsStatisticsRequest> =
            GetGroupCheckinsStatisticsRequest.CheckinStatsParams(
                groupId,
                checkin.checkinId ?: 0,
                object : GetGroupCheckinsStatisticsRequest.CheckinStatsListener() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GetGroupCheckinsStatisticsRequest.CheckinStatsResponse?
                    ) {
                        if (isFinishing) {
                            return
                        }

                        if (!result.isFailed) {
                            // A successful result with no data sets the field to null, which puts
                            // the header back into its loading text; failed results keep the
                            // previous statistics.
                            checkinStatistics = respData?.statistics
                            refreshHeader()
                        }
                    }
                })
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    private fun refreshHeader() {
        val statistics = checkinStatistics
        if (statistics != null) {
            val joined = statistics.joinedCount
            val checkined = todayCheckinsCount ?: 0
            // Derived, not fetched: joined 60 with 30 checked in gives 30 unchecked.
            val unchecked = joined - checkined

            views.tvCheckined.text = getString(R.string.checkined_joined_members, checkined)
            views.tvUncheckined.text = getString(R.string.uncheckined_joined_members, unchecked)

            // 打卡率，比如：今日 30 人打卡，打卡率 50%
            val checkinRate = if (joined > 0) checkined.toFloat() / joined else 0.0
            views.tvTodayCheckinCountDesc.text = getString(
                R.string.todays_checkined_check_rate,
                checkined,
                "${(checkinRate.toDouble() * 100).toInt()}%"
            )
        } else {
            views.tvCheckined.setText(R.string.loading_checkined)
            views.tvUncheckined.setText(R.string.loading_uncheckined)
            // Without statistics the rate line is cleared rather than showing stale numbers.
            views.tvTodayCheckinCountDesc.text = ""
        }
    }

    private inner class MemberActionListener : SimpleMembersListView.MembersActionListener {
        override fun onMemberClick(
            view: SimpleMembersListView,
            user: GetCheckinJoinedUsersRequest.JoinedUser
        ) {
            // The member id is widened to Long for UserCardActivity, which also receives this
            // group.
            val userId = user.member.id
            UserCardActivity.start(
                this@CheckinJoinedMembersActivity,
                userId.toLong(),
                groupId
            )
        }
    }

    /** 左右两边的列表滑动适配器 */
    private inner class MembersPagerAdapter : PagerAdapter() {
        /**
         * The same two list instances are reused each time a page is instantiated, so items
         * already loaded survive the pager recreating a page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            if (position == 0) {
                // 未打卡的人的列表
                container.addView(
                    uncheckinedView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                return uncheckinedView
            } else if (position == 1) {
                // 已打卡的人的列表
                container.addView(
                    checkinedView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                return checkinedView
            }
            return super.instantiateItem(container, position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only detaches the view; the instance stays in its field for reuse.
            container.removeView(obj as SimpleMembersListView)
        }

        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so the key and the view are
            // compared directly.
            return view == obj
        }
    }

    companion object {
        fun start(
            context: Context, groupId: Long, checkin: Checkin?,
            checkinStatistics: CheckinStatistics?, todayCheckinsCount: Int?
        ) {
            // A null checkin is accepted here, but readArguments rejects it and the activity
            // finishes immediately.
            val params = Params(groupId, checkin, checkinStatistics, todayCheckinsCount)
            BaseActivity.startWithContext(context, CheckinJoinedMembersActivity::class.java, params)
        }
    }

    private data class Params(
        val groupId: Long, val checkin: Checkin?,
        val checkinStatistics: CheckinStatistics?,
        val todayCheckinsCount: Int?
    )
}
