/*
 * Shows the current user's record in one check-in: a calendar marking the days they checked in,
 * their progress towards the check-in's day target, and the topics of the chosen day. onCreate
 * reads the group and check-in ids and builds a CheckinRecordPresenter over CheckinViewModel. Each
 * LiveData the presenter fills is then drawn by an observer. Picking a calendar day turns it into
 * that day's start time and asks the presenter for the day's data. The check-in's owner can also
 * send members a reminder, whose time is stored in AppPrefs.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import api.ErrorParser
import app.checkin.CheckinTopicsView
import app.checkin.CheckinTopicsViewCallback
import app.comments.CommentRequestPresenter
import app.group.CheckinRecordPresenter
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.SelfCheckinStatistics
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityCheckinRecordBinding
import com.ellerio.quan.fragments.topics.fragment.CheckinDateTopicsFragment
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.Resp
import com.ellerio.quan.network.retrofit.service.CheckinService
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.views.MultiStateView
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormatSymbols
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The current user's record in one check-in: the check-in's title, their own statistics and the
 * topics they posted to it.
 */
@AndroidEntryPoint
class CheckinRecordActivity : Hilt_CheckinRecordActivity(), CheckinTopicsViewCallback {

    /**
     * Filled by CheckinRecordPresenter from the check-in events it receives.
     */
    class CheckinViewModel : ViewModel() {
        val checkin = MutableLiveData<Checkin>()
        /**
         * Times in milliseconds; each one becomes a marked day on the calendar.
         */
        val checkinDates = MutableLiveData<List<Long>>()
        val selfStatistics = MutableLiveData<SelfCheckinStatistics>()
        val joinedCount = MutableLiveData<Int>()
    }

    private lateinit var binding: ActivityCheckinRecordBinding
    private val viewModel: CheckinViewModel by viewModels()
    private var presenter: CheckinTopicsView? = null
    private var groupId = 0L
    private var checkinId = 0L
    private lateinit var recordPresenter: CheckinRecordPresenter
    /** The start of the day chosen on the calendar. */
    private var selectedDay = 0L
    /** The year and month shown on the calendar. */
    private var shownYear = 0
    private var shownMonth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckinRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both ids stay 0 when an extra is missing; start always puts both.
        groupId = intent.getLongExtra(EXTRA_GROUP_ID, 0L)
        checkinId = intent.getLongExtra(EXTRA_CHECKIN_ID, 0L)
        binding.toolbar.setOnBackClickListener { finish() }

        viewModel.checkin.observe(this) { checkin ->
            binding.toolbar.setTitle(checkin?.title ?: "")
            // The progress bar needs checkinDays from the check-in and accumulatedDays from the
            // statistics. Both observers redraw it, so whichever value arrives last completes it.
            showProgress()
            // Only the check-in's owner reminds the members, once a day (as its joined members screen does).
            binding.groupSendRemind.visibility = if (checkin?.owner?.userId == Session.userId) View.VISIBLE else View.GONE
            // The button is disabled while AppPrefs reports a reminder sent today by this user for
            // this check-in, the same state sendReminder records.
            binding.tvSendRemind.isEnabled = !AppPrefs.getInstance().isRemindCheckinToday(Session.userId, checkinId)
        }
        viewModel.selfStatistics.observe(this) { statistics ->
            binding.tvSelfStatistics.text = statistics?.let {
                // For example, 3 continuous and 10 accumulated days gives the two labels followed
                // by 3 and 10. Null statistics set the text to null.
                getString(R.string.checkin_continuous) + " " + it.continuousDays + "  " +
                    getString(R.string.checkin_accumulated) + " " + it.accumulatedDays
            }
            showProgress()
        }
        viewModel.checkinDates.observe(this) { dates ->
            binding.calendarView.setSchemeDate(dates.associate { time ->
                val day = java.util.Calendar.getInstance().apply { timeInMillis = time }
                // The calendar view counts months from 1, while java.util.Calendar counts from 0.
                // So MONTH 2 is stored as month 3. Every mark gets the CHECKINED scheme and is
                // keyed by its own toString.
                val mark = com.haibin.calendarview.Calendar()
                mark.year = day.get(java.util.Calendar.YEAR)
                mark.month = day.get(java.util.Calendar.MONTH) + 1
                mark.day = day.get(java.util.Calendar.DAY_OF_MONTH)
                mark.addScheme(CheckinState.CHECKINED.type, "")
                mark.toString() to mark
            })
        }
        // Each selection reloads that day's data through selectDay.
        binding.calendarView.setOnCalendarSelectListener { day, _ -> selectDay(day) }
        // The listener's month is 1-based, as showMonth expects.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            shownYear = year
            shownMonth = month
            showMonth()
        }
        // showMonth redraws from shownYear and shownMonth, which only the month change listener
        // updates.
        binding.ivPrevMonth.setOnClickListener {
            binding.calendarView.scrollToPre()
            showMonth()
        }
        binding.ivNextMonth.setOnClickListener {
            binding.calendarView.scrollToNext()
            showMonth()
        }
        binding.tvShare.setOnClickListener { CheckinTopicsActivity.sharePoster(this, groupId, checkinId) }
        binding.tvSendRemind.setOnClickListener { sendReminder() }
        viewModel.joinedCount.observe(this) { count ->
            binding.tvDailyStatistics.text = count?.toString()
        }

        // The list adapter reads its rows from the same presenter that fills the view model. That
        // presenter is bound to this activity together with a CommentRequestPresenter.
        recordPresenter = CheckinRecordPresenter(checkinId, viewModel, TopicActionHelper.fromActivity(this))
        PresenterBinder.bindViewPresenterModel(this, recordPresenter, CommentRequestPresenter())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = TopicListAdapter(recordPresenter)

        // The loading state lasts until refreshRecyclerViewData shows content or
        // loadCheckinTopicsFailed shows the error state.
        binding.msvContainer.viewState = MultiStateView.VIEW_STATE_LOADING
        recordPresenter.getCheckin(groupId, checkinId)
        // A range from time 0 to now asks for every topic up to the moment the screen opens.
        recordPresenter.loadCheckinTopicsInRange(groupId, checkinId, 0L, System.currentTimeMillis())
        // Named so in the model, this loads the user's own statistics of the check-in.
        recordPresenter.removeCheckin(groupId, checkinId)
        // The labels start from the calendar's current month. Selecting its current day then
        // starts the first day's load.
        shownYear = binding.calendarView.curYear
        shownMonth = binding.calendarView.curMonth
        showMonth()
        selectDay(binding.calendarView.selectedCalendar)
    }

    private fun showMonth() {
        binding.tvYear.text = shownYear.toString()
        // The months array is 0-based, so shownMonth must be 1 to 12. For example, 12 reads
        // months[11].
        binding.tvMonth.text = DateFormatSymbols.getInstance().months[shownMonth - 1]
    }

    /** Loads the day's count of check-ins and the user's topics of that day. */
    private fun selectDay(day: com.haibin.calendarview.Calendar) {
        // clear() zeroes every field, so the result is midnight of that day in the default time
        // zone. The month is shifted back to Calendar's 0-based count.
        val start = java.util.Calendar.getInstance()
        start.clear()
        start.set(day.year, day.month - 1, day.day)
        selectedDay = start.timeInMillis
        binding.msvContainer.viewState = MultiStateView.VIEW_STATE_LOADING
        recordPresenter.updateCheckinDate(groupId, checkinId, selectedDay)
        recordPresenter.updateCheckinTime(groupId, checkinId, selectedDay)
        // The all-members fragment is replaced with the new day only if one is already shown.
        // Otherwise it appears only when setupAllCheckinDateFragment is called.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) setupAllCheckinDateFragment()
    }

    private fun showProgress() {
        // Missing values count as 0. A target of 21 with 5 accumulated days gives max 21, progress
        // 5 and the text "5/21".
        val target = viewModel.checkin.value?.checkinDays ?: 0
        val done = viewModel.selfStatistics.value?.accumulatedDays ?: 0
        binding.pbSelfProgress.max = target
        binding.pbSelfProgress.progress = done
        binding.tvSelfProgress.text = "$done/$target"
    }

    private fun sendReminder() {
        // As CheckinJoinedMembersActivity.sendReminder: disabled while sent, again usable only after a network error.
        binding.tvSendRemind.isEnabled = false
        ApiRetrofit.retrofit.create(CheckinService::class.java).reminders(groupId, checkinId).enqueue(object : Callback<Resp<Any>> {
            override fun onFailure(call: Call<Resp<Any>>, t: Throwable) {
                ToastUtils2.postShort(getString(R.string.network_error_when_sending_reminder))
                binding.tvSendRemind.isEnabled = true
            }

            override fun onResponse(call: Call<Resp<Any>>, response: Response<Resp<Any>>) {
                // Success means the body's succeeded flag is true; a missing body counts as
                // failure.
                val sent = response.body()?.succeeded == true
                if (sent) {
                    ToastUtils2.postShort(getString(R.string.reminder_already_sent_to_unchecked_members))
                } else {
                    ToastUtils2.postLong(ErrorParser.getResponseMessage(response))
                }
                // The reminder time is stored when the request succeeded or the body's code is
                // 52011. Other failures store nothing.
                if (sent || response.body()?.code == 52011L) {
                    AppPrefs.getInstance().setLastRemindCheckinTime(Session.userId, checkinId, System.currentTimeMillis())
                }
            }
        })
    }

    /**
     * This releases whichever presenter bindPresenter last stored, if any, before the activity is
     * torn down.
     */
    override fun onDestroy() {
        PresenterBinder.destroyPresenter(presenter)
        super.onDestroy()
    }

    /**
     * The presenter calls this when topics arrive; it ends the loading state and redraws every
     * row.
     */
    override fun refreshRecyclerViewData() {
        binding.msvContainer.viewState = MultiStateView.VIEW_STATE_CONTENT
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun loadCheckinTopicsFailed() {
        binding.msvContainer.viewState = MultiStateView.VIEW_STATE_ERROR
    }

    /** Shows every member's topics of the chosen day below the user's own. */
    override fun setupAllCheckinDateFragment() {
        // The range is one day of 86,400,000 ms from the chosen day's start.
        val dayEnd = selectedDay + 24 * 60 * 60 * 1000L
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CheckinDateTopicsFragment.newInstance(this, checkinId, groupId, selectedDay, dayEnd))
            .commit()
    }

    override fun bindPresenter(presenter: CheckinTopicsView?) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        presenter = null
    }

    override fun getPresenter(): CheckinTopicsView? = presenter

    companion object {
        private const val EXTRA_GROUP_ID = "groupId"
        private const val EXTRA_CHECKIN_ID = "checkinId"

        /**
         * The extras put here are the ones onCreate reads back.
         */
        @JvmStatic
        fun start(activity: Activity, groupId: Long, checkinId: Long) {
            val intent = Intent(activity, CheckinRecordActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_CHECKIN_ID, checkinId)
            activity.startActivity(intent)
        }
    }
}
