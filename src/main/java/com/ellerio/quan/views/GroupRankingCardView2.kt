/*
 * Shows a ranking card whose title depends on the ranking cycle and whose three background slots
 * show the first three groups' backgrounds. The cycle passed to setRankingType is stored. When the
 * root view is clicked, the card hands itself and that cycle to the registered listener. The click
 * handler is wired once in each constructor and reads the listener and the cycle only at click
 * time, so both setters may be called in any order.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ItemGroupRankingCard2Binding

import app.checkin3.LivenessCheckCycle

/**
 * 俱乐部排行榜卡片CardView
 */
class GroupRankingCardView2 : FrameLayout {

    interface OnRankingActionListener {
        fun onRankingAction(view: GroupRankingCardView2, type: LivenessCheckCycle?)
    }

    private val binding: ItemGroupRankingCard2Binding
    /**
     * Stays null until setRankingType is called, so a click before that reports null.
     */
    private var rankingType: LivenessCheckCycle? = null
    private var onActionListener: OnRankingActionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemGroupRankingCard2Binding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
            context,
            attrs,
            defStyleAttrs
    ) {
        binding = ItemGroupRankingCard2Binding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
    }

    fun setRankingType(type: LivenessCheckCycle?) {
        rankingType = type
        // WEEKLY gets the weekly title and PAY_LIVENESS the monthly title; null or any other cycle
        // clears the title.
        if (rankingType == LivenessCheckCycle.WEEKLY) {
            binding.tvTitle.text = resources.getString(R.string.group_ranking_card_title_weekly)
        } else if (rankingType == LivenessCheckCycle.PAY_LIVENESS) {
            binding.tvTitle.text = resources.getString(R.string.group_ranking_card_title_monthly)
        } else {
            binding.tvTitle.text = ""
        }
    }

    /**
     * A null list is ignored and leaves every background as it was.
     */
    fun setGroups(groups: List<Group>?) {
        if (groups == null) {
            return
        }

        // Slots are filled in order, up to three; for example two groups set slots 01 and 02 and
        // leave slot 03 unchanged, and groups after the third are not shown.
        if (groups.size > 0) {
            binding.fsdvGroupBg01.setImageURI(GroupUtils.getBackgroundUri(groups[0]))
        }
        if (groups.size > 1) {
            binding.fsdvGroupBg02.setImageURI(GroupUtils.getBackgroundUri(groups[1]))
        }
        if (groups.size > 2) {
            binding.fsdvGroupBg03.setImageURI(GroupUtils.getBackgroundUri(groups[2]))
        }
    }

    private fun setupClickListeners() {
        binding.vRoot.setOnClickListener {
            onActionListener?.onRankingAction(this, rankingType)
        }
    }

    fun setOnActionListener(listener: OnRankingActionListener?) {
        onActionListener = listener
    }
}
