/*
 * Bottom-anchored dialog that promotes a document for a group. onCreate inflates the layout, logs
 * an impression with the group id, pins the window full-width at the bottom and wires two
 * controls. The document button logs a click, opens the linked page in the in-app browser and
 * dismisses, while the close text only dismisses.
 */
package app.dialog

import analytics.EventTracker
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.ellerio.quan.R
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.utils.LinkUrls

class PromotionalDocumentPopup(
    private val groupId: Long,
    context: Context
) : Dialog(context, R.style.QuanDialog) {

    @Suppress("UNUSED_PARAMETER")
    private fun onDocumentClicked(view: View) {
        EventTracker.trackPromotionalDocumentClick(groupId, "PopupWindow")
        TBSX5BrowserActivity.start(context, LinkUrls.shortLinkSecond())
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.quan_dialog_promotional_document_popup, null)
        setContentView(view)
        // The impression is logged when the dialog is created, before the user does anything.
        EventTracker.trackPopupWindowType(groupId, "PromotionalDocument")

        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        view.findViewById<ShapeTextView>(R.id.btn_document)!!.setOnClickListener { onDocumentClicked(it) }
        view.findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { onCloseClicked(it) }

    }
}
