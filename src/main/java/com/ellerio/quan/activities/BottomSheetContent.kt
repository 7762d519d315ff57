/*
 * Draws the starry-sky dialog, giving it a share action and a report action that are both tied to
 * the same dialog activity.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class BottomSheetContent(private val activity: ComposeDialogActivity) {
    @Composable
    operator fun invoke() {
        StarrySkyDialog(StarryShareAction(activity), ReportDialogAction(activity))
    }
}
