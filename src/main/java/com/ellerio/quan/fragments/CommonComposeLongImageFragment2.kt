package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import app.longimage.LongImageEntity
import longimage.ThemeCard

@AndroidEntryPoint
class CommonComposeLongImageFragment2 : CommonComposeLongImageFragment() {

    @Composable
    override fun makeCard(entity: LongImageEntity, hidePanel: Boolean) {
        // Renders the entity as a ThemeCard, with hidePanel hiding its bottom view.
        ThemeCard(
            longImageEntity = entity,
            hiddenBottomView = hidePanel
        )
    }
}
