/*
 * Logs the X5 core and view initialization results that QbSdk reports once initX5Environment has
 * started; it takes no other action.
 */
package com.ellerio.quan.utils

import android.util.Log
import com.tencent.smtt.sdk.QbSdk

class X5PreInitCallback : QbSdk.PreInitCallback {
    public override fun onCoreInitFinished() {
        Log.d("TBSX5Utils", " onCoreInitFinished.")
    }

    public override fun onViewInitFinished(success: Boolean) {
        Log.d("TBSX5Utils", " onViewInitFinished is $success")
    }
}
