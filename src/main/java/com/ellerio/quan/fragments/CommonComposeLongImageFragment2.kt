/*
 * Long-image fragment, set up for Hilt injection, whose card is ThemeCard. Its hidePanel flag is
 * passed to ThemeCard as isScan, and everything else comes from the base class.
 */
package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import app.longimage.LongImageEntity
import app.longimage.ThemeCard

@AndroidEntryPoint
class CommonComposeLongImageFragment2 : BaseCommonComposeLongImageFragment() {

    @Composable
    override fun makeCard(entity: LongImageEntity, hidePanel: Boolean) {
        ThemeCard(
            entity = entity,
            isScan = hidePanel
        )
    }
}
