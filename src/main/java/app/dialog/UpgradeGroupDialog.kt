/*
 * Shows a bottom sheet inviting the upgrade of a group, filled with the group's background image
 * and name. The verify button opens the upgrade conditions screen. The notice button posts a short
 * toast. Both buttons dismiss the dialog afterwards. For free groups, two layout sections are
 * hidden.
 */
package app.dialog

import com.ellerio.quan.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.checkin3.GroupType
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.shape.view.ShapeTextView
import com.ellerio.quan.activities.UpgradeGroupConditionsActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.ToastUtils2

class UpgradeGroupDialog(
    context: Context,
    private val mGroup: Group,
) : Dialog(context, R.style.Dialog_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView: View = View.inflate(context, R.layout.dialog_upgrade_group, null)
        setContentView(contentView)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // The view with id verifyBtn is held as upgradeBtn and drives onUpgradeClick.
        val upgradeBtn: ShapeTextView = contentView.findViewById<ShapeTextView>(R.id.verifyBtn)!!
        val noticeBtn: ShapeTextView = contentView.findViewById<ShapeTextView>(R.id.noticeBtn)!!
        val less: View = contentView.findViewById<View>(R.id.lessLayout)!!
        val customize: View = contentView.findViewById<View>(R.id.customizeLayout)!!
        val backgroundIv: SimpleDraweeView = contentView.findViewById<SimpleDraweeView>(R.id.backgroundIv)!!
        backgroundIv.setImageURI(GroupUtils.getBackgroundUri(mGroup))
        val descTv: TextView = contentView.findViewById<TextView>(R.id.descTv)!!
        descTv.text = context.getString(R.string.group_upgrade_desc, mGroup.name)

        upgradeBtn.setOnClickListener {
            onUpgradeClick(it)
        }

        noticeBtn.setOnClickListener {
            onNoticeClick(it)
        }

        // Only GroupType.FREE hides the two sections. Every other type leaves them visible, as the
        // layout defines them.
        if (mGroup.type == GroupType.FREE) {
            less.visibility = View.GONE
            customize.visibility = View.GONE
        }
    }

    private fun onUpgradeClick(v: View) {
        // The conditions screen is started with the group id before the dialog closes.
        UpgradeGroupConditionsActivity.start(context, mGroup.id)
        this@UpgradeGroupDialog.dismiss()
    }

    private fun onNoticeClick(v: View) {
        ToastUtils2.postShortRes(R.string.upgrade_group_notice_sent)
        this@UpgradeGroupDialog.dismiss()
    }
}
