/*
 * Shows a full-screen ranking popup for a group. The ranking button opens the score ranking screen
 * with the group id and the click time, then dismisses. The close image only dismisses.
 */
package app.dialog

import com.ellerio.quan.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.hjq.shape.view.ShapeTextView
import com.ellerio.quan.activities.ScoreRankingActivity

class ScoreRankingDialog(context: Context, private val groupId: Long) : Dialog(context, R.style.Dialog_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView: View = View.inflate(context, R.layout.dialog_ranking_popup, null)
        setContentView(contentView)
        // Both dimensions are MATCH_PARENT, so the dialog fills the window and needs no gravity.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val closeIv: ImageView = contentView.findViewById<ImageView>(R.id.closeIb)!!
        val rankingBtn: ShapeTextView = contentView.findViewById<ShapeTextView>(R.id.rankingBtn)!!

        closeIv.setOnClickListener {
            onCloseClick(it)
        }

        rankingBtn.setOnClickListener {
            onRankingClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        this@ScoreRankingDialog.dismiss()
    }

    private fun onRankingClick(view: View) {
        // The timestamp passed along is the moment of the click.
        ScoreRankingActivity.start(context, groupId, System.currentTimeMillis())
        this@ScoreRankingDialog.dismiss()
    }
}
