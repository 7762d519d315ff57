/*
 * Shows data actions for one group, started with a bare Long id as the BaseActivity param rather
 * than a wrapper class. onCreate logs and finishes when no positive id can be read, and only after
 * that sets the status bar colour and inflates views. One shared listener serves two rows: copying
 * the group's join link to the clipboard with a toast, and opening a report dialog.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityGroupDataBinding
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils
import com.ellerio.quan.views.ReportDialog

class GroupDataActivity : BaseActivity() {

    private lateinit var views: ActivityGroupDataBinding
    private var groupId: Long = 0

    companion object {
        fun launch(context: Context, groupId: Long?) {
            BaseActivity.startWithContext(context, GroupDataActivity::class.java, groupId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseGroupId()) {
            AppLogger.log("GroupDataActivity", "ParseGroup failed!")
            finish()
            return
        }

        setStatusBarColorResource(R.color.group_data_status_bar)
        views = ActivityGroupDataBinding.inflate(layoutInflater)
        setContentView(views.root)

        bindListeners()
    }

    private fun parseGroupId(): Boolean {
        val param = param
        // launch accepts a null id; in that case param is not a Long, groupId keeps its default 0
        // and this returns false.
        if (param is Long) {
            groupId = param
        }
        return groupId > 0
    }

    private fun bindListeners() {
        views.toolbar.setOnBackClickListener { onBackPressed() }

        val listener = OnClickListenerImpl()
        views.tvCopyUrl.setOnClickListener(listener)
        views.tvFeedback.setOnClickListener(listener)
    }

    private inner class OnClickListenerImpl : View.OnClickListener {
        override fun onClick(v: View?) {
            // Views are told apart by comparing with the bound instances, not by view id.
            if (v == views.tvCopyUrl) {
                ClipboardUtils.copyToClipboard(LinkUrls.joinGroupUrl(groupId))
                ToastUtils.show(R.string.link_copied_successfully)
            } else if (v == views.tvFeedback) {
                ReportDialog(v.context).show()
            }
        }
    }
}
