package com.ellerio.quan.activities

import androidx.compose.runtime.MutableState

private class SubmitTitleAction(
    private val showDialog: MutableState<Boolean>,
    private val activity: ColumnTopicsActivity
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Text that is blank after trimming, like null, sends nothing.
        // The dialog closes in both cases.
        val trimmed = text?.trim()
        if (!trimmed.isNullOrEmpty()) {
            activity.viewModel.createColumn(trimmed)
        }
        showDialog.value = false
    }
}
