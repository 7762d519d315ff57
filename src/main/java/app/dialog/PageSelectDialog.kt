/*
 * Page picker listing pages 1 to 200: the adapter tracks one selected row, taps move the
 * checkmark, and only the confirm button reports the chosen page, as a 1-based number, through
 * selectListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.utils.DeviceInfo

class PageSelectDialog(
        context: Context, private val index: Int, private val selectListener: (Int) -> Unit
) : Dialog(context, R.style.BottomDialog) {

    class PageNumberAdapter : BaseGroupAdapter<Int, BaseViewHolder>(R.layout.item_page_number_001) {

        /**
         * Zero-based row holding the checkmark; 4 means page 5.
         */
        var selected = 4

        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.setText(R.id.tv_content_37, item.toString())
            // The checkmark is hidden on every row whose position differs from selected.
            holder.setGone(R.id.iv_selected_02, selected != holder.layoutPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenWith = DeviceInfo.getScreenWidth(context)
        // Dialog width is 85% of the screen, e.g. a 1080 px wide screen gives 918 px.
        val level = (screenWith * 0.85f).toInt()
        val dialogView = View.inflate(context, R.layout.dialog_page_select, null)
        setContentView(dialogView)
        window?.setLayout(level, ViewGroup.LayoutParams.WRAP_CONTENT)

        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.rv_content_73)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        // An index of 0 preselects page 5; index 7 preselects row 6, which confirm reports back as
        // 7.
        val adapter = PageNumberAdapter()
        // 列表位置从 0 开始，页码从 1 开始
        adapter.selected = if (index == 0) 4 else index - 1
        for (i in 1..200) {
            adapter.addData(i)
        }
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selected = position
            // Rebinding all rows clears the checkmark on the previous row, since only selected
            // changed.
            adapter.notifyDataSetChanged()
        }

        val tvCancle = dialogView.findViewById<TextView>(R.id.tv_action_71)!!
        tvCancle.setOnClickListener {
            dismiss()
        }

        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_action_72)!!
        tvConfirm.setOnClickListener {
            selectListener(adapter.selected + 1)
            dismiss()
        }
    }
}
