/*
 * Composable wrapper that shows IgnoreQuestionTips and finishes the given activity when it is
 * clicked.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

internal class CloseButtonComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        IgnoreQuestionTips(onClick = FinishActivityActionQA(activity))
    }

}
