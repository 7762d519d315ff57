/*
 * Asks the user to confirm before sending a report. Confirming builds a report for the activity's
 * starry answer id, wraps it in Req and queues the call, with ReportCallback handling the reply.
 * Cancelling sends nothing.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.network.retrofit.Req
import com.ellerio.quan.network.retrofit.service.SkyReportReq
import com.ellerio.quan.views.AlertDialogPlus

class ReportDialogAction(private val activity: ComposeDialogActivity): () -> Unit {
    override fun invoke() {
        val dialog = AlertDialogPlus(activity).let {
            it.setMessage(activity.getString(R.string.report_warning))
            it.setPositiveButton(activity.getString(R.string.confirm)) { dialog ->
                onReportConfirm(dialog)
            }
            it.setNegativeButton(R.string.cancel) { dialog ->
                onReportCancel(dialog)
            }
            it
        }
        dialog.show()
    }

    private fun onReportConfirm(dialog: AlertDialogPlus) {
        // The answer id is read when the user confirms, not when the dialog opens.
        val skyReport = SkyReportReq(answerId = activity.starryAnswerId)
        val report = Req(skyReport)
        activity.skyService.report(report)
            .enqueue(ReportCallback(activity))
    }

    private fun onReportCancel(dialog: AlertDialogPlus) { }
}
