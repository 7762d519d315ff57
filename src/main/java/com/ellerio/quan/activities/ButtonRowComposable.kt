package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

internal class ButtonRowComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        // Shows the violation article tips; closing them finishes the activity immediately.
        showViolationArticleTips(onClose = FinishActivityActionHA(activity))
    }

}
