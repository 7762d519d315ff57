/*
 * Shows one exclusive coupon as a card. bindCoupon fills the cashback line, both group
 * backgrounds, the amount, the count and a shortened group name, wires the button click and then
 * calls refreshState. refreshState compares the current time with the coupon's validity window,
 * dims or enables the button, and shows either a date line or an hours/minutes/seconds countdown.
 * It then reposts itself every 100 ms through refreshRunnable until the window has passed. The
 * coupon field is the state these calls share; detaching drops the pending runnable, and attaching
 * restarts it when a coupon is bound.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.shape.view.ShapeTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.CouponInfo
import com.ellerio.quan.data.manager.CoverBackgroundManager
import com.ellerio.quan.utils.TimeUtils
import com.ellerio.quan.utils.MoneyFormatUtils

class ExclusiveCouponView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    style: Int = 0,
) : ConstraintLayout(context, attributeSet, style) {

    /**
     * Assigned in init right after the layout is inflated, so they are set before any bind or
     * refresh reads them.
     */
    private lateinit var leftGroupBg: SimpleDraweeView
    private lateinit var rightGroupBg: SimpleDraweeView
    private lateinit var cashbackView: TextView
    private lateinit var couponNumberView: TextView
    private lateinit var couponCountView: TextView
    private lateinit var timeView: TextView
    private lateinit var groupNameView: TextView
    private lateinit var completeButton: ShapeTextView
    private lateinit var timeDownLayout: LinearLayout
    private lateinit var hourView: ShapeTextView
    private lateinit var minuteView: ShapeTextView
    private lateinit var secondView: ShapeTextView

    /**
     * If refreshState runs while this is null, both bounds fall back to 0, so the expired branch
     * is taken.
     */
    private var coupon: CouponInfo? = null

    /**
     * Kept as one instance so removeCallbacks can find and drop the refresh that was posted.
     */
    private val refreshRunnable = Runnable { refreshState() }

    init {
        // Inflates into this view itself, so the ids below are looked up among its own children.
        LayoutInflater.from(context).inflate(R.layout.layout_exclusive_coupon_item, this)
        completeButton = findViewById(R.id.exclusive_complete_btn)
        timeDownLayout = findViewById(R.id.exclusive_time_down_layout)
        hourView = findViewById(R.id.exclusive_time_down_hour)
        minuteView = findViewById(R.id.exclusive_time_down_minute)
        secondView = findViewById(R.id.exclusive_time_down_second)
        leftGroupBg = findViewById(R.id.exclusive_left_group_bg)
        rightGroupBg = findViewById(R.id.exclusive_right_group_bg)
        cashbackView = findViewById(R.id.exclusive_cashback)
        couponNumberView = findViewById(R.id.exclusive_coupon_number)
        couponCountView = findViewById(R.id.exclusive_coupon_count)
        timeView = findViewById(R.id.exclusive_time)
        groupNameView = findViewById(R.id.exclusive_group_name)
    }

    @SensorsDataInstrumented
    private fun dispatchClick(clickListener: () -> Unit, view: View) {
        clickListener()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops the sub-second part,
     * with no zero padding; e.g. 3,725,900 ms gives 3725 s, which is 1 h, then 125 s left gives 2
     * m and 5 s.
     */
    private fun updateCountdown(remainingTime: Long) {
        val seconds = (remainingTime / 1000).toInt()
        val h = seconds / 3600
        val remainingSecond = seconds % 3600
        val m = remainingSecond / 60
        val s = remainingSecond % 60
        hourView.text = h.toString()
        minuteView.text = m.toString()
        secondView.text = s.toString()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The loop stopped on detach starts again while the coupon is still valid.
        if (coupon != null) refreshState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the refresh loop, so no posts run while the view is off screen.
        removeCallbacks(refreshRunnable)
    }

    fun bindCoupon(
        coupon: CouponInfo,
        returnAmount: Long,
        clickListener: () -> Unit,
    ) {
        this.coupon = coupon
        // The cashback line appears only for a positive amount; zero or a negative amount hides
        // it.
        if (returnAmount > 0) {
            cashbackView.isVisible = true
            cashbackView.text =
                resources.getString(R.string.promation_return_text, MoneyFormatUtils.formatPrice(returnAmount))
        } else {
            cashbackView.isVisible = false
        }

        leftGroupBg.setImageURI(
            CoverBackgroundManager.getInstance().get(coupon.exclusiveGroup.backgroundUrl).uri
        )
        rightGroupBg.setImageURI(
            CoverBackgroundManager.getInstance().get(coupon.group.backgroundUrl).uri
        )
        val amountString =
            MoneyFormatUtils.formatAmount(coupon.amount, false, false, false, false)
        couponNumberView.text = amountString
        couponCountView.text =
            resources.getString(R.string.coupon_count, coupon.quantity.toString())
        // A missing group or name counts as length 0. A name longer than 6 characters is cut to
        // its first 6, and "..." is added after the formatted title; e.g. a 9-character name shows
        // only its first 6.
        val nameLength = coupon.exclusiveGroup?.name?.length ?: 0
        if (nameLength > 6) {
            groupNameView.text =
                resources.getString(R.string.my_exclusive_coupon_title, coupon.exclusiveGroup?.name?.subSequence(0, 6)) + "..."
        } else {
            groupNameView.text =
                resources.getString(R.string.my_exclusive_coupon_title, coupon.exclusiveGroup?.name)
        }

        // Replaced on each bind, so only the latest clickListener runs.
        completeButton.setOnClickListener { dispatchClick(clickListener, it) }

        // Starts the refresh loop for the new coupon, or restarts it.
        refreshState()
    }

    fun refreshState() {
        // Drops a pending refresh, so a bind or attach replaces the running loop instead of
        // adding another.
        removeCallbacks(refreshRunnable)
        // The coupon's begin and end times are treated as epoch milliseconds, to match this value.
        val now = System.currentTimeMillis()
        val startAt: Long = coupon?.validityBeginTime ?: 0
        val stopAt: Long = coupon?.validityEndTime ?: 0

        // Before the window opens, the start date shows; the method does not return here, so
        // another refresh is still posted.
        if (now < startAt) {
            completeButton.apply {
                alpha = 0.4f
                text = resources.getString(R.string.common_UseNow)
                isClickable = false
            }
            timeView.text = TimeUtils.formatDate(coupon?.validityBeginTime ?: 0) +
                    " " + resources.getString(R.string.exclusive_coupon_could_be_used_from)
            timeView.isVisible = true
            timeDownLayout.isVisible = false
        }
        // Both ends of the window count as inside it.
        if (now in startAt..stopAt) {
            val left: Long = stopAt - now
            // left is 0 only when now equals stopAt exactly; the countdown is then zeroed and the
            // method returns without posting again.
            if (left <= 0) {
                completeButton.apply {
                    alpha = 0.4f
                    isClickable = false
                }
                updateCountdown(0)
                return
            } else {
                completeButton.apply {
                    alpha = 1f
                    isClickable = true
                }
            }

            // The countdown replaces the date only when less than a day is left; e.g. 25 h
            // (90,000,000 ms) is over DAY_IN_MILLIS (86,400,000), so the end date shows instead.
            if (left < DateUtils.DAY_IN_MILLIS) {
                timeDownLayout.isVisible = true
                timeView.isVisible = false
                updateCountdown(left)
            } else {
                timeView.isVisible = true
                timeDownLayout.isVisible = false
                timeView.text =
                    TimeUtils.formatDate(coupon?.validityEndTime ?: 0) +
                            " " + resources.getString(R.string.user_coupons_could_be_used_before)
            }
        }
        // Once past stopAt the button is dimmed and unclickable, the end date shows and the loop
        // stops.
        if (now > stopAt) {
            completeButton.apply {
                alpha = 0.4f
                isClickable = false
            }
            timeView.isVisible = true
            timeDownLayout.isVisible = false
            // stopAt is the coupon's end time, or 0 when no coupon is bound.
            timeView.text =
                TimeUtils.formatDate(stopAt) +
                        " " + resources.getString(R.string.user_coupons_could_be_used_before)
            return
        }
        // Re-run until the coupon expires to keep the countdown current
        postDelayed(refreshRunnable, 100)
    }
}
