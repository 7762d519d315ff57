package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

/**
 * 蒙层容器内容
 */
internal class DialogContentComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        // Shows the renew dialog with the new-state data when isNewStateEnableRenew is set,
        // otherwise the default data.
        showRenewDialog(
            if (activity.isNewStateEnableRenew) activity.newStateRenewData else activity.defaultRenewData,
            first = RenewDialogFirstAction(activity),
            second = RenewDialogSecondAction(activity)
        )
    }

}
