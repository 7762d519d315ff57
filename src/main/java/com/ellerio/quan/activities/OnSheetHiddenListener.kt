/*
 * When the sheet reaches Hidden, this starts a delayed close in the activity's lifecycleScope, so
 * the close is cancelled if that lifecycle ends first.
 */
package com.ellerio.quan.activities

import androidx.compose.material.ModalBottomSheetValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 蒙层隐藏时的监听处理
 */
internal class OnSheetHiddenListener(private val activity: ComposeDialogActivity) : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(it: ModalBottomSheetValue): Boolean {
        if (it == ModalBottomSheetValue.Hidden) {
            activity.lifecycleScope.launch { CloseAfterDelayAction(activity)() }
        }
        // It always returns true, so no state change is refused.
        return true
    }

}
