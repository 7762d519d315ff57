/*
 * Composable wrapper that shows ViolationReasonDescs and finishes the given activity when it is
 * clicked.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

internal class SecondaryButtonComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        ViolationReasonDescs(onClick = FinishActivityActionLA(activity))
    }

}
