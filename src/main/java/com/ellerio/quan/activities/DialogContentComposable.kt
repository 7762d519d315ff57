package com.ellerio.quan.activities

import androidx.compose.runtime.Composable

/**
 * 蒙层容器内容
 */
internal class DialogContentComposable(private val activity: ComposeDialogActivity) {

    @Composable
    operator fun invoke() {
        // Shows the enable-renew data when isNewStateEnableRenew is set, otherwise the
        // disable-renew data.
        RenewDialog(
            if (activity.isNewStateEnableRenew) activity.enableRenewData else activity.disableRenewData,
            onHeaderClick = PostRenewFailedAction(activity),
            onButtonClick = RenewGroupAction(activity)
        )
    }

}
