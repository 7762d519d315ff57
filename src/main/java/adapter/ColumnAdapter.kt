/*
 * Binds each Column to a list row showing its name, topic count and cover, and lets rows be
 * reordered by long-pressing a drag handle. Dragging works only after setTouchHelper has supplied
 * an ItemTouchHelper, and the more button is registered for child clicks.
 */
package adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.data2.Column
import com.ellerio.quan.utils.DensityUtils

/**
 * 专栏列表的adapter。
 *
 */
class ColumnAdapter : BaseGroupAdapter<Column, BaseViewHolder>(R.layout.listitem_column) {

    /**
     * Null until setTouchHelper is called; while null, a long press on the drag handle starts
     * nothing.
     */
    private var touchHelper: ItemTouchHelper? = null

    init {
        addChildClickViewIds(R.id.iv_more)
    }

    override fun convert(holder: BaseViewHolder, item: Column) {
        holder.setText(R.id.name, item.name)
        // A missing statistics object shows as 0 followed by the suffix string.
        holder.setText(
            R.id.topic_count, (item.statistics?.topics_count ?: 0).toString() +
                context.getString(R.string.topic_count_suffix)
        )
        val cover = holder.getView<SimpleDraweeView>(R.id.cover)
        // With no cover URL, the placeholder icon is inset 11 dp on every side. The URL branch
        // resets the padding to 0 because recycled holders may keep the placeholder inset.
        if (!TextUtils.isEmpty(item.cover_url)) {
            cover.setImageURI(item.cover_url)
            cover.setPadding(0, 0, 0, 0)
        } else {
            val margin = DensityUtils.dpToPx(11.0f).toInt()
            cover.setPadding(margin, margin, margin, margin)
            cover.setImageResource(R.drawable.ic_book_column_cover)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // 长按拖动排序
        viewHolder.getView<View>(R.id.drag_button).setOnLongClickListener { v ->
            touchHelper?.startDrag(viewHolder)
            false
        }
    }

    fun setTouchHelper(touchHelper: ItemTouchHelper?) {
        this.touchHelper = touchHelper
    }
}
