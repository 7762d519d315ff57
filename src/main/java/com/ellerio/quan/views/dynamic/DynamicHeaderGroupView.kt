/*
 * Inflates the header binding and, in init, routes taps on the header entries to screens.
 * Scope-typed taps go through openScope, and the rest start their activity directly. loadCounts
 * sends two separate requests tagged with this view through RequestTagHandler, and each callback
 * writes its count into its badges only when a count came back. setShowDynamicEmptyView just
 * toggles the empty view inside the header.
 */
package com.ellerio.quan.views.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import api.ApiResult
import com.ellerio.quan.activities.AchievementListActivity
import com.ellerio.quan.activities.ConversationsActivity
import com.ellerio.quan.activities.DynamicActivity
import com.ellerio.quan.activities.MyQAActivity
import com.ellerio.quan.activities.ReceivedLikesActivity
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.data.dynamic.DynamicScopeItem
import com.ellerio.quan.data.dynamic.DynamicScopeType
import com.ellerio.quan.data.manager.DynamicsUnreadManager
import com.ellerio.quan.databinding.SubviewDynamicHeaderGroupBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.DynamicStatisticsRequest
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest.DynamicScope
import com.ellerio.quan.network.apireq.request.GetSelfUnansweredQuestionsBriefRequest
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.LinkUrls

/**
 * The header above the dynamics list: the "related to me" entries, the prominent dynamics and the
 * empty view that stands in for an empty list while the header is shown.
 */
class DynamicHeaderGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SubviewDynamicHeaderGroupBinding =
        SubviewDynamicHeaderGroupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The related-top view reports a scope type, so its taps share openScope with the
        // single-scope entries below.
        binding.vRelatedTop.setOnActionListener { _, scopeType -> openScope(scopeType) }
        binding.dtvMessage.setOnClickListener { openScope(DynamicScopeType.MESSAGE) }
        // Comments and mentions open the dynamics screen on the related-replies scope directly,
        // not through openScope.
        binding.dtvCommentOrAtMe.setOnClickListener { DynamicActivity.start(context, DynamicScope.RELATED_REPLIES) }
        binding.dtvReceivedLikes.setOnClickListener { openScope(DynamicScopeType.RECEIVED_LIKES) }
        binding.dtvExaminations.setOnClickListener { openScope(DynamicScopeType.EXAMINATIONS) }
        binding.dtvSystemMessage.setOnClickListener { openScope(DynamicScopeType.SYSTEM_MESSAGE) }
        binding.dtvUnansweredQuestions.setOnClickListener { MyQAActivity.start(context) }
        binding.dtvGetAchievements.setOnClickListener { AchievementListActivity.launch(context) }
        binding.dtvAssistant.setOnClickListener { TBSX5BrowserActivity.start(context, LinkUrls.groupAssistantUrl()) }
    }

    private fun openScope(scopeType: DynamicScopeType) {
        when (scopeType) {
            DynamicScopeType.MESSAGE -> ConversationsActivity.start(context)
            DynamicScopeType.RECEIVED_LIKES -> ReceivedLikesActivity.start(context)
            DynamicScopeType.EXAMINATIONS -> DynamicActivity.start(context, DynamicScope.EXAMINATIONS)
            DynamicScopeType.SYSTEM_MESSAGE -> DynamicActivity.start(context, DynamicScope.SYSTEM_MESSAGE)
            // GENERAL has no screen here, so a tap reporting it does nothing.
            DynamicScopeType.GENERAL -> {}
        }
    }

    /**
     * Asks for the system messages since the user last read them and for the questions waiting
     * for the user's answer, and shows their counts.
     */
    fun loadCounts() {
        // One timestamp is taken once and used both as the window's end and as the second argument
        // when reading the last-read time.
        val now = DateUtils2.now()
        val statistics = DynamicStatisticsRequest.StatisticsBuilder(object : DynamicStatisticsRequest.StatisticsListener() {
            override fun onResult(result: ApiResult, respData: DynamicStatisticsRequest.StatisticsResponse?) {
                // A missing response or system-message count returns without touching the badges,
                // leaving the earlier values shown.
                val count = respData?.systemMessage?.count ?: return
                // The same count feeds both the related-top badge, as a NUMBER badge, and the
                // system-message entry, with red-dot-only mode off.
                binding.vRelatedTop.setScopeBadge(DynamicScopeItem(DynamicScopeType.SYSTEM_MESSAGE, count, DynamicScopeItem.RedDotModel.NUMBER))
                binding.dtvSystemMessage.updateUnread(count, false)
            }
        })
        statistics.beginTime = DynamicsUnreadManager.getLastReadDynamicTime(DynamicScopeType.SYSTEM_MESSAGE, now)
        statistics.endTime = now
        // Both requests are sent with this view as their tag, and each callback updates only its
        // own badges.
        RequestTagHandler.sendRequest(this, statistics.execute())
        val unanswered = GetSelfUnansweredQuestionsBriefRequest.Builder(object : GetSelfUnansweredQuestionsBriefRequest.Listener() {
            override fun onResult(result: ApiResult, respData: GetSelfUnansweredQuestionsBriefRequest.RespData?) {
                // unanswered_count is narrowed with toInt for updateUnread. A null count leaves
                // the entry as it was.
                val count = respData?.unanswered_count ?: return
                binding.dtvUnansweredQuestions.updateUnread(count.toInt(), false)
            }
        })
        RequestTagHandler.sendRequest(this, unanswered.execute())
    }

    /** Shows the empty view under the header, for a list without dynamics. */
    fun setShowDynamicEmptyView(show: Boolean) {
        // Only the visibility changes; the empty view stays in the header either way.
        binding.vDynamicEmpty.visibility = if (show) View.VISIBLE else View.GONE
    }
}
