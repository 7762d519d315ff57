/*
 * Opens a single topic. The activity reads a TopicParam from its start parameter, creates a view
 * model keyed by the topic and inviter ids, and asks it to load. Each topic state it emits picks a
 * fragment through a chain of FragmentHandlers, reconfigures the toolbar's confirm button, records
 * the read in the database and may launch the long-image screen once for an invite. EventBus
 * subscribers for audio progress and text selection are live between registration in onCreate and
 * unregistration in onDestroy. Score ranking changes show a banner for six seconds to users who do
 * not manage the group.
 */
package com.ellerio.quan.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.database.model.TopicReadPO
import com.ellerio.quan.databinding.ActivityTopicBinding
import com.ellerio.quan.fragments.PreviewTopicFragment
import com.ellerio.quan.fragments.UnAnsweredTopicFragment
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.utils.ViewAnimations
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.viewmodel.TopicViewModel3
import app.cache.RankingCache
import analytics.EventTracker
import analytics.PageView
import app.database.dao.TopicReadDao
import app.manager.AudioPlayer
import app.manager.AudioProgress
import app.manager.containsAudio
import api.events.MiUISelectionEvent
import app.comment.TopicActions
import app.checkin3.TopicInfoType
import pay.PayStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime

@AndroidEntryPoint
class TopicActivity : Hilt_TopicActivity() {
    @Inject
    lateinit var vmFactory: TopicViewModel3.TopicViewModelFactory

    private lateinit var views: ActivityTopicBinding
    /**
     * The factory reads mParam, so the view model must not be touched until extractParam has
     * succeeded in onCreate.
     */
    private val viewModel: TopicViewModel3 by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return vmFactory.create(mParam.topicId, mParam.inviterId) as T
            }
        }
    }

    @Inject
    lateinit var topicReadDao: TopicReadDao

    private lateinit var mParam: TopicParam
    private lateinit var mSceneSwitcher: TopicActionHelper
    private var currentFragment: Fragment? = null

    // Chain of handlers asked in turn for the fragment that shows the topic
    private var fragmentHandler: FragmentHandler = PreviewTopicFragment.PreviewFragmentFactory().also {
        // setNext returns the handler it is given, so this builds the order preview, then
        // unanswered, then the general TopicFragment handler.
        it.setNext(UnAnsweredTopicFragment.UnAnsweredTopicFragmentFactory()).setNext(TopicFragment.Handler())
    }

    /**
     * Hides the confirm button when sharing is not allowed. Otherwise it labels the button as
     * share and describes it with the topic's group name, falling back to the cached group and
     * then to a generic label. A click opens that group and closes this screen.
     */
    private fun updateConfirmToolbar() {
        val canShare = canConfirmShare()
        if (!canShare) {
            views.mToolbar.setConfirmVisible(false)
            return
        }
        views.mToolbar.setConfirmText(getString(R.string.share))
        val topic = viewModel.topicState.value?.topic
        val groupName = topic?.groupName
            ?: SimpleGroupListManager.getInstance()[this.mParam.groupId]?.name
            ?: getString(R.string.group)
        views.mToolbar.setConfirmDescription(groupName)
        views.mToolbar.setConfirmVisible(true)
        views.mToolbar.setOnConfirmClickListener {
            notifyTopicSwitched()
            close()
        }
    }

    private fun setupToolbar() {
        views.mToolbar.setOnBackClickListener {
            onBackPressed()
        }
        updateConfirmToolbar()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, param: TopicParam?) {
            // A null context or param is ignored, and nothing is started.
            if (context != null && param != null) {
                BaseActivity.startWithContext(context, TopicActivity::class.java, param)
            }
        }
    }

    /**
     * Runs on every topic state emission and replaces the shown fragment each time. If no handler
     * in the chain yields a fragment, the activity closes.
     */
    private fun showTopicFragment(topic: Topic?, topicInfoType: TopicInfoType?) {
        val topicFragment = fragmentHandler.findFragment(
            this, topic, this.mParam.scrollToComment, this.mParam.inviterId, this.mParam.source, topicInfoType
        )
        if (topicFragment == null) {
            close()
            return
        }
        currentFragment = topicFragment
        // currentFragment is assigned first because canConfirmShare depends on the fragment type.
        setupToolbar()
        if (topicFragment is TopicFragment) {
            // The flag is added to any existing arguments rather than replacing them, so arguments
            // the handler already set are kept.
            val args = topicFragment.arguments
            if (args == null) {
                val bundle = Bundle()
                bundle.putBoolean("NeedShowCommentView", mParam.showComment)
                topicFragment.arguments = bundle
            } else {
                args.putBoolean("NeedShowCommentView", mParam.showComment)
            }
        }
        // The transaction is committed even if state is already saved, in which case it may be
        // lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, topicFragment).commitAllowingStateLoss()
        ViewAnimations.fadeOut(views.mInitialLoadingView)
    }

    /**
     * True only when the group is in the cached group list, the fragment is neither an unanswered
     * nor a preview fragment, and the start param allows sharing. A null fragment falls through to
     * shareAllowed.
     */
    private fun canConfirmShare(): Boolean {
        val currentGroup = SimpleGroupListManager.getInstance()[this.mParam.groupId]
        if (currentGroup == null) {
            return false
        }
        val fragment = this.currentFragment
        if (fragment is UnAnsweredTopicFragment) {
            return false
        }
        return if (fragment is PreviewTopicFragment) {
            false
        } else mParam.shareAllowed
    }

    private fun setupKeyboardListener() {
        // The keyboard starts hidden, and the layout is readjusted on every global layout pass.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val activity: TopicActivity = this
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
            KeyboardUtils.adjustKeyboardLayout(activity)
        }
    }

    private fun observeViewModel() {
        viewModel.group.observe(this) {
            // no-op
        }
        viewModel.errorFlag.observe(this) { hasError: Boolean ->
            if (hasError) {
                close()
            }
        }
        viewModel.topicState.observe(this) { topicInfo ->
            mParam.groupId = topicInfo.topic.groupId
            showTopicFragment(topicInfo.topic, topicInfo.topicInfoType)
            // inviteFlow is cleared before launching, so a later emission cannot open the
            // long-image screen again. It fires only once the full topic info type is available.
            if (mParam.inviteFlow && topicInfo.topicInfoType == TopicInfoType.ALL) {
                mParam.inviteFlow = false
                LongImageGeneratorNGActivity.launch(
                    this, LongImageGeneratorNGActivity.Param(topicInfo.topic, null)
                )
            }
        }
        viewModel.renewalFlag.observe(this) { renewalFlag ->
            if (renewalFlag) {
                // The flag is reset first so that a re-delivered value does not start a second
                // payment. Payment starts only when both the renewal info and the group are
                // present.
                viewModel.renewalFlag.value = false
                val renewalInfo = viewModel.renewalInfo.value
                if (renewalInfo != null) {
                    val group = viewModel.group.value
                    if (group != null) {
                        startRenewalFeePay(renewalInfo.getAmount(), group.id, null)
                    }
                }
            }
        }
        // Every topic state emission inserts a read record stamped with the current time.
        viewModel.topicState.observe(this) { topicInfo ->
            topicReadDao.insertTopicRead(TopicReadPO(topicInfo.topic.id, topicInfo.topic.groupId, DateTime.now()))
        }
        // Nothing is shown if the group is not loaded yet or if the current user manages it.
        RankingCache.scoreChangeLiveData.observe(this) { scoreData ->
            val group = viewModel.group.value ?: return@observe
            if (GroupUtils.isManager(group, Session.userId)) {
                return@observe
            }
            val bannerView: View = layoutInflater.inflate(R.layout.layout_scoreboard_update_banner, null, false)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.BOTTOM
            // A bottom margin of 38 dp is converted to pixels for the device density.
            params.bottomMargin = DensityUtils.dpToPx(38.0f).toInt()

            val userName = bannerView.findViewById<TextView>(R.id.user_name_tv)
            val description = bannerView.findViewById<TextView>(R.id.description)
            // A change of 0 shows the keep-going message. Otherwise the current ranking and the
            // number of steps climbed are formatted into the two text views.
            if (scoreData.changeRanking == 0) {
                userName.text = getString(R.string.keep_strong)
                description.setText(R.string.keep_strong_desc)
            } else {
                userName.text = Html.fromHtml(getString(R.string.ranking_up_f_d, scoreData.currentRanking))
                description.text = getString(R.string.up_rank_steps, scoreData.changeRanking)
            }
            val userAvatar = bannerView.findViewById<SimpleDraweeView>(R.id.user_avatar)
            userAvatar.setImageURI(Session.userAvatarUrl)
            bannerView.setOnClickListener {
                val groupId = viewModel.group.value?.id
                if (groupId != null) {
                    // The current time in milliseconds is passed along with the group id.
                    ScoreRankingActivity.start(this, groupId, System.currentTimeMillis())
                }
            }
            views.rootLayout.addView(bannerView, params)
            // Each banner removes itself after 6000 ms. Several score changes within that window
            // stack separate banners.
            views.rootLayout.postDelayed({
                views.rootLayout.removeView(bannerView)
            }, 6000L)
        }
    }

    private fun notifyTopicSwitched() {
        // Delegates to the helper built from this activity in onCreate. The group id may be null
        // if neither the param nor the topic supplied one.
        mSceneSwitcher.openGroup(this.mParam.groupId)
    }

    /**
     * Fails when the base class's start parameter is missing or is not a TopicParam. onCreate then
     * finishes immediately.
     */
    private fun extractParam(): Boolean {
        val startParam = param
        if (startParam !is TopicParam) {
            return false
        }
        mParam = startParam
        return true
    }

    override fun onScreenShotTaken(imagePath: String) {
        super.onScreenShotTaken(imagePath)
        // A missing group id is reported as 0 and a missing group name as "?".
        EventTracker.trackScreenshot(PageView.TopicView, mParam.groupId ?: 0L, viewModel.topicState.value?.topic?.groupName ?: "?", mParam.topicId)
    }

    override fun onPayResult(orderNo: String?, payStatus: PayStatus?) {
        // Only a successful payment closes the screen. Other statuses leave it open.
        if (payStatus == PayStatus.SUCCESS) {
            close()
        }
    }

    override fun onBackPressed() {
        val fragment = currentFragment
        // An unanswered topic fragment can consume back itself, for example to leave a nested
        // state, before the activity handles it.
        if (fragment is UnAnsweredTopicFragment && fragment.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun shouldObserveScreenShot(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return skips inflation and observation, so nothing else in onCreate runs for a
        // bad param.
        if (!extractParam()) {
            finish()
            return
        }
        views = ActivityTopicBinding.inflate(layoutInflater)
        setContentView(views.getRoot())
        setupKeyboardListener()
        // The confirm button stays hidden until a fragment is chosen and setupToolbar runs.
        views.mToolbar.setConfirmVisible(false)
        this.mSceneSwitcher = TopicActionHelper.fromActivity(this)
        EventBus.getDefault().register(this)
        observeViewModel()
        loadTopicData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Pending requests tagged with this activity are cancelled so that their callbacks do not
        // reach a destroyed screen.
        RequestTagHandler.cancelRequests(this)
        super.onDestroy()
    }

    @Subscribe(priority = 1)
    fun onEvent(event: AudioProgress) {
        val topic = viewModel.topicState.value?.topic ?: return
        val topics = listOf(topic)
        if (topics.containsAudio(event.fromAudioId)) {
            // With priority 1 this subscriber runs before default-priority ones, and cancelling
            // stops them from handling audio that belongs to this topic.
            EventBus.getDefault().cancelEventDelivery(event)
            val groupId = topic.groupId ?: 0L
            val group = SimpleGroupListManager.getInstance()[groupId]
            // A missing group id becomes 0 and an uncached group gets an empty name.
            AudioPlayer.loadTopicAudios(topics, event.fromAudioId, groupId, group?.name ?: "", event.progress)
        }
    }

    @Subscribe
    fun onMiUISelectionEvent(event: MiUISelectionEvent) {
        // Outside the topic fragment, selections only restore the normal toolbar state.
        if (currentFragment !is TopicFragment) {
            updateConfirmToolbar()
            return
        }
        if (event.text.isNullOrBlank()) {
            updateConfirmToolbar()
        } else {
            val group = viewModel.group.value
            // When the group forbids sharing topics, the toolbar is left as it was for the
            // selected text.
            if (group?.allowShareTopic() == true) {
                views.mToolbar.setConfirmText(getString(R.string.share_to_group))
                views.mToolbar.setConfirmDescription(null)
                views.mToolbar.setConfirmVisible(true)
                views.mToolbar.setOnConfirmClickListener {
                    val topic = viewModel.topicState.value?.topic
                    if (topic != null) {
                        TopicActions.shareSpecialTopic(this, topic, event.text ?: "")
                    }
                }
            }
        }
    }

    private fun close() {
        // Finishing after the transition lets shared-element return animations play.
        supportFinishAfterTransition()
    }

    @SuppressLint("CheckResult")
    private fun loadTopicData() {
        viewModel.load()
    }

    /**
     * Mutable on purpose: the activity writes groupId from the loaded topic and clears inviteFlow
     * after use.
     */
    class TopicParam(val topicId: Long) {
        var source: GroupPreviewActivity.OpenSource? = null
        var shareAllowed = false
        var scrollToComment = false
        var groupId: Long? = null
        var inviterId: Long? = null
        var showComment = false
        var inviteFlow = false
    }

    abstract class FragmentHandler {
        private var nextHandler: FragmentHandler? = null

        /**
         * A null context or topic returns null without consulting the chain. Otherwise the first
         * handler whose createFragment returns non-null wins, and reaching the end of the chain
         * returns null, which makes the activity close.
         */
        fun findFragment(
            context: Context?,
            topic: Topic?,
            scrollToComment: Boolean,
            inviterId: Long? = null,
            source: GroupPreviewActivity.OpenSource? = null,
            topicInfoType: TopicInfoType? = null
        ): Fragment? {
            val context = context ?: return null
            val topic = topic ?: return null
            val fragment = createFragment(context, topic, scrollToComment, inviterId, source, topicInfoType)
            if (fragment != null) {
                return fragment
            }
            val next = nextHandler
            return next?.findFragment(context, topic, scrollToComment, inviterId, source, topicInfoType)
        }

        /**
         * Returns the argument so that calls can be chained as a.setNext(b).setNext(c). Calling it
         * again on the same handler replaces its link.
         */
        fun setNext(handler: FragmentHandler): FragmentHandler {
            nextHandler = handler
            return handler
        }

        /**
         * Implementations return null to pass the request to the next handler.
         */
        abstract fun createFragment(context: Context, topic: Topic, scrollToComment: Boolean, inviterId: Long?, source: GroupPreviewActivity.OpenSource?, topicInfoType: TopicInfoType?): Fragment?
    }
}
