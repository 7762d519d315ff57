package com.ellerio.quan.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ellerio.quan.R
import com.ellerio.quan.databinding.DialogFeedbackBinding

/**
 * The feedback notice of a group's data page (dialog_feedback): a title, a description and a
 * close button that dismisses it.
 */
class ReportDialog(context: Context) : Dialog(context, R.style.QuanDialog) {

    private val binding = DialogFeedbackBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.setText(R.string.feedback)
        binding.ibClose.setOnClickListener { dismiss() }
    }
}
