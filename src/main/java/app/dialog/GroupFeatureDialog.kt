/*
 * Shows a bottom sheet with one feature button that shares a link for the given group through
 * WeChat and then closes the dialog. Touching outside the sheet does not cancel it.
 */
package app.dialog

import com.ellerio.quan.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.hjq.shape.view.ShapeTextView
import com.ellerio.quan.utils.IntentUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2
import app.share.WeChatShare

class GroupFeatureDialog(context: Context, private val groupId: Long) : Dialog(context, R.style.Dialog_Fullscreen) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView: View = View.inflate(context, R.layout.dialog_group_feature, null)
        setContentView(contentView)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val featureBtn: ShapeTextView = contentView.findViewById<ShapeTextView>(R.id.featureBtn)!!

        featureBtn.setOnClickListener {
            onFeatureClick(it)
        }
    }

    private fun onFeatureClick(v: View) {
        // Without the WeChat client, a long toast is posted instead of sharing. In both branches
        // the dialog is dismissed afterwards.
        if (!WeChatShare.getInstance().isInstalled) {
            ToastUtils2.postLongRes(R.string.chat3_need_wx_client)
        } else {
            // The URL is built from the group id and a fixed string argument. It is then sent as
            // plain text to the WeChat share component.
            val featureUrl = LinkUrls.operationScoreUrl(groupId, "wanzhenggongneng")
            IntentUtils.shareTextTo(context, featureUrl, IntentUtils.wechatShareComponent)
        }
        this@GroupFeatureDialog.dismiss()
    }
}
