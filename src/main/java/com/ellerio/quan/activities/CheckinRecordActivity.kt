package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkin.CheckinTopicsView
import app.checkin.CheckinTopicsViewCallback
import app.comments.CommentRequestPresenter
import app.group.CheckinRecordPresenter
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.SelfCheckinStatistics
import com.ellerio.quan.databinding.ActivityCheckinRecordBinding
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.views.MultiStateView
import dagger.hilt.android.AndroidEntryPoint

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
        val checkinDates = MutableLiveData<List<Long>>()
        val selfStatistics = MutableLiveData<SelfCheckinStatistics>()
        val joinedCount = MutableLiveData<Int>()
    }

    private lateinit var binding: ActivityCheckinRecordBinding
    private val viewModel: CheckinViewModel by viewModels()
    private var presenter: CheckinTopicsView? = null
    private var groupId = 0L
    private var checkinId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckinRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        groupId = intent.getLongExtra(EXTRA_GROUP_ID, 0L)
        checkinId = intent.getLongExtra(EXTRA_CHECKIN_ID, 0L)
        binding.toolbar.setOnBackClickListener { finish() }

        viewModel.checkin.observe(this) { checkin ->
            binding.toolbar.setTitle(checkin?.title ?: "")
        }
        viewModel.selfStatistics.observe(this) { statistics ->
            binding.tvSelfStatistics.text = statistics?.let {
                getString(R.string.checkin_continuous) + " " + it.continuousDays + "  " +
                    getString(R.string.checkin_accumulated) + " " + it.accumulatedDays
            }
        }
        viewModel.joinedCount.observe(this) { count ->
            binding.tvDailyStatistics.text = count?.toString()
        }

        val recordPresenter = CheckinRecordPresenter(checkinId, viewModel, TopicActionHelper.fromActivity(this))
        PresenterBinder.bindViewPresenterModel(this, recordPresenter, CommentRequestPresenter())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = TopicListAdapter(recordPresenter)

        binding.msvContainer.viewState = MultiStateView.VIEW_STATE_LOADING
        recordPresenter.getCheckin(groupId, checkinId)
        recordPresenter.loadCheckinTopicsInRange(groupId, checkinId, 0L, System.currentTimeMillis())
    }

    override fun onDestroy() {
        PresenterBinder.destroyPresenter(presenter)
        super.onDestroy()
    }

    override fun refreshRecyclerViewData() {
        binding.msvContainer.viewState = MultiStateView.VIEW_STATE_CONTENT
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun loadCheckinTopicsFailed() {
        binding.msvContainer.viewState = MultiStateView.VIEW_STATE_ERROR
    }

    override fun setupAllCheckinDateFragment() {
        // All the user's dates are already in the list; the row asks for nothing more here.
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

        @JvmStatic
        fun start(activity: Activity, groupId: Long, checkinId: Long) {
            val intent = Intent(activity, CheckinRecordActivity::class.java)
                .putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_CHECKIN_ID, checkinId)
            activity.startActivity(intent)
        }
    }
}
