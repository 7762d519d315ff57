package adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

/**
 * Drag-to-reorder for the column list: rows move up and down only (no swipe), header and footer
 * rows stay put, and [onOrderChanged] runs once when a drag that moved a row ends.
 * The drag is started by [ColumnAdapter]'s drag button, not by a long press on the row.
 */
class ColumnTouchCallback(
    private val adapter: ColumnAdapter,
    private val onOrderChanged: () -> Unit
) : ItemTouchHelper.Callback() {

    private var moved = false

    private fun isColumnRow(viewHolder: RecyclerView.ViewHolder): Boolean {
        val index = viewHolder.adapterPosition - adapter.headerLayoutCount
        return index >= 0 && index < adapter.data.size
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (!isColumnRow(viewHolder)) return 0
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (!isColumnRow(target)) return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // The data list holds no header rows, so adapter positions are shifted back by the
        // header count; e.g. with one header, positions 1 and 3 swap list items 0 and 2.
        Collections.swap(adapter.data, from - adapter.headerLayoutCount, to - adapter.headerLayoutCount)
        adapter.notifyItemMoved(from, to)
        moved = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            onOrderChanged()
        }
    }
}
