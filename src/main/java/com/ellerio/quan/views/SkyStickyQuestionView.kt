/*
 * Shows a horizontal strip of question cards in the llFindQa container and reports taps to an
 * OnActionListener. setQuestionList copies the incoming list and grows or shrinks the strip's
 * child views to match its size. It then sets their widths and margins, fills each card's title
 * and time label, and stores the card's question in its view tag. Card clicks go through
 * OnClickListenerImpl, which reads that tag back, while the header click sends a placeholder
 * question instead. Each card also gets a press-scale effect from onTouch.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data2.sky.SkyQuestion
import com.ellerio.quan.databinding.SubviewSkyStickyQuestionBinding
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo

class SkyStickyQuestionView: FrameLayout, View.OnTouchListener {

    companion object

    /**
     * Card taps arrive with the tapped question and its list position. Header taps arrive with a
     * blank question and position -100.
     */
    interface OnActionListener {
        fun onQuestionClicked(from: SkyStickyQuestionView, question: SkyQuestion, position: Int)
    }

    private val binding: SubviewSkyStickyQuestionBinding
    private val questions = ArrayList<SkyQuestion>()
    private var listener: OnActionListener? = null
    private val clickListener = OnClickListenerImpl()
    /**
     * Placeholder passed for header taps, so the listener gets a non-null question for those too.
     */
    private val emptyQuestion = SkyQuestion()

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context, attrs, defStyle) {
        binding = SubviewSkyStickyQuestionBinding.inflate(LayoutInflater.from(context), this, true)

        findViewById<TextView>(R.id.tv_header).setOnClickListener(this::onHeaderClick)
    }

    @SensorsDataInstrumented
    private fun onHeaderClick(v: View) {
        listener?.onQuestionClicked(this, emptyQuestion, -100)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Shrinks a pressed card to 96% and restores it on release or cancel. Returning false leaves
     * the event unconsumed, so the card's click listener still fires.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            v?.scaleX = 0.96f
            v?.scaleY = 0.96f
        }
        if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            v?.scaleX = 1.0f
            v?.scaleY = 1.0f
        }
        return false
    }

    fun setQuestionList(data: List<SkyQuestion>?) {
        // questions holds its own list of the entries, which OnClickListenerImpl later searches to
        // find positions.
        questions.clear()
        if (data != null) {
            questions.addAll(data)
        }
        // A null or empty list drops every card and skips the rest. Because of this early return,
        // the removal loop below runs only with at least one question, so a last child remains
        // after each removal.
        if (questions.isEmpty()) {
            binding.llFindQa.removeAllViews()
            return
        }

        // This is negative when there are more cards than questions. In that case the add loop
        // does nothing and the removal loop trims the strip instead.
        val addCount = questions.size - binding.llFindQa.childCount
        // The current last card may have been laid out as the only full-width card with a 16dp
        // right margin, so before appending it becomes a regular 178dp card with no right margin.
        // Example: one existing card and three questions give addCount 2, so the old card shrinks
        // to 178dp and two new cards follow it.
        if (addCount > 0 && binding.llFindQa.childCount > 0) {
            val lastLp = binding.llFindQa.getChildAt(binding.llFindQa.childCount - 1).layoutParams as LinearLayout.LayoutParams
            lastLp.width = DensityUtils.dpToPx(178f).toInt()
            lastLp.rightMargin = 0
        }
        for (i in 0 until addCount) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.item_sky_sticky_question, null, false)
            itemView.setOnClickListener(clickListener)
            itemView.setOnTouchListener(this)
            // When the list has exactly one question, its view spans the screen width minus 32dp;
            // otherwise each new view is a fixed 178dp.
            val width = if (questions.size == 1) {
                (DeviceInfo.getScreenWidth(context) - DensityUtils.dpToPx(32f)).toInt()
            } else {
                DensityUtils.dpToPx(178f).toInt()
            }
            val lp = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)

            // Only the first card in an empty strip gets the 16dp start margin. Cards that follow
            // an existing one get 8dp spacing, and the last newly added card gets 16dp on the
            // right.
            if (i == 0 && binding.llFindQa.childCount == 0) {
                lp.leftMargin = DensityUtils.dpToPx(16f).toInt()
            } else {
                lp.leftMargin = DensityUtils.dpToPx(8f).toInt()
            }
            if (i == addCount - 1) {
                lp.rightMargin = DensityUtils.dpToPx(16f).toInt()
            }
            lp.topMargin = DensityUtils.dpToPx(9f).toInt()
            binding.llFindQa.addView(itemView, lp)
        }

        // 移除多余的view
        while (binding.llFindQa.childCount > questions.size) {
            // Surplus views are removed from the end until the child count equals the question
            // count.
            binding.llFindQa.removeViewAt(binding.llFindQa.childCount - 1)
            // The new last card takes the 16dp end margin, and when one question remains it is
            // widened to the screen width minus 32dp.
            val lastLp = binding.llFindQa.getChildAt(binding.llFindQa.childCount - 1).layoutParams as LinearLayout.LayoutParams
            lastLp.rightMargin = DensityUtils.dpToPx(16f).toInt()
            if (questions.size == 1) {
                lastLp.width = (DeviceInfo.getScreenWidth(context) - DensityUtils.dpToPx(32f)).toInt()
            }
        }

        // 设置item的数据
        for (i in questions.indices) {
            // After the sizing above, the child count equals the question count, so cards and
            // questions match by index.
            val childView = binding.llFindQa.getChildAt(i) ?: continue
            val question = questions[i] ?: SkyQuestion()

            childView.findViewById<TextView>(R.id.tv_question_title).text = question.title
            val textTime = childView.findViewById<TextView>(R.id.tv_question_time)
            val currentTime = System.currentTimeMillis()
            // The time is compared against currentTimeMillis and divided by 1000, so it is treated
            // as milliseconds. With no recommended answer the time is 0, which makes the gap large
            // and shows the waiting text. Example: an answer created 2 hours ago gives 7200
            // seconds, which is over 3600, so the waiting text appears; one created 10 minutes ago
            // gives 600 and shows the just-answered text.
            val time = question.recommended_answer?.create_time?.time() ?: 0L
            if ((currentTime - time) / 1000 > 3600L) {
                textTime.text = context.getString(R.string.wait_to_be_answered)
            } else {
                textTime.text = context.getString(R.string.answer_just_now)
            }
            // OnClickListenerImpl reads this tag back to find the tapped question.
            childView.tag = question
        }
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    private inner class OnClickListenerImpl: View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // A view without a SkyQuestion tag is only tracked, not reported to the listener.
            val question = v?.tag as? SkyQuestion
            if (question == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // indexOf returns the first matching entry, so equal questions report the first one's
            // position.
            listener?.onQuestionClicked(this@SkyStickyQuestionView, question, questions.indexOf(question))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
