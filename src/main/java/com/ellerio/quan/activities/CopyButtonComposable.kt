/*
 * Shows ViolationTopicTips, where a topic click copies text and closes the activity and a
 * secondary click finishes it.
 */
package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

/**
 * 违规话题提示，可复制文本或关闭
 */
internal class CopyButtonComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        ViolationTopicTips(onTopicClick = CopyTextAndCloseAction(activity), onSecondaryClick = FinishActivityActionJB(activity))
    }

}
