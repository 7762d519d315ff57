/*
 * Handles the reply to the report request. Success shows a confirmation toast and closes the
 * dialog activity; failure shows the message and code and leaves it open.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.utils.ToastUtils2

class ReportCallback(private val activity: ComposeDialogActivity): RetrofitCallback<Any?>() {
    override fun onSuccess(result: Any?) {
        ToastUtils2.postShort(activity.getString(R.string.report_sucessfully))
        activity.close()
    }

    override fun onFailure(code: Long, info: String) {
        ToastUtils2.postShort("$info $code")
    }
}
