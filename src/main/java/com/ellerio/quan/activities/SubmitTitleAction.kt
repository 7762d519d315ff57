package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

private class SubmitTitleAction(
    private val showDialog: MutableState<Boolean>,
    private val activity: ColumnTopicsActivity
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Any non-null text, even blank after trimming, creates a column; null creates nothing.
        // The dialog closes in both cases.
        val trimmed = text?.trim()
        if (trimmed != null) {
            activity.viewModel.createColumn(trimmed)
        }
        showDialog.value = false
    }
}
