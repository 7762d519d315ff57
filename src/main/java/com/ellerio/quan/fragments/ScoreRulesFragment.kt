/*
 * Shows a bottom-sheet dialog that explains a group's score rules. The caller passes a group id
 * and yesterday's score increase through newInstance. Once the view exists, onViewCreated shows or
 * hides the yesterday line and requests the group's scoreboard settings. When the response
 * arrives, each rule value is filled in. It then chooses an owner or member hint, and the owner
 * hint carries a colored GroupLinkSpan that copies the member-score link. onStart sets the sheet's
 * peek height to 60% of the screen height.
 */
package com.ellerio.quan.fragments

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.ApiResult
import com.ellerio.quan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.FragmentScoreRulesBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GroupScoreboardSettingsRequest
import com.ellerio.quan.utils.DeviceInfo

class ScoreRulesFragment : BottomSheetDialogFragment() {

    companion object {
        const val GROUP_ID = "group_id"
        const val YESTERDAY_SCORE = "yesterday_score"

        /**
         * The arguments go into a Bundle so they survive recreation of the fragment; onViewCreated
         * reads them back under the same two keys.
         */
        fun newInstance(groupId: Long, yesterdayIncreaseScore: Float): ScoreRulesFragment {
            val args = Bundle()
            args.putLong(GROUP_ID, groupId)
            args.putFloat(YESTERDAY_SCORE, yesterdayIncreaseScore)

            val f = ScoreRulesFragment()
            f.arguments = args
            return f
        }
    }

    /**
     * The binding is set in onCreateView. All later view updates reach it through safe calls, so
     * while it is null those updates do nothing.
     */
    private var views: FragmentScoreRulesBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.CommentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        views = FragmentScoreRulesBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet behavior belongs to the parent of this fragment's root view, which exists once
        // the dialog is shown. For example, a 1280 px screen gives a peek height of 0.6 × 1280 =
        // 768 px.
        val sheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(view!!.parent as View)
        sheetBehavior.setPeekHeight((0.6F * DeviceInfo.getScreenHeight(context)).toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 显示积分变动原因文案
        arguments?.let {
            val groupId = it.getLong(GROUP_ID)
            // With no arguments the value falls back to 0, which hides the line. Only a strictly
            // positive increase is shown, formatted by Float.toString, so 2.5 becomes "2.5".
            val yesterdayIncreaseScore = arguments?.getFloat(YESTERDAY_SCORE) ?: 0F
            if (yesterdayIncreaseScore > 0) {
                views?.scoreRulesYesterday?.visibility = View.VISIBLE
                views?.scoreRulesYesterday?.text =
                    getString(R.string.score_yesterday_increase, yesterdayIncreaseScore.toString())
            } else {
                views?.scoreRulesYesterday?.visibility = View.GONE
            }

            val settingsListener
                    : GroupScoreboardSettingsRequest.SettingsListener =
                object : GroupScoreboardSettingsRequest.SettingsListener() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GroupScoreboardSettingsRequest.SettingsData?
                    ) {
                        // The response can arrive after the host activity is gone or finishing;
                        // returning early avoids writing into a dead UI.
                        if (activity == null || activity?.isFinishing == true) {
                            return
                        }
                        val scoreRules = respData?.scoreRules
                        // If there is no response data or no scoreRules, the rule rows keep
                        // whatever text the layout gave them.
                        scoreRules?.let {
                            views?.scoreRulesNewMemberInvited?.text =
                                it.newMemberInvited.toString()
                            views?.scoreRulesTopicDigested?.text = it.topicDigested.toString()
                            views?.scoreRulesAnswerPublished?.text = it.answerPublished.toString()
                            views?.scoreRulesQuestionAnswered?.text =
                                it.questionAnswered.toString()
                            views?.scoreRulesTopicOrCommentRewarded?.text =
                                it.topicOrCommentRewarded.toString()
                            views?.scoreRulesTopicPublished?.text = it.topicPublished.toString()
                            views?.scoreRulesTopicOrCommentLiked?.text =
                                it.topicOrCommentLiked.toString()
                            views?.scoreRulesTopicOrCommentReplied?.text =
                                it.topicOrCommentReplied.toString()
                            views?.scoreRulesCommentPublished?.text =
                                it.commentPublished.toString()
                            views?.scoreRulesTopicOrCommentLikePublished?.text =
                                it.topicOrCommentLikePublished.toString()
                            views?.scoreRulesProfileSubmitted?.text =
                                it.profileSubmitted.toString()
                        }
                    }
                }
            val req = GroupScoreboardSettingsRequest.SettingsRequestBuilder(groupId, settingsListener).build()
            // The request is sent before the hint text below is set, so the rule values may fill
            // in at any later time.
            RequestTagHandler.sendRequest(this, req)

            // 积分的具体设置内容
            val ssb = SpannableString(resources.getString(R.string.score_rules_owner_hint))
            // Both spans cover the same range: the six characters ending two before the end of the
            // string. For a 20-character string that is indices 12 to 18. The string must be at
            // least 8 characters long for these offsets to be valid.
            ssb.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.score_rules_link)),
                ssb.length - 8, ssb.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                GroupLinkSpan(groupId),
                ssb.length - 8, ssb.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod routes taps on the TextView to the GroupLinkSpan; without it the
            // span would not react. It is set even when the member text is shown.
            views?.scoreRulesContent?.movementMethod = LinkMovementMethod.getInstance()

            // If getFullGroup yields null, the method returns here and the content keeps the
            // layout's text.
            val fullGroup = FullGroupManager.getFullGroup(groupId) ?: return
            val userId = Session.userId
            // Only the owner gets the text with the clickable link; any other user gets the plain
            // member hint.
            if (GroupUtils.isOwner(fullGroup, userId)) {
                views?.scoreRulesContent?.text = ssb
            } else {
                views?.scoreRulesContent?.text = getString(R.string.score_rules_member_hint)
            }
        }
    }
}
