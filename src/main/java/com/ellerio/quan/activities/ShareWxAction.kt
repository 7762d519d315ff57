package com.ellerio.quan.activities

import android.view.ViewGroup
import app.file2.ImageUtils2
import app.share.WeChatShare
import com.ellerio.quan.R
import com.ellerio.quan.utils.ImageLoader
import com.ellerio.quan.utils.ToastUtils2

/**
 * Shares the given content as a web page to a WeChat chat, with its image as the thumbnail.
 */
internal class ShareWxAction(private val content: ActionsActivity.ActionData.ShareContent,
                             private val container: ViewGroup) : () -> Unit {
    override fun invoke() {
        if (!WeChatShare.getInstance().isInstalled) {
            ToastUtils2.postShortRes(R.string.wechat_share_no_installation)
            return
        }
        // Without an image, or when it fails to load, the page is shared without a thumbnail.
        val imgUri = content.imgUri ?: return share(null)
        ImageLoader.loadBitmap(imgUri, container) { bitmap ->
            share(bitmap?.let { ImageUtils2.bitmapToBytes(it, true) })
        }
    }

    private fun share(bytes: ByteArray?) {
        WeChatShare.getInstance().shareWebpageWithDesc(bytes, content.wxTitle, content.wxDescription, content.url)
    }
}
