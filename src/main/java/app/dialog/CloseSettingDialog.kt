/*
 * Bottom sheet with a main action row and an optional settings row; the isClose flag picks the
 * action label and whether settings is shown, and every tap runs its callback before dismissing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellerio.quan.R

class CloseSettingDialog(
    context: Context,
    private val isClose: Boolean,
    private val closeListener: () -> Unit,
    private val settingListener: (() -> Unit)? = null
) : Dialog(context, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogView = View.inflate(context, R.layout.dialog_close_setting_4, null)
        setContentView(dialogView)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvAction73 = dialogView.findViewById<TextView>(R.id.tv_action_73)!!
        tvAction73.setOnClickListener {
            closeListener()
            dismiss()
        }

        val tvSetting = dialogView.findViewById<TextView>(R.id.tv_setting)!!
        // Only in close mode is the settings row reachable; otherwise the action row acts as a
        // cancel button, yet a tap on it still calls closeListener.
        if (isClose) {
            tvSetting.visibility = View.VISIBLE
            tvAction73.text = context.getString(R.string.shutdown_3)
        } else {
            tvSetting.visibility = View.GONE
            tvAction73.text = context.getString(R.string.cancel_10)
        }
        tvSetting.setOnClickListener {
            // settingListener defaults to null, so a tap then only dismisses.
            settingListener?.invoke()
            dismiss()
        }
    }
}
