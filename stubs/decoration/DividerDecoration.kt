// Stand-in for the RecyclerView divider/spacing decoration library the app uses (package kept as
// the importers name it). Builder members are those the callers use; it spaces items of a linear
// or grid list and paints the gaps in the given colour.
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class DividerDecoration protected constructor(
    private val color: Int,
    private val hSpace: Int,
    private val vSpace: Int,
    private val edges: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = this@DividerDecoration.color }
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % span
        val row = position / span
        if (edges) {
            outRect.left = hSpace - column * hSpace / span
            outRect.right = (column + 1) * hSpace / span
            outRect.top = if (row == 0) vSpace else 0
            outRect.bottom = vSpace
        } else {
            outRect.left = column * hSpace / span
            outRect.right = hSpace - (column + 1) * hSpace / span
            outRect.top = if (row > 0) vSpace else 0
            outRect.bottom = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (Color.alpha(color) == 0) return
        val lm = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            lm.getDecoratedBoundsWithMargins(child, bounds)
            val l = child.left.toFloat(); val t = child.top.toFloat()
            val r = child.right.toFloat(); val b = child.bottom.toFloat()
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), t, paint)
            c.drawRect(bounds.left.toFloat(), b, bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(bounds.left.toFloat(), t, l, b, paint)
            c.drawRect(r, t, bounds.right.toFloat(), b, paint)
        }
    }

    open class Builder(protected val context: Context) {
        protected var color = Color.TRANSPARENT
        protected var hSpace = 0
        protected var vSpace = 0
        protected var edges = false

        fun setColor(color: Int) = apply { this.color = color }

        /** Sets the gap between rows and between columns at once. */
        fun setWidth(width: Int) = apply { hSpace = width; vSpace = width }

        fun setSize(size: Int) = setWidth(size)

        fun setHorizontalSpacing(space: Int) = apply { hSpace = space }

        fun setVerticalSpacing(space: Int) = apply { vSpace = space }

        /** Also puts the gaps around the outer edges of the list. */
        fun enableEdges() = apply { edges = true }

        open fun build(): DividerDecoration = DividerDecoration(color, hSpace, vSpace, edges)
    }
}
