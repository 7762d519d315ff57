/*
 * Shows a question topic that has no answer yet. The factory hands only unanswered QATopic objects
 * to the fragment, and onCreateView returns no view when the parameter or the topic's group cannot
 * be resolved. Once the view exists, onViewCreated binds a topic preview and a QuestionPresenter,
 * wires the delete click, then fills the bottom area in one of three ways: an answer editor, a "no
 * longer owner, guest or partner" tip, or a waiting or expired tip. The presenters are kept in
 * fields so that pause, back-press and onDestroy can reach them.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.presenters.AnswerViewPresenter
import com.ellerio.quan.presenters.QuestionPresenter
import com.ellerio.quan.presenters.TopicPreviewPresenter
import hb.AppConfigManager
import ib.AnswerRenderInfo
import ib.QuestionRenderInfo
import ib.TopicRenderInfo
import android.widget.TextView
import com.ellerio.quan.views.AnswerView
import com.ellerio.quan.views.TopicView
import mc.TopicActions
import pb.PreviewType
import sc.FragmentHelper
import com.ellerio.quan.utils.StringResUtils
import sc.TopicViewBinder
import com.ellerio.quan.utils.ViewUtils
import ad.TopicConverter
import aa.Presenter
import aa.PresenterView

/**
 * 一个话题的 Fragment.
 */
class UnAnsweredTopicFragment : BaseFragment(), PresenterView {
  class UnAnsweredTopicFactory : TopicActivity.FragmentFactory() {
    override fun createFragment(
      context: Context,
      topic: Topic,
      scrollToComment: Boolean,
      scrollToCommentId: Long?,
      source: GroupPreviewActivity.PreviewSource?,
      previewType: PreviewType?
    ): Fragment? {
      // 已回答的Topic应该被交给别的Factory处理
      if (topic !is QATopic || topic.isAnswered) {
        // Returning null declines the topic, so this fragment is never built for non-QA or already
        // answered topics.
        return null
      }
      return newInstanceWithParam(context, UnAnsweredTopicFragment::class.java, Parameter(topic))
    }
  }

  /**
   * 启动参数, 必须有话题对象.
   */
  class Parameter(val topic: QATopic?)

  /**
   * Set and cleared through bindPresenter and unbindPresenter, which TopicViewBinder.bind can use
   * because setupMVP passes this fragment as the view; onDestroy unbinds whatever is held here.
   */
  private var mPresenter: Presenter? = null
  private var mParameter: Parameter? = null

  /**
   * 启动 Fragment 的话题对象.
   */
  private lateinit var mTopic: QATopic

  // Views of activity_unanswered_topic, looked up in the fragment's view.
  private val topic_view: TopicView get() = requireView().findViewById(R.id.topic_view)
  /**
   * Each access repeats findViewById, and requireView throws when there is no view, so these
   * getters only work from onViewCreated until the view is destroyed.
   */
  private val answer_view: AnswerView get() = requireView().findViewById(R.id.answer_view)
  private val tv_none_answer_tip: TextView get() = requireView().findViewById(R.id.tv_none_answer_tip)
  private val ll_area_questionee: View get() = requireView().findViewById(R.id.ll_area_questionee)
  private val tv_delete_question: View get() = requireView().findViewById(R.id.tv_delete_question)


  /**
   * 该问题所属的群
   */
  private lateinit var mGroup: Group

  /**
   * 切换 Fragment 的工具类.
   *
   * @see FragmentHelper.attach
   */
  private var mSceneSwitcher = FragmentHelper.attach(this)

  private var mTopicPresenter: TopicPreviewPresenter? = null
  private var mAnswerViewPresenter: AnswerViewPresenter? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The lateinit mTopic and mGroup are assigned only when parseParam returns true; returning
    // null here means no view is created and onViewCreated, which reads them, is not called.
    if (!parseParam()) {
      return null
    }
    val contentView: View = inflater.inflate(R.layout.activity_unanswered_topic, container, false)
    contentView.keepScreenOn = true
    return contentView
  }

  private fun parseParam(): Boolean {
    // A missing parameter, or one of another type, becomes null through the safe cast and fails
    // the check below.
    mParameter = getParam() as? Parameter
    val topic = mParameter?.topic
    // Repeats the factory's isAnswered check for parameters that do not come from
    // UnAnsweredTopicFactory.
    if (topic == null || topic.isAnswered) {
      return false
    }
    mTopic = topic
    // If the group is not available from FullGroupManager, the fragment shows no view.
    val fullGroup = FullGroupManager.getFullGroup(topic.groupId) ?: return false
    mGroup = fullGroup
    return true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // 1. topic
    setupTopicInfo()

    // 2. question
    setupMVP()

    // 3. answer view
    setupClicks()
    // A null questionee id never matches the session user, so that case always goes to setupTips.
    val questioneeId = mTopic.question.questionee.id
    val meId = Session.userId
    if (questioneeId != null && questioneeId == meId) { // 提的是向自己提问的问题.
      // 当前用户身份已经不是当前 群的 创建者、客人、合伙人时, 不可以再回答问题.
      if (!CurrentUserUtils.isGroupGuests(mGroup) && !CurrentUserUtils.isGroupPartner(mGroup) && !CurrentUserUtils.isGroupOwner(mGroup)) {
        setupNotAnswererAnymoreTips()
      } else {
        setupAnswerView()
      }
    } else {
      setupTips()
    }
  }

  /**
   * Unbinds the topic, answer and question presenters; mAnswerViewPresenter is still null unless
   * setupAnswerView ran.
   */
  override fun onDestroy() {
    TopicViewBinder.unbind(mTopicPresenter)
    TopicViewBinder.unbind(mAnswerViewPresenter)
    TopicViewBinder.unbind(mPresenter)
    super.onDestroy()
  }

  private fun setupTopicInfo() {
    val info = TopicConverter.convert(mTopic, 4).build()
    val renderInfo = TopicRenderInfo.create(mTopic)
    val presenter = TopicPreviewPresenter(mSceneSwitcher)
    mTopicPresenter = presenter
    presenter.info = info
    TopicViewBinder.bind(topic_view, presenter, renderInfo)
  }

  private fun setupClicks() {
    tv_delete_question.setOnClickListener {
      TopicActions.showDeleteDialog(mTopic, it.context)
    }
  }

  private fun setupMVP() {
    val presenter = QuestionPresenter()
    val info = QuestionRenderInfo(mTopic)
    TopicViewBinder.bind(this, presenter, info)
  }

  private fun setupTips() {
    ViewUtils.setVisibilityIfChanged(ll_area_questionee, View.VISIBLE)
    // 被提问者不是群创建者、客人、合伙人时
    val questioneeUserId = mTopic.question.questionee.id
    // This check comes before fee and expiry, so a questionee outside owner, guests and partners
    // always gets the fixed not-a-guest tip.
    if (mGroup.owner.id != questioneeUserId && !mGroup.guestIds.contains(questioneeUserId) && !mGroup.partnerIds.contains(
        questioneeUserId
      )
    ) {
      showNoAnswerTip(true, StringResUtils.getString(R.string.questionee_is_not_guest))
      return
    }
    // For example, feeAmount 500 with an expired question shows the configured paid-expired tip; a
    // null or 0 fee that has not expired shows the literal waiting text.
    val display = when {
      mTopic.question.feeAmount != null && mTopic.question.feeAmount != 0L ->
        if (mTopic.question.isExpired) {
          AppConfigManager.getInstance().config.paidQuestionExpiredTips
        } else {
          StringResUtils.getString(R.string.topic_preview_none_answer_for_me_tip2)
        }
      else -> {
        if (mTopic.question.isExpired) {
          AppConfigManager.getInstance().config.freeQuestionExpiredTips
        } else {
          "等待回答"
        }
      }
    }
    showNoAnswerTip(true, display)
  }

  private fun setupNotAnswererAnymoreTips() {
    ViewUtils.setVisibilityIfChanged(ll_area_questionee, View.VISIBLE)
    ViewUtils.setVisibilityIfChanged(tv_none_answer_tip, View.VISIBLE)
    // The delete entry is hidden only in this branch.
    ViewUtils.setVisibilityIfChanged(tv_delete_question, View.GONE)
    val tip = StringResUtils.getString(R.string.answer_tip_you_are_not_group_owner_guest_anymore)
    tv_none_answer_tip.text = tip
  }

  /**
   * The text is set even when the tip is hidden.
   */
  fun showNoAnswerTip(show: Boolean, tip: String?) {
    val visibility = if (show) View.VISIBLE else View.GONE
    ViewUtils.setVisibilityIfChanged(tv_none_answer_tip, visibility)
    tv_none_answer_tip.text = tip
  }

  private fun setupAnswerView() {
    ViewUtils.setVisibilityIfChanged(answer_view, View.VISIBLE)
    // Stored in the field before binding so that onPause, handleBackPressed and onDestroy can
    // reach it.
    mAnswerViewPresenter = AnswerViewPresenter()
    val answerRenderInfo = AnswerRenderInfo(mTopic)
    TopicViewBinder.bind(answer_view, mAnswerViewPresenter!!, answerRenderInfo)
    answer_view.show()
  }

  override fun close() {
    // Does nothing when the fragment is no longer attached to an activity.
    activity?.supportFinishAfterTransition()
  }

  override fun onPause() {
    mAnswerViewPresenter?.onHostPaused()
    super.onPause()
  }

  /**
   * 处理返回键事件, 在返回键被按下的时候, 提供一次机会给 Fragment 响应.
   *
   * @return 处理了返回键返回 true, 否则返回 false.
   */
  fun handleBackPressed(): Boolean {
    // A local copy lets Kotlin smart-cast the mutable property after the null check; without an
    // answer view, back is left unhandled.
    val mAnswerViewPresenter = mAnswerViewPresenter
    return mAnswerViewPresenter != null && mAnswerViewPresenter.onBackPressed()
  }

  /**
   * Completes the PresenterView contract for the QuestionPresenter bound in setupMVP.
   */
  override fun bindPresenter(presenter: Presenter) {
    mPresenter = presenter
  }

  override fun unbindPresenter() {
    mPresenter = null
  }

  override fun getPresenter(): Presenter? {
    return mPresenter
  }
}
