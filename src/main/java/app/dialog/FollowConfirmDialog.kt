/*
 * Shows a full-width confirmation sheet anchored to the bottom of the screen, with one action
 * button whose label and color depend on whether the user is already following. When that button
 * is clicked, the callback receives the toggled state and the dialog then dismisses. The close
 * icon only dismisses.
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

class FollowConfirmDialog(
    context: Context,
    private val isFollow: Boolean,
    private val followListener: (Boolean) -> Unit,
) : Dialog(context, R.style.Dialog_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView: View = View.inflate(context, R.layout.dialog_follow_confirm, null)
        setContentView(contentView)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val closeIv: View = contentView.findViewById<View>(R.id.closeIv)!!
        closeIv.setOnClickListener {
            onCloseClick(it)
        }

        val followBtn: TextView = contentView.findViewById<TextView>(R.id.followBtn)!!
        // When isFollow is true the user already follows, so the button offers cancelling in the
        // main color. Otherwise it offers following in red.
        if (isFollow) {
            followBtn.setTextColor(context.resources.getColor(R.color.main_color))
            followBtn.text = context.resources.getString(R.string.cancel_follow)
        } else {
            followBtn.setTextColor(context.resources.getColor(R.color.main_color_red))
            followBtn.text = context.resources.getString(R.string.follow)
        }
        followBtn.setOnClickListener {
            onFollowClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        this@FollowConfirmDialog.dismiss()
    }

    private fun onFollowClick(view: View) {
        // The listener gets the requested new state, not the current one. For example, isFollow
        // true passes false. It runs before dismiss.
        followListener(!isFollow)
        this@FollowConfirmDialog.dismiss()
    }
}
