/*
 * Shows a summary of an invitation ranking: up to three top inviters, each with avatar, display
 * name and invited-count text, plus an optional row with the viewer's own rank. The layout is
 * inflated and attached while the view is built. A tap on the "view all" control goes to the
 * registered OnActionListener and is then reported to the Sensors Data tracker. setData and
 * setMeRankings can be called repeatedly and in any order, since each one sets visibility for
 * every part it touches.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.SubviewInvitationsRankingListSummaryBinding
import com.ellerio.quan.network.apireq.request.GetGroupInvitationsRankingListRequest

@StabilityInferred(parameters = 0)
class InvitationsRankingListSummaryView : FrameLayout {

    /**
     * Property initializers run before the init block because they are declared earlier, so the
     * binding already exists when the click handler and initial rank state are set up.
     */
    private val binding = SubviewInvitationsRankingListSummaryBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
    )

    /**
     * Stays null until setOnActionListener is called; until then a tap is only tracked.
     */
    private var listener: OnActionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.vViewAll.setOnClickListener(this::onViewAllClick)
        // Hides the my-ranking row until a positive rank is supplied.
        setMeRankings(null)
    }

    /**
     * The list is read in order, so index 0 is shown as the first place; entries after the third
     * are ignored. For example, two members fill slots 1 and 2 and hide slot 3, and an empty list
     * hides all three.
     */
    fun setData(members: List<GetGroupInvitationsRankingListRequest.RankingListItem>) {
        val top3Count = 3
        for (i in 0 until top3Count) {
            // Filled slots are set visible again below, so a later call with more members shows
            // slots that an earlier, shorter list hid.
            if (i >= members.size) {
                // Hide the invalid views.
                when (i) {
                    0 -> binding.vgTop01.isVisible = false
                    1 -> binding.vgTop02.isVisible = false
                    2 -> binding.vgTop03.isVisible = false
                    else -> {}
                }
                continue
            }
            val item = members[i]
            val avatar = MemberUtils.getDisplayAvatar(item.member)
            val userName = MemberUtils.getDisplayName(item.member)
            val inviteesCount = item.inviteesCount
            // The invitee count is formatted into the localized description string.
            val inviteeDesc = resources.getString(R.string.item_invitation_member_invited_desc, inviteesCount)
            when (i) {
                0 -> {
                    // Top 1.
                    binding.vgTop01.isVisible = true
                    binding.sdvAvatar01.setImageURI(avatar)
                    binding.tvUserName01.text = userName
                    binding.tvInviteesCount01.text = inviteeDesc
                }
                1 -> {
                    // Top 2.
                    binding.vgTop02.isVisible = true
                    binding.sdvAvatar02.setImageURI(avatar)
                    binding.tvUserName02.text = userName
                    binding.tvInviteesCount02.text = inviteeDesc
                }
                2 -> {
                    // Top 3.
                    binding.vgTop03.isVisible = true
                    binding.sdvAvatar03.setImageURI(avatar)
                    binding.tvUserName03.text = userName
                    binding.tvInviteesCount03.text = inviteeDesc
                }
                else -> {}
            }
        }
    }

    fun setMeRankings(meRankings: Long?) {
        // Null, zero and negative values all hide the row; for example, 5 shows the row with 5
        // formatted into the ranking text.
        if (meRankings == null || meRankings <= 0) {
            binding.vgMeRankings.isVisible = false
        } else {
            binding.vgMeRankings.isVisible = true
            val meRankingDesc = resources.getString(R.string.my_invitation_ranking_gl_desc, meRankings)
            binding.tvMeRankings.text = meRankingDesc
        }
    }

    @SensorsDataInstrumented
    private fun onViewAllClick(view: View) {
        // The listener runs before the click is reported to the tracker.
        listener?.onViewAll(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    interface OnActionListener {
        fun onViewAll(view: InvitationsRankingListSummaryView)
    }
}
