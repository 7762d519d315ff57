/*
 * Slides the download tap view out, but only while the activity behind the view's context is still
 * alive.
 */
package com.ellerio.quan.views

import com.ellerio.quan.utils.ActivityUtils

class WebViewDownloadTapTask(private val downloadTapView: WebViewDownloadTapView) : Runnable {

    override fun run() {
        if (ActivityUtils.isActivityAlive(downloadTapView.context)) {
            downloadTapView.slideOut()
        }
    }
}
