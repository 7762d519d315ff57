/*
 * Makes a text range clickable so that a tap copies the group's member-score link to the
 * clipboard, shows a short toast and reports the click to analytics.
 */
package com.ellerio.quan.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ellerio.quan.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2

class GroupLinkSpan(private val groupId: Long) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // The superclass is not called, so neither the default underline nor the default link
        // color is applied here.
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        ClipboardUtils.copyToClipboard(LinkUrls.memberScoreUrl(groupId))
        ToastUtils2.postShortRes(R.string.copied_succeed_open_with_pc_web)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
