/*
 * Draws a grey horizontal track with a green cursor line over it. The cursor spans half the view
 * width and slides by offset, a fraction kept between 0 and 1. setOffset clamps the value and
 * invalidates the view, and onDraw then reads offset, reusing one paint for both lines and
 * changing only its color.
 */
package com.ellerio.quan.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import display.DensityUtils

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    style: Int = 0
) : View(context, attributeSet, style) {
    //基线和游标共用的画笔
    val paint: Paint = Paint()

    //游标已移动的百分比
    private var offset = 0f

    fun getOffset(): Float {
        return offset
    }

    /**
     * Out-of-range input is clamped: for example, 1.4 becomes 1 and -0.2 becomes 0.
     */
    fun setOffset(newOffset: Float) {
        var clamped = newOffset
        if (clamped > 1.0f) {
            clamped = 1.0f
        } else if (clamped < 0.0f) {
            clamped = 0.0f
        }
        offset = clamped
        invalidate()
    }

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.strokeCap = Paint.Cap.ROUND
        //设置线条的粗细
        paint.strokeWidth = DensityUtils.dpToPx(context, 3).toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val margin = DensityUtils.dpToPx(context, 2).toFloat()
        //绘制基线
        paint.color = Color.parseColor("#14000000")
        canvas?.drawLine(
            margin, height.toFloat() / 2,
            width - margin, height.toFloat() / 2, paint
        )
        //绘制游标
        paint.color = Color.parseColor("#16B998")
        // Here width / 2 is integer division. With width 200, margin m and offset 0.5, the cursor
        // runs from 50+m to 150-m. At offset 1 it runs from 100+m to 200-m, ending flush with the
        // track.
        canvas?.drawLine(
            width / 2 * offset + margin, height.toFloat() / 2,
            width / 2.toFloat() + width / 2 * offset - margin, height.toFloat() / 2, paint
        )
    }
}
