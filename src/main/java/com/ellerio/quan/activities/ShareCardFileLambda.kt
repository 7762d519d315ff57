/*
 * Shares an image of the card on the pager's current page through WeChat. Page 0 loads its file
 * from firstHolder and any other page from secondHolder.
 */
package com.ellerio.quan.activities

import app.compose.ui.ViewSnapshotHolder
import com.ellerio.quan.utils.ShareChannel
import kotlinx.coroutines.CoroutineScope
import app.share.WeChatShare
import androidx.compose.foundation.pager.PagerState

internal class ShareCardFileLambda(
    private val pagerState: PagerState,
    private val firstHolder: ViewSnapshotHolder,
    private val secondHolder: ViewSnapshotHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = if (pagerState.currentPage == 0) {
            firstHolder.loadViewFile()
        } else {
            secondHolder.loadViewFile()
        }
        // A null file ends the call without sharing.
        if (file == null) {
            return
        }
        WeChatShare.getInstance().shareImage(file.absolutePath, ShareChannel.WX_SESSION)
    }
}
