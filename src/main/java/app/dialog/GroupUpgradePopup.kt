/*
 * Bottom-anchored dialog that offers an upgrade for one group. onCreate inflates the layout, logs
 * the popup impression, wires the two buttons and fills in the group's background image and name.
 * The upgrade button opens the upgrade screen for the group id and logs a click before dismissing,
 * while close only dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.checkin3.GroupType
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.shape.view.ShapeTextView
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupUpgradeActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.GroupUtils
import analytics.EventTracker
import android.widget.TextView

class GroupUpgradePopup(
    context: Context,
    private val mGroup: Group
) : Dialog(context, R.style.QuanDialog) {

    @Suppress("UNUSED_PARAMETER")
    private fun onUpgradeClicked(view: View) {
        GroupUpgradeActivity.start(context, mGroup.id.toLong())
        EventTracker.trackTrialApplyClick(mGroup.id, "GlobalPopupWindow")
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(context, R.layout.quan_dialog_group_upgrade_popup, null)
        setContentView(view)
        // Touches outside do not dismiss the dialog; the back key still can, since cancelable is
        // left at the Dialog default.
        setCanceledOnTouchOutside(false)

        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            // The window is full screen width with its height fitted to the content, so with
            // bottom gravity it sits along the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        EventTracker.trackPopupWindowType(mGroup.id, "GetUpgradeStatus")
        view.findViewById<ShapeTextView>(R.id.btn_upgrade)!!.setOnClickListener { onUpgradeClicked(it) }
        view.findViewById<ShapeTextView>(R.id.btn_close)!!.setOnClickListener { onCloseClicked(it) }

        // For FREE groups the limited-time and description texts are hidden; every other type
        // keeps them.
        if (mGroup.type == GroupType.FREE) {
            view.findViewById<View>(R.id.tv_limited_time)!!.visibility = View.GONE
            view.findViewById<View>(R.id.tv_description)!!.visibility = View.GONE
        }

        view.findViewById<SimpleDraweeView>(R.id.img_bg)!!.setImageURI(GroupUtils.getBackgroundUri(mGroup))
        view.findViewById<TextView>(R.id.tv_group_desc)!!.text = context.getString(R.string.quan_str_group_upgrade_desc, mGroup.name)
    }
}
