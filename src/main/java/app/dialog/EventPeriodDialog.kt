/*
 * Shows a full-width dialog with an event's start and end dates, its length in whole days, and a
 * line built from the name. The cancel button only dismisses the dialog. The join button runs the
 * caller's callback and then dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ellerio.quan.R
import com.ellerio.quan.utils.DateUtils2

class EventPeriodDialog(context: Context, private val name: String, private val startTime: Long, private val endTime: Long, private val joinListener: () -> Unit) : Dialog(context, R.style.CommonDialogTheme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = View.inflate(context, R.layout.uno_group_event_join_dialog, null)
        setContentView(rootView)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val content = rootView.findViewById<TextView>(R.id.content)!!
        rootView.findViewById<TextView>(R.id.content2)!!.text = context.getString(R.string.uno_group_event_dialog_join_event_content2, name)
        // The day count is the millisecond span divided by 86,400,000 using integer division, so
        // any part day is dropped: a span of 3.5 days shows as 3.
        val text = context.getString(R.string.uno_group_event_dialog_join_event_content, DateUtils2.formatSlashDate(startTime), DateUtils2.formatSlashDate(endTime), (endTime - startTime) / (24 * 60 * 60 * 1000))
        val spannable = SpannableString(text)
        // Only the text from the first "(" to the end is drawn in the secondary gray; the text
        // before it keeps the view's color.
        spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.new_gray_secondary)), text.indexOf("("), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.text = spannable

        rootView.findViewById<View>(R.id.cancel_btn)!!.setOnClickListener {
            dismiss()
        }

        rootView.findViewById<View>(R.id.join_btn)!!.setOnClickListener {
            // The callback runs before dismiss, so it fires while the dialog is still showing.
            joinListener.invoke()
            dismiss()
        }
    }
}
