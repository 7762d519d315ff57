/*
 * Long-image fragment whose card depends on hidePanel: when it is true the card is HidePanel,
 * otherwise it is LongImage3Common. Both receive the same entity, and all other behaviour comes
 * from the base class.
 */
package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import app.longimage.HidePanel
import app.longimage.LongImage3Common
import app.longimage.LongImageEntity

@AndroidEntryPoint
class CommonComposeLongImageFragment3 : BaseCommonComposeLongImageFragment() {

    @Composable
    override fun makeCard(entity: LongImageEntity, hidePanel: Boolean) {
        if (hidePanel) {
            HidePanel(entity = entity)
        } else {
            LongImage3Common(
                entity = entity
            )
        }
    }
}
