/*
 * Scroll view that sees every touch event before normal scroll handling and reports either a tap
 * or the start of a drag to an OnActionListener. It also scales fling speed by multipleVelocityY.
 * dispatchTouchEvent passes each event to handleTouch and then to ScrollView, so the tracking
 * leaves scrolling itself unchanged.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ScrollView

import com.ellerio.quan.R

import kotlin.math.abs

/**
 * 控制滚动速度的[ScrollView]
 */
class SpeedControlScrollView: ScrollView {

    interface OnActionListener {
        fun onClick(from: SpeedControlScrollView)
        fun onHandMove(from: SpeedControlScrollView)
    }

    private var downY = 0f
    private var handMoved = false
    private var clickPending = false
    /**
     * Factor applied to fling velocity. It is read from the first attribute of the
     * SpeedControlScrollView styleable and defaults to 1.
     */
    var multipleVelocityY = 1f
    var onActionListener: OnActionListener? = null


    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        readAttributes(context, attrs)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context?.obtainStyledAttributes(attrs, R.styleable.SpeedControlScrollView)
            multipleVelocityY = array?.getFloat(0, multipleVelocityY) ?: multipleVelocityY
            array?.recycle()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            handleTouch(it)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return super.onTouchEvent(ev)
    }

    private fun handleTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture arms a pending click and records the start y for the slop check.
                clickPending = true
                handMoved = false
                downY = ev.y
                println("ACTION_DOWN")
            }
            MotionEvent.ACTION_UP -> {
                println("ACTION_UP")
                // A click is reported only if no drag past touch slop and no cancel happened since
                // ACTION_DOWN.
                if (clickPending) {
                    clickPending = false
                    onActionListener?.onClick(this)
                    println("ACTION_UP: handle click")
                }
            }
            MotionEvent.ACTION_MOVE -> {
                println("ACTION_MOVE")
                val dragDistance = abs(ev.y - downY)
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                // handMoved limits onHandMove to one call per gesture, and only vertical distance
                // is measured.
                if (!handMoved && dragDistance >= touchSlop) {
                    handMoved = true
                    clickPending = false
                    onActionListener?.onHandMove(this)
                    println("ACTION_MOVE: hand move")
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                clickPending = false
            }
            else -> {

            }
        }
    }

    override fun fling(velocityY: Int) {
        // Example: with multipleVelocityY 0.5, a fling of 4000 px/s becomes 2000. The product is
        // truncated to Int.
        super.fling((velocityY * this.multipleVelocityY).toInt())
    }


}
