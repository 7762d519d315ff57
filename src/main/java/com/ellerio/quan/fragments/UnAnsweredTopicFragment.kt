/*
 * Displays a question-and-answer topic that has not yet been answered and chooses what appears
 * beneath it: a recording view for the person asked, or a status tip for everyone else.
 * onCreateView first checks the fragment parameter and loads the topic and its full group, so
 * mTopic and mGroup must be set before any later setup method runs. onViewCreated then binds the
 * topic row, hooks the close presenter and the delete click, and picks the bottom area from the
 * questionee's identity and group role. Presenters created here are destroyed in onDestroy, and
 * pending answer state is reset in onPause.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.databinding.FragmentUnansweredQuestionTopicBinding
import com.ellerio.quan.utils.PresenterBinder
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.utils.ViewUtils
import app.group.VoiceAnswerPresenter
import app.group.TopicRowController
import app.group.EventClosePresenter
import app.checkin.AudioPlayerPresenter
import app.checkin.AudioPlayerView
import app.manager.SettingManager
import app.comments.TopicItemModel
import app.comments.TopicModel
import app.comments.TopicHolder
import app.comment.TopicActions
import topic.text.TopicItemBuilder
import app.checkin3.TopicInfoType

class UnAnsweredTopicFragment : BaseFragment(), AudioPlayerView {

    private var mParameter: Parameter? = null
    private lateinit var mTopic: QATopic
    private lateinit var mGroup: Group

    private var mAnswerViewPresenter: VoiceAnswerPresenter? = null
    private var views: FragmentUnansweredQuestionTopicBinding? = null

    /***********各种 Presenter************/
    private var mTopicPresenter: TopicRowController? = null
    private val mSceneSwitcher: TopicActionHelper = TopicActionHelper.fromFragment(this)
    private var mPresenter: AudioPlayerPresenter? = null
    /*******************************/

    private fun parseParam(): Boolean {
        // Returns false, which makes onCreateView return no view, when the parameter has the wrong
        // type, when the topic is missing or already answered, or when FullGroupManager has no
        // full group for the topic's group id.
        mParameter = if (param is Parameter) param as Parameter else null
        if (mParameter == null) {
            return false
        }
        mParameter?.let {
            if (it.topic == null || it.topic!!.isAnswered) {
                return false
            }
            mTopic = it.topic!!
            mGroup = FullGroupManager.getFullGroup(mTopic.groupId) ?: return false
            return true
        }
        return false
    }

    /**
     * 回答界面
     */
    private fun setupAnswerView() {
        ViewUtils.setVisibilityIfChanged(views?.answerView, View.VISIBLE)
        // Kept in a field so handleBackPressed, onPause and onDestroy can reach it; it stays null
        // for users who only see tips.
        mAnswerViewPresenter = VoiceAnswerPresenter()
        PresenterBinder.bindViewPresenterModel(views?.answerView!!, mAnswerViewPresenter!!, TopicModel(mTopic))
        views?.answerView?.updateAnswerInfoVisibility()
    }

    private fun setupMVP() {
        PresenterBinder.bindViewPresenterModel(this, EventClosePresenter(), TopicItemModel(mTopic))
    }

    /**
     * Shown when the signed-in user was asked but is no longer owner, guest or partner: the tip
     * explains the answer can no longer be given and the delete button is hidden.
     */
    private fun setupNotAnswererAnymoreTips() {
        ViewUtils.setVisibilityIfChanged(views?.llAreaQuestionee, View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(views?.tvNoneAnswerTip, View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(views?.tvDeleteQuestion, View.GONE)
        val tips = StringResUtils.getString(R.string.question_answer_not_exist_anymore)
        views?.tvNoneAnswerTip?.text = tips
    }

    private fun setupTips() {
        ViewUtils.setVisibilityIfChanged(views?.llAreaQuestionee, View.VISIBLE)
        // This is the questionee's id, not the session user's; the check below tests whether the
        // questionee still holds an owner, guest or partner role in the group.
        val currentUserId = mTopic.question.questionee.id
        if (mGroup.owner.id != currentUserId && !mGroup.guestIds.contains(currentUserId) && !mGroup.partnerIds.contains(currentUserId)) {
            showNoAnswerTip(true, StringResUtils.getString(R.string.questionee_is_not_guest))
        } else {
            // 付费问题
            val isPaidQuestion = mTopic.question.feeAmount != null && (mTopic.question.feeAmount != 0L)
            val expired = mTopic.question.isExpired
            // Paid questions are checked before expiry. For example, a fee of 500 that has not
            // expired shows the in-price text, while a fee of 0 that has expired shows
            // freeQuestionExpiredTips from the settings.
            showNoAnswerTip(true, when {
                isPaidQuestion -> {
                    if (expired) {
                        val setting = SettingManager.getInstance().getStringTips()
                        setting.paidQuestionExpiredTips
                    } else {
                        StringResUtils.getString(R.string.question_answer_in_price)
                    }
                }
                expired -> {
                    val setting = SettingManager.getInstance().getStringTips()
                    setting.freeQuestionExpiredTips
                }
                else -> {
                    getString(R.string.wait_answer)
                }
            })
        }
    }

    /**
     * 问题 Topic 展示
     */
    private fun setupTopicInfo() {
        val topicModel = TopicItemBuilder.createWithType(mTopic, 4)
            .build()
        val model = TopicHolder.of(mTopic)

        mTopicPresenter = TopicRowController(mSceneSwitcher).apply { setAttributes(topicModel) }
        PresenterBinder.bindViewPresenterModel(views!!.topicView, mTopicPresenter!!, model)
    }

    /**
     * A null return leaves the fragment without a view, so onViewCreated does not run, and the
     * lateinit fields that parseParam failed to set are never read there.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!parseParam()) {
            return null
        }

        views = FragmentUnansweredQuestionTopicBinding.inflate(inflater, container, false)
        // Keeps the display awake while this screen is visible.
        views?.root?.keepScreenOn = true
        return views!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTopicInfo()
        setupMVP()
        setupClicks()

        // Only the questionee gets the answer view, and only while they are still owner, guest or
        // partner of the group; any other viewer gets the status tips.
        if (mTopic.question.questionee.id == Session.userId) {
            // 被提问人是自己
            if (!CurrentUserUtils.isGroupGuests(mGroup) && !CurrentUserUtils.isGroupPartner(mGroup) && !CurrentUserUtils.isGroupOwner(mGroup)) {
                setupNotAnswererAnymoreTips()
            } else {
                setupAnswerView()
            }
        } else {
            setupTips()
        }
    }

    fun showNoAnswerTip(visible: Boolean, tips: String?) {
        ViewUtils.setVisibilityIfChanged(views?.tvNoneAnswerTip, if (visible) View.VISIBLE else View.GONE)
        views?.tvNoneAnswerTip?.text = tips
    }

    /**************事件监听******************/
    private fun setupClicks() {
        views?.tvDeleteQuestion?.setOnClickListener {
            TopicActions.deleteTopic(mTopic, it.context)
        }
    }

    override fun close() {
        activity?.supportFinishAfterTransition()
    }

    fun handleBackPressed(): Boolean {
        // Returns false when no answer view was set up; otherwise the result comes from the
        // presenter's pending-recording check.
        return mAnswerViewPresenter != null && mAnswerViewPresenter!!.checkPendingRecord()
    }

    override fun onDestroy() {
        PresenterBinder.destroyPresenter(mTopicPresenter)
        PresenterBinder.destroyPresenter(mAnswerViewPresenter)
        PresenterBinder.destroyPresenter(mPresenter)
        super.onDestroy()
    }

    /**
     * Resets the answer presenter before the fragment pauses, so state from an unfinished answer
     * does not carry over.
     */
    override fun onPause() {
        mAnswerViewPresenter?.reset()
        super.onPause()
    }

    /**
     * Together with getPresenter and unbindPresenter, these AudioPlayerView callbacks keep the
     * audio player presenter in mPresenter so onDestroy can release it.
     */
    override fun bindPresenter(presenter: AudioPlayerPresenter) {
        mPresenter = presenter
    }

    override fun getPresenter(): AudioPlayerPresenter? {
        return mPresenter
    }

    override fun unbindPresenter() {
        mPresenter = null
    }

    class Parameter(val topic: QATopic?) {

        companion object

    }

    class UnAnsweredTopicFragmentFactory : TopicActivity.FragmentHandler() {
        override fun createFragment(
            context: Context,
            topic: Topic,
            scrollToComment: Boolean,
            inviterId: Long?,
            source: GroupPreviewActivity.OpenSource?,
            infoType: TopicInfoType?
        ): Fragment? {
            // A topic that is not a QATopic, or one already answered, yields null and no fragment;
            // otherwise the topic is wrapped in a Parameter for parseParam to read.
            val qaTopic = topic as? QATopic
            if (qaTopic == null || qaTopic.isAnswered) {
                return null
            }
            return BaseFragment.newInstanceWithParam(context, UnAnsweredTopicFragment::class.java, Parameter(qaTopic))
        }

    }

}
