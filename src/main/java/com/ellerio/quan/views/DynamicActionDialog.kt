/*
 * Bottom sheet of actions for one topic in a group: toggle the topic subscription, share it with
 * an image of its list item, toggle whether the group's dynamics are accepted, and open the group
 * report page. The labels are filled once at construction from the topic's subscription flag and
 * the cached accept state. The buttons call companion handlers that take the dialog as an
 * argument. Each handler does its work, dismisses the sheet, and then reports the click to the
 * analytics helper.
 */
package com.ellerio.quan.views

import analytics.ContentView
import analytics.EventTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import api.ApiResult
import api.ErrorParser
import app.cache.AcceptDynamicsGroupCache
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Topic
import com.ellerio.quan.databinding.DialogDynamicActionBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.SetGroupPreferencesRequest
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2
import app.comment.TopicActions
import app.image.ShareCaptureHelper

/**
 * dynamicTopicItemView is read only by the share handler, which captures it as image bytes; group
 * gives the id for the cache, the request and the report link, and its name for the accept label.
 */
class DynamicActionDialog(
    context: Context, private val dynamicTopicItemView: View,
    private val group: Group, private val topic: Topic
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private var binding = DialogDynamicActionBinding.inflate(layoutInflater)

    /**
     * Read once, so the labels and the click branch reflect the cache as it was when the sheet
     * opened; this instance does not see the cache update written later by the request callback.
     */
    private val acceptDynamics = AcceptDynamicsGroupCache.isAccepted(group.id)

    init {
        setContentView(binding.root)

        updateViews()
        setClickListeners()
    }

    private fun updateViews() {
        binding.tvSubscribe.text =
            if (topic.isSubscribed) context.getString(R.string.subscribed)
            else context.getString(R.string.subscribe)
        val topLeftSubscribeIcon =
            ContextCompat.getDrawable(context, if (topic.isSubscribed) R.drawable.ic_small_bell_active else R.drawable.ic_small_bell)
        binding.tvSubscribe.setCompoundDrawablesWithIntrinsicBounds(topLeftSubscribeIcon, null, null, null)

        // The group name is the format argument; an accepted group shows the cancel wording with a
        // group icon, otherwise the accept wording with a profile icon.
        binding.tvAcceptDynamic.text =
            if (acceptDynamics) context.getString(R.string.format_accept_dynamics_with_group_cancel, group.name)
            else context.getString(R.string.format_accept_dynamics_with_group, group.name)
        val drawable = ContextCompat.getDrawable(
            context,
            if (acceptDynamics) R.drawable.ic_small_group else R.drawable.ic_small_profile
        )
        binding.tvAcceptDynamic.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    private fun setClickListeners() {
        binding.tvSubscribe.setOnClickListener { view -> onSubscribeClick(this, view) }
        binding.tvShare.setOnClickListener { view -> onShareClick(this, view) }
        binding.tvAcceptDynamic.setOnClickListener { view -> onAcceptDynamicClick(this, view) }
        binding.tvReport.setOnClickListener { view -> onReportClick(this, view) }
    }

    companion object {

        /**
         * Sets the subscription to the opposite of the current flag through TopicActions; the
         * sheet is dismissed right away rather than showing the new state.
         */
        @SensorsDataInstrumented
        private fun onSubscribeClick(dialog: DynamicActionDialog, v: View?) {
            TopicActions.setSubscribed(dialog.topic, !dialog.topic.isSubscribed)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Records the share event first. It then captures the list item view while the sheet is
         * still showing and passes those bytes to the extended share with DynamicView as the
         * source.
         */
        @SensorsDataInstrumented
        private fun onShareClick(dialog: DynamicActionDialog, v: View?) {
            val contentView = ContentView.DynamicView
            EventTracker.trackShareTopicButtonClick(contentView, dialog.topic)
            val captureBitmap = ShareCaptureHelper.captureBytes(
                dialog.dynamicTopicItemView,
                350, null, 280, true
            )
            TopicActions.shareTopicExtended(dialog.topic, dialog.context, true, contentView, captureBitmap)
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Cancelling an existing acceptance needs confirmation: an AlertDialogPlus is shown, and
         * only its confirm button sends the false request, while its negative button just closes.
         * Accepting is sent at once with no confirmation. Both branches dismiss this sheet
         * straight after, so the alert outlives it.
         */
        @SensorsDataInstrumented
        private fun onAcceptDynamicClick(dialog: DynamicActionDialog, v: View?) {
            if (dialog.acceptDynamics) {
                val customView = LayoutInflater.from(dialog.context).inflate(R.layout.holder_tip_text_view, null)

                val alertDialog = AlertDialogPlus(dialog.context)
                alertDialog.setCancelable(true)
                alertDialog.setTitle(R.string.dialog_title_cancel_accept_dynamic)
                alertDialog.setCustomView(customView)
                alertDialog.setNegativeButton(R.string.cancel, null)
                alertDialog.setPositiveButton(R.string.confirm) { alertDialog1 ->
                    onConfirmAcceptDynamic(
                        dialog,
                        alertDialog1
                    )
                }
                alertDialog.show()
            } else {
                dialog.sendAcceptDynamicRequest(dialog.group.id, true)
            }
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * Confirm path of the cancel alert: requests that this group's acceptance be turned off.
         */
        private fun onConfirmAcceptDynamic(dialog: DynamicActionDialog, alertDialog: AlertDialogPlus) {
            dialog.sendAcceptDynamicRequest(dialog.group.id, false)
        }

        /**
         * Opens the group report page, built by LinkUrls from the group id, in
         * TBSX5BrowserActivity.
         */
        @SensorsDataInstrumented
        private fun onReportClick(dialog: DynamicActionDialog, v: View?) {
            val context: Context = dialog.context
            val groupId: Long = dialog.group.id
            TBSX5BrowserActivity.start(context, LinkUrls.reportGroupUrl(groupId))
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Sends a group-preferences request that carries only the accept flag. The callback captures
     * groupId and acceptDynamics instead of reading dialog fields, so its result handling does not
     * depend on the sheet, which is usually dismissed by then.
     */
    private fun sendAcceptDynamicRequest(groupId: Long, acceptDynamics: Boolean) {
        val callback: SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase =
            object : SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase() {

                override fun onResult(
                    result: ApiResult,
                    respData: SetGroupPreferencesRequest.SetGroupPreferencesResponse?
                ) {
                    // On failure the cache stays unchanged and ErrorParser's message is shown as a
                    // long toast. On success the cache is written first, so a sheet opened later
                    // shows the new state, and then a short toast for that direction is posted.
                    if (result.isFailed) {
                        ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    } else {
                        AcceptDynamicsGroupCache.setAccepted(groupId, acceptDynamics)
                        ToastUtils2.postShortRes(if (acceptDynamics) R.string.success_accept_dynamics else R.string.success_cancel_accept_dynamics)
                    }
                }
            }
        val r = SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder(groupId, callback)
        r.setAcceptDynamics(acceptDynamics)
        // The request built by execute() is passed to RequestTagHandler together with this dialog.
        RequestTagHandler.sendRequest(this, r.execute())
    }
}
