/*
 * Shows one check-in of a group with a CheckinTopicsFragment listing its topics. Above the list
 * are its title from the launch extras, its description, the user's state in it, and member
 * statistics with ranking avatars. onCreate wires the buttons to the members, rankings, share,
 * settings, record and editor screens. It then sends two requests whose replies fill the checkin
 * and statistics fields. The members buttons read those fields, so they do nothing until the
 * check-in has arrived. Other screens open this one through start or launch, which navigate by
 * route path with the three extras.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import analytics.CheckinTrackEvent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.databinding.ActivityCheckinTopicsBinding
import com.ellerio.quan.fragments.topics.fragment.CheckinTopicsFragment
import com.ellerio.quan.network.retrofit.service.CheckinService
import com.ellerio.quan.network.retrofit.service.CheckinStatistics
import com.ellerio.quan.network.retrofit.service.CheckinTopicsService
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.views.CheckinCardView
import com.facebook.drawee.view.SimpleDraweeView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit
import ui.RxSchedulers

/**
 * The topics posted to one check-in of a group, under the check-in's title.
 */
@AndroidEntryPoint
@Route(path = "/activity/checkins")
class CheckinTopicsActivity : Hilt_CheckinTopicsActivity() {

    @Inject
    lateinit var retrofit: Retrofit

    /**
     * ARouter fills these by key. onCreate then reads the same keys from the intent, keeping the
     * field's value when an extra is missing.
     */
    @JvmField
    @Autowired(name = "CHECKIN_ID")
    var checkinId: Long = 0

    @JvmField
    @Autowired(name = "GROUP_ID")
    var groupId: Long = 0

    @JvmField
    @Autowired(name = "CHECKIN_TITLE")
    var checkinTitle: String? = null

    private lateinit var binding: ActivityCheckinTopicsBinding
    /**
     * Both are null until their requests return.
     */
    private var checkin: Checkin? = null
    private var statistics: CheckinStatistics? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkinId = intent.getLongExtra(CHECKIN_ID, checkinId)
        groupId = intent.getLongExtra(GROUP_ID, groupId)
        checkinTitle = intent.getStringExtra(CHECKIN_TITLE) ?: checkinTitle
        binding = ActivityCheckinTopicsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvToolbarTitle.text = checkinTitle
        binding.tvCheckinTitle.text = checkinTitle
        binding.ivBack.setOnClickListener { finish() }

        // The fragment is added only when none carries the tag. After recreation the restored
        // fragment is kept instead of stacking a second one.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CheckinTopicsFragment.newInstance(this, checkinId, groupId), FRAGMENT_TAG)
                .commit()
        }

        // This does nothing until showCheckin has stored the check-in; statistics may still be
        // null at that point.
        val openMembers = View.OnClickListener {
            // The members screen closes without the check-in, and takes today's count only from here.
            checkin?.let { CheckinJoinedMembersActivity.start(this, groupId, it, statistics, statistics?.checkinsCount) }
        }
        binding.avatarsContainer.setOnClickListener(openMembers)
        binding.tvCheckinMenCount.setOnClickListener(openMembers)
        val openRankings = View.OnClickListener { CheckinRankingListActivity.launch(this, groupId, checkinId) }
        binding.containerRankings.setOnClickListener(openRankings)
        binding.tvRankings.setOnClickListener(openRankings)
        binding.tvMore.setOnClickListener(openRankings)
        binding.shareBtn.setOnClickListener { sharePoster(this, groupId, checkinId) }
        binding.settingsBtn.setOnClickListener { SetCheckinActivity.launch(this, groupId, checkinId) }
        binding.recordBtn.setOnClickListener { CheckinRecordActivity.start(this, groupId, checkinId) }
        binding.publishCheckinTopicBtn.setOnClickListener {
            // As a check-in card's action button: an ongoing check-in the user has not joined opens the join flow.
            val checkin = checkin
            // An ongoing check-in with joined not true opens the join flow. Every other case opens
            // the editor, even before the check-in has loaded, and then checkinDays is passed as
            // null.
            if (checkin != null && checkin.userSpecific?.joined != true && checkin.isOngoingStatus()) {
                RequestJoinCheckinsActivity.start(this, checkin, groupId)
            } else {
                TopicEditorActivity.startForCheckin(this, groupId, checkinId, checkin?.checkinDays)
            }
        }

        // Both requests run on the io scheduler and deliver on the main thread. A reply is ignored
        // unless it succeeded and the activity is not finishing, and errors are only logged.
        retrofit.create(CheckinService::class.java).getCheckin(groupId, checkinId)
            .subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread())
            .subscribe({ if (it.succeeded && !isFinishing) it.respData.checkin?.let(::showCheckin) }, { Logger2.d(TAG, it) })
        retrofit.create(CheckinTopicsService::class.java).getCheckinStatistics(groupId, checkinId)
            .subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread())
            .subscribe({ if (it.succeeded && !isFinishing) it.respData.statistics?.let(::showStatistics) }, { Logger2.d(TAG, it) })
    }

    /** The check-in's text, the user's own state in it, and the publish button as a check-in card's. */
    private fun showCheckin(checkin: Checkin) {
        this.checkin = checkin
        binding.tvCheckinDescription.text = checkin.text
        // The description is hidden when the text is null or empty.
        binding.tvCheckinDescription.isVisible = !checkin.text.isNullOrEmpty()
        binding.toNotifyContainer.isVisible = checkin.isUserSpecificJoined()
        // Exactly one of the two labels shows, based on whether the user checked in today.
        binding.tvNotCheckin.isVisible = !checkin.isUserSpecificCheckinedToday()
        binding.tvCheckined.isVisible = checkin.isUserSpecificCheckinedToday()
        binding.tvCheckinedDays.text = getString(R.string.checkin_user_checkined_days, checkin.getUserSpecificCheckinedDays())
        CheckinCardView.updateActionButton(binding.publishCheckinTopicBtn, binding.publishCheckinTopicBtn.textView, checkin)
    }

    private fun showStatistics(statistics: CheckinStatistics) {
        this.statistics = statistics
        // The joined count fills two labels with the same format.
        binding.tvCheckinMenCount.text = getString(R.string.checkin_header_joined, statistics.joinedCount)
        binding.tvUserJoinedCount.text = getString(R.string.checkin_header_joined, statistics.joinedCount)
        binding.tvCheckinCount.text = getString(R.string.checkin_header_checkined_today, statistics.checkinsCount)
        binding.tvUserCompleteCount.text = getString(R.string.checkin_header_completed, statistics.completedCount)
        // Each avatar is a 28 dp square with an end margin of a seventh of its size. At density 3
        // that is 84 px with a 12 px margin.
        val size = DensityUtils.dpToPxInt(this, 28f)
        // Earlier avatars are removed first, so a repeated call shows only the latest ranking.
        binding.avatarsContainer.removeAllViews()
        for (avatar in statistics.rankingAvatars) {
            val view = SimpleDraweeView(this)
            view.setImageURI(avatar.avatarUrl)
            binding.avatarsContainer.addView(view, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 7 })
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "CheckinTopicsFragment"
        private const val TAG = "CheckinTopicsActivity"
        const val CHECKIN_ID = "CHECKIN_ID"
        const val GROUP_ID = "GROUP_ID"
        const val CHECKIN_TITLE = "CHECKIN_TITLE"

        /** Opens the check-in's poster to share, once its group is at hand. */
        fun sharePoster(activity: Activity, groupId: Long, checkinId: Long) {
            // The poster opens only once the group is obtained, with the context the delegate
            // passes back.
            FullGroupDelegate.getFullGroup(activity, groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    ShareCheckinPosterActivity.start(validContext, group, checkinId, false, CheckinTrackEvent.ShareCheckinButton)
                }

                // A failure to get the group is ignored, so the share tap simply does nothing.
                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {}
            })
        }

        @JvmStatic
        fun start(context: Context?, checkinId: Long, groupId: Long, title: String?) {
            // The path must match this class's @Route. The extra keys are the ones read by
            // ARouter's injection and by onCreate.
            ARouter.getInstance()
                .build("/activity/checkins")
                .withLong(CHECKIN_ID, checkinId)
                .withLong(GROUP_ID, groupId)
                .withString(CHECKIN_TITLE, title)
                .navigation(context)
        }

        /**
         * This is the same navigation as start, under a second name.
         */
        @JvmStatic
        fun launch(context: Context?, checkinId: Long, groupId: Long, title: String?) =
            start(context, checkinId, groupId, title)
    }
}
