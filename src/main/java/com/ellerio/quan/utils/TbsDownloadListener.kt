/*
 * Receives download, install and progress callbacks from the TBS SDK and only logs each status or
 * progress value under the TBSX5Utils tag.
 */
package com.ellerio.quan.utils

import com.tencent.smtt.sdk.TbsListener

class TbsDownloadListener : TbsListener {
    public override fun onDownloadFinish(status: Int) {
        android.util.Log.d("TBSX5Utils", "onDownloadFinish: " + status)
    }

    public override fun onInstallFinish(status: Int) {
        android.util.Log.d("TBSX5Utils", "onInstallFinish: " + status)
    }

    public override fun onDownloadProgress(progress: Int) {
        android.util.Log.d("TBSX5Utils", "onDownloadProgress: " + progress)
    }
}
