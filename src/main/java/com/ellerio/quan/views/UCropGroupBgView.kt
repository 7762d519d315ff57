/*
 * A crop-screen backdrop that stacks two centered children, a demo image and a view drawing two
 * dashed horizontal lines. Both children are created in init with zero size and start invisible.
 * Once the frame is laid out, onLayout sizes them from its own width. Callers show or hide each
 * child through its setter, and the children keep their size while hidden.
 */
package com.ellerio.quan.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.R
import display.DensityUtils

@SuppressLint("ClickableViewAccessibility")
@StabilityInferred(parameters = 0)
class UCropGroupBgView : FrameLayout {
    /**
     * Assigned in the init block, which runs after the super call of either constructor.
     */
    private val demoImage: ImageView
    private val middleDottedLine: MiddleDottedLineView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Resizes only when this frame's bounds change. Setting layoutParams asks for another
        // layout, but that pass sees unchanged bounds and skips this block. The image becomes
        // width×width; for a width of 1080, the line view gets height (1080*0.52209944).toInt() =
        // 563.
        if (changed) {
            val demoImageParams = demoImage.layoutParams
            demoImageParams?.width = width
            demoImageParams?.height = width
            demoImage.layoutParams = demoImageParams
            demoImage.setImageResource(R.mipmap.ic_group_bg_demo)

            val middleDottedLineParams = middleDottedLine.layoutParams
            middleDottedLineParams?.width = width
            middleDottedLineParams?.height = (width * 0.52209944f).toInt()
            middleDottedLine.layoutParams = middleDottedLineParams
        }
    }

    init {
        demoImage = ImageView(context)
        middleDottedLine = MiddleDottedLineView(context)

        val demoImageParams = generateDefaultLayoutParams()
        // Zero size until onLayout knows the frame's width.
        demoImageParams.width = 0
        demoImageParams.height = 0
        demoImageParams.gravity = Gravity.CENTER
        addView(demoImage, demoImageParams)

        val middleDottedLineParams = generateDefaultLayoutParams()
        middleDottedLineParams.width = 0
        middleDottedLineParams.height = 0
        middleDottedLineParams.gravity = Gravity.CENTER
        // The 1dp bottom margin lifts the centered line view slightly above true center.
        middleDottedLineParams.bottomMargin = DensityUtils.dpToPx(context, 1.0f)
        addView(middleDottedLine, middleDottedLineParams)

        val cropButtonParams = generateDefaultLayoutParams()
        cropButtonParams.width = DensityUtils.dpToPx(context, 120.0f)
        cropButtonParams.height = DensityUtils.dpToPx(context, 45.0f)
        cropButtonParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        cropButtonParams.bottomMargin = DensityUtils.dpToPx(context, 33.0f)
        // Both overlays start hidden until a caller enables them.
        setShowBgDemoImage(false)
        setShowMiddleDottedLine(false)
    }

    fun setShowBgDemoImage(show: Boolean) {
        // INVISIBLE rather than GONE, so the image keeps its layout size while hidden.
        demoImage.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setShowMiddleDottedLine(show: Boolean) {
        middleDottedLine.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Draws one dashed line along its top edge and one along its bottom edge, so the height set by
     * the parent is the gap between them.
     */
    private class MiddleDottedLineView : View {
        private val paint: Paint

        constructor(context: Context) : super(context) {
            paint = Paint()
            paint.color = -0x1
            paint.isAntiAlias = true
            // Stroke is 2dp wide, with dashes of 4dp on and 5dp off and a phase of 0.
            paint.strokeWidth = DensityUtils.dpToPx(context, 2.0f).toFloat()
            paint.pathEffect =
                DashPathEffect(
                    floatArrayOf(
                        DensityUtils.dpToPx(context, 4.0f).toFloat(),
                        DensityUtils.dpToPx(context, 5.0f).toFloat()
                    ), 0.0f
                )
        }

        override fun onDraw(canvas: Canvas?) {
            super.onDraw(canvas)
            canvas?.save()
            // The stroke is centered on the edge, so about half of each line's width falls outside
            // the view's bounds.
            canvas?.drawLine(0.0f, 0.0f, width.toFloat(), 0.0f, paint)
            canvas?.drawLine(0.0f, height.toFloat(), width.toFloat(), height.toFloat(), paint)
            canvas?.restore()
        }
    }
}
