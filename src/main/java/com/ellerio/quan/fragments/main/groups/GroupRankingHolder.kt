/*
 * Shows a row with two group-ranking cards and a "more" link. Click handlers are attached once in
 * init, and each card opens the ranking screen with its own fixed cycle. bindRankings can then run
 * on every rebind. It sets the root padding for the current view style, then gives each card its
 * ranking type and its group list.
 */
package com.ellerio.quan.fragments.main.groups

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupRankingActivity
import com.ellerio.quan.activities.LabelGroupActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.views.GroupRankingCardView2
import com.ellerio.quan.views.alpha.AlphaTextView

import app.checkin3.LivenessCheckCycle
import app.checkin3.ViewStyle

/**
 * 群排行
 */
@StabilityInferred(parameters = 0)
class GroupRankingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.layout_root)
    private val moreButton: AlphaTextView = itemView.findViewById(R.id.vMore)
    private val weeklyRankingCard: GroupRankingCardView2 = itemView.findViewById(R.id.vPayGroupRankingCard)
    private val livenessRankingCard: GroupRankingCardView2 = itemView.findViewById(R.id.vLivenessGroupRankingCard)

    init {
        // The "more" link ignores the ranking cards and opens the label-group screen.
        moreButton.setOnClickListener { onMoreClicked(it) }
        weeklyRankingCard.setOnActionListener(object : GroupRankingCardView2.OnRankingActionListener {
            // The type argument is not read. This card always opens the WEEKLY ranking, which
            // matches the type that bindRankings gives it.
            override fun onRankingAction(view: GroupRankingCardView2, type: LivenessCheckCycle?) {
                GroupRankingActivity.start(view.context, LivenessCheckCycle.WEEKLY)
            }
        })
        livenessRankingCard.setOnActionListener(object : GroupRankingCardView2.OnRankingActionListener {
            override fun onRankingAction(view: GroupRankingCardView2, type: LivenessCheckCycle?) {
                // As with the weekly card, the cycle is fixed to PAY_LIVENESS whatever type the
                // card reports.
                GroupRankingActivity.start(view.context, LivenessCheckCycle.PAY_LIVENESS)
            }
        })
    }

    private fun onMoreClicked(v: View) {
        LabelGroupActivity.start(v.context)
    }

    /**
     * Either list may be null. Each one goes to its card unchanged, so the card decides what an
     * empty or missing list shows.
     */
    fun bindRankings(weekRankingGroups: List<Group>?, livenessRankingGroups: List<Group>?, recyclerViewStyle: ViewStyle) {
        if (ViewStyle.LIST_STYLE == recyclerViewStyle) {
            // List style gives 20dp on both sides and 16dp at the bottom, with no top padding. Any
            // other style uses the other branch: no side padding, 16dp on top and 4dp at the
            // bottom.
            rootLayout.setPadding(DensityUtils.dpToPx(20f).toInt(), 0, DensityUtils.dpToPx(20f).toInt(), DensityUtils.dpToPx(16f).toInt())
        } else {
            rootLayout.setPadding(0, DensityUtils.dpToPx(16f).toInt(), 0, DensityUtils.dpToPx(4f).toInt())
        }
        // The ranking type and groups are set again on every bind, so a recycled holder never
        // keeps the previous row's lists.
        weeklyRankingCard.setRankingType(LivenessCheckCycle.WEEKLY)
        weeklyRankingCard.setGroups(weekRankingGroups)
        livenessRankingCard.setRankingType(LivenessCheckCycle.PAY_LIVENESS)
        livenessRankingCard.setGroups(livenessRankingGroups)
    }
}
