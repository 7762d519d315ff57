/*
 * Bottom sheet for one Column: it shows the cover, name and topic count, and offers edit and
 * delete rows that each run their callback and then close the sheet.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import android.widget.TextView
import com.ellerio.quan.R
import com.ellerio.quan.data2.Column

class ColumnActionDialog(context: Context, private val column: Column,
                         private val deleteListener: () -> Unit,
                         private val editListener: () -> Unit) : Dialog(context, R.style.BottomDialog) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val ctx = context
    val dialogView = View.inflate(ctx, R.layout.dialog_column_action_voice, null)
    setContentView(dialogView)
    window?.setGravity(Gravity.BOTTOM)
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Each findViewById is force-unwrapped, so the layout must contain every one of these ids or
    // onCreate throws.
    val ivCoverGroup = dialogView.findViewById<SimpleDraweeView>(R.id.iv_photo_group_001)!!
    val tvName = dialogView.findViewById<TextView>(R.id.tv_name_01)!!
    val tvCount = dialogView.findViewById<TextView>(R.id.tv_group_count_003)!!
    ivCoverGroup.setImageURI(column.cover_url)
    tvName.text = column.name
    // A missing statistics object or topics_count shows as 0, so the count text becomes 0 followed
    // by the suffix string.
    tvCount.text = (column.statistics?.topics_count ?: 0).toString() +
        ctx.getString(R.string.share_multify_post_15)
    val tvEdit = dialogView.findViewById<View>(R.id.tv_update_02)!!
    // The callback runs before dismiss, so the listener is called while the dialog is still open.
    tvEdit.setOnClickListener {
      editListener()
      dismiss()
    }
    val tvDelete = dialogView.findViewById<View>(R.id.tv_delete_05)!!
    tvDelete.setOnClickListener {
      deleteListener()
      dismiss()
    }
  }
}
