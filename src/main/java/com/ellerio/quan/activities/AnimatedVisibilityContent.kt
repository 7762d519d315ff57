package com.ellerio.quan.activities

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The renewal hint overlay of the discount card screen; closing the hint clears [hintVisible].
 */
@Composable
internal fun AnimatedVisibilityContent(hintVisible: MutableState<Boolean>) {
    AndroidView(
        factory = RenewalHintDialogFactory(hintVisible),
        modifier = Modifier.fillMaxSize()
    )
}
