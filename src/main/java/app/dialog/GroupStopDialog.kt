/*
 * Shows a full-width dialog saying that the named group has stopped, with a day count whose tail
 * is highlighted. The join button fires the callback and then dismisses. The close button only
 * dismisses. No gravity is set, unlike the bottom sheets in this package.
 */
package app.dialog

import com.ellerio.quan.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import java.util.concurrent.TimeUnit

class GroupStopDialog(
    context: Context,
    private val name: String,
    private val endTime: Long,
    private val joinListener: () -> Unit,
) : Dialog(context, R.style.Dialog_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView: View = View.inflate(context, R.layout.dialog_group_stop, null)
        setContentView(contentView)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val closeBtn: View = contentView.findViewById<View>(R.id.closeBtn)!!
        val joinBtn: View = contentView.findViewById<View>(R.id.joinBtn)!!
        val descTv: TextView = contentView.findViewById<TextView>(R.id.descTv)!!
        descTv.text = context.getString(R.string.group_stop_desc, name)
        val remainTv: TextView = contentView.findViewById<TextView>(R.id.remainTv)!!
        // This counts whole days elapsed since endTime, truncated by integer division. For
        // example, 3 days 5 hours past endTime gives 3. If endTime is still ahead, the difference
        // is negative: less than a day ahead gives 0, and more gives a negative count.
        val days = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - endTime) / 60 / 60 / 24
        val unlockString = context.getString(R.string.group_stop_update, days.toString())
        // The formatted text must contain a space, because the span starts at the first space.
        // Without one, indexOf returns -1, and setSpan rejects that start.
        val spannableString = SpannableString(unlockString)
        // 从第一个空格开始高亮到末尾
        spannableString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.main_color)),
            unlockString.indexOf(" "),
            unlockString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        remainTv.text = spannableString

        closeBtn.setOnClickListener {
            onCloseClick(it)
        }

        joinBtn.setOnClickListener {
            onJoinClick(it)
        }
    }

    private fun onCloseClick(v: View) {
        this@GroupStopDialog.dismiss()
    }

    private fun onJoinClick(v: View) {
        // The callback runs while the dialog is still showing, because dismiss comes after it.
        joinListener()
        this@GroupStopDialog.dismiss()
    }
}
