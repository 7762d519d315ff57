/*
 * Suspends for 200 ms, then calls close on the given activity.
 */
package com.ellerio.quan.activities

import kotlinx.coroutines.delay

/**
 * 延时后关闭页面
 */
internal class CloseAfterDelayAction(private val activity: ComposeDialogActivity) {

    suspend operator fun invoke() {
        delay(200)
        activity.close()
    }

}
