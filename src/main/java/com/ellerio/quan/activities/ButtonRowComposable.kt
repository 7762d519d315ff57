/*
 * Composable wrapper that shows ViolationArticleTips and finishes the given activity when it is
 * clicked.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

internal class ButtonRowComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        ViolationArticleTips(onClick = FinishActivityActionHA(activity))
    }

}
