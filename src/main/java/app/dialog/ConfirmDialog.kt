/*
 * Shows a full-window ranking prompt with a close control and a ranking button. The layout is
 * inflated without a parent and the window is stretched to fill the screen. Each button is wired
 * only if its view exists in the layout.
 */
package app.dialog

import com.ellerio.quan.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

/**
 * Full-screen ranking prompt: closing only dismisses it, the button dismisses it and runs
 * [onConfirm].
 */
class ConfirmDialog(context: Context, private val onConfirm: () -> Unit) : Dialog(context, R.style.Dialog_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView: View = View.inflate(context, R.layout.dialog_ranking_popup, null)
        setContentView(contentView)
        // Because the layout is inflated with no parent, its root size is lost, so the window
        // itself is set to match the screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        contentView.findViewById<View>(R.id.closeIb)?.setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.rankingBtn)?.setOnClickListener {
            // The dialog is dismissed first, so the callback can open other UI without this prompt
            // still on top.
            dismiss()
            onConfirm()
        }
    }
}
