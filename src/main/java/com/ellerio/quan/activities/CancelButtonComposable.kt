/*
 * Composable wrapper that shows GroupDescExample and finishes the given activity when it is
 * clicked.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

internal class CancelButtonComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        GroupDescExample(onClick = FinishActivityActionNA(activity))
    }

}
