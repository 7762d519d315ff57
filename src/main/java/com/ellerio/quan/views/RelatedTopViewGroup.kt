/*
 * Hosts six notification entries and maps each one to a DynamicType. Callers push state in with
 * updateItem and the setters, query it with hasItemContent or hasAnyItem, and learn of taps
 * through onActionListener. A single shared click listener resolves the tapped child back to its
 * DynamicType. The same six-way mapping therefore appears in hasItemContent, updateItem and the
 * click handler, and all three must be kept in step when entries change.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.dynamic.DynamicType

class RelatedTopViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initViews()
    }

    /**
     * Inflation must come first because every findViewById, here and in later calls, resolves
     * against the inflated children.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.subview_related_top, this)
        val clickListener = OnClickListenerImpl()
        findViewById<RelatedTopItemView>(R.id.v_message).setOnClickListener(clickListener)
        findViewById<RelatedTopItemView>(R.id.v_like).setOnClickListener(clickListener)
        findViewById<RelatedTopItemView>(R.id.v_examinations).setOnClickListener(clickListener)
        findViewById<RelatedTopItemView>(R.id.v_system_message).setOnClickListener(clickListener)
        findViewById<WaitingAnswerView>(R.id.v_waiting_answer).setOnClickListener(clickListener)
        findViewById<GetAchievementView>(R.id.v_get_achievement).setOnClickListener(clickListener)
    }

    var onActionListener: RelatedTopActionListener? = null

    /**
     * Stops at the first entry that has content, checking in the order listed.
     */
    fun hasAnyItem() = hasItemContent(DynamicType.MESSAGE)
            || hasItemContent(DynamicType.LIKE)
            || hasItemContent(DynamicType.EXAMINATIONS)
            || hasItemContent(DynamicType.SYSTEM_MESSAGE)
            || hasItemContent(DynamicType.WAITING_ANSWER)
            || hasItemContent(DynamicType.GET_ACHIEVEMENT)

    /**
     * DynamicType values with no entry here report false instead of failing.
     */
    fun hasItemContent(itemType: DynamicType) = when (itemType) {
        DynamicType.MESSAGE -> findViewById<RelatedTopItemView>(R.id.v_message).hasContent()
        DynamicType.LIKE -> findViewById<RelatedTopItemView>(R.id.v_like).hasContent()
        DynamicType.EXAMINATIONS -> findViewById<RelatedTopItemView>(R.id.v_examinations).hasContent()
        DynamicType.SYSTEM_MESSAGE -> findViewById<RelatedTopItemView>(R.id.v_system_message).hasContent()
        DynamicType.WAITING_ANSWER -> findViewById<WaitingAnswerView>(R.id.v_waiting_answer).hasContent()
        DynamicType.GET_ACHIEVEMENT -> findViewById<GetAchievementView>(R.id.v_get_achievement).hasContent()
        else -> false
    }

    /**
     * Each type uses only part of its input. MESSAGE takes count, with null becoming 0, and always
     * passes false as the second argument. LIKE, EXAMINATIONS, SYSTEM_MESSAGE and GET_ACHIEVEMENT
     * take only showRedDot, with null becoming false, and ignore count. WAITING_ANSWER passes both
     * values through, nulls included. For example, updateItem(MESSAGE, true, null) sets a count of
     * 0 and ignores the red dot. Any other type is ignored.
     */
    fun updateItem(itemType: DynamicType, showRedDot: Boolean?, count: Int?) {
        when (itemType) {
            DynamicType.MESSAGE -> {
                findViewById<RelatedTopItemView>(R.id.v_message).setCount(count ?: 0, false)
            }
            DynamicType.LIKE -> {
                findViewById<RelatedTopItemView>(R.id.v_like).setShowRedDot(showRedDot ?: false)
            }
            DynamicType.EXAMINATIONS -> {
                findViewById<RelatedTopItemView>(R.id.v_examinations).setShowRedDot(showRedDot ?: false)
            }
            DynamicType.SYSTEM_MESSAGE -> {
                findViewById<RelatedTopItemView>(R.id.v_system_message).setShowRedDot(showRedDot ?: false)
            }
            DynamicType.WAITING_ANSWER -> {
                findViewById<WaitingAnswerView>(R.id.v_waiting_answer).setCount(count, showRedDot)
            }
            DynamicType.GET_ACHIEVEMENT -> {
                findViewById<GetAchievementView>(R.id.v_get_achievement).setShowRedDot(showRedDot ?: false)
            }
            else -> {}
        }
    }

    fun setWaitingAnswerData(username: String?, content: String?) {
        findViewById<WaitingAnswerView>(R.id.v_waiting_answer).setUsername(username)
        findViewById<WaitingAnswerView>(R.id.v_waiting_answer).setContent(content)
    }

    fun setGetAchievementContent(content: String?) {
        findViewById<GetAchievementView>(R.id.v_get_achievement).setContent(content)
    }

    /**
     * The entry and its bottom divider are toggled together so that hiding the entry leaves no
     * stray divider.
     */
    fun setGetAchievementVisible(isVisible: Boolean) {
        findViewById<GetAchievementView>(R.id.v_get_achievement).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<View>(R.id.v_get_achievement_bottom_divider).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Pairs the waiting-answer entry with its divider, the same way setGetAchievementVisible does.
     */
    fun setWaitingAnswerVisible(isVisible: Boolean) {
        findViewById<WaitingAnswerView>(R.id.v_waiting_answer).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<View>(R.id.v_waiting_answer_bottom_divider).visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private inner class OnClickListenerImpl : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            // Compares v against each child as looked up at click time; a view that matches none
            // of them yields null.
            val type: DynamicType? = when (v) {
                findViewById<RelatedTopItemView>(R.id.v_message) -> DynamicType.MESSAGE
                findViewById<RelatedTopItemView>(R.id.v_like) -> DynamicType.LIKE
                findViewById<RelatedTopItemView>(R.id.v_examinations) -> DynamicType.EXAMINATIONS
                findViewById<RelatedTopItemView>(R.id.v_system_message) -> DynamicType.SYSTEM_MESSAGE
                findViewById<WaitingAnswerView>(R.id.v_waiting_answer) -> DynamicType.WAITING_ANSWER
                findViewById<GetAchievementView>(R.id.v_get_achievement) -> DynamicType.GET_ACHIEVEMENT
                else -> null
            }
            // A null type or an unset listener skips the callback, but the click is still tracked.
            if (type != null) {
                onActionListener?.onAction(this@RelatedTopViewGroup, type)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    interface RelatedTopActionListener {
        fun onAction(view: RelatedTopViewGroup, itemType: DynamicType)
    }
}
