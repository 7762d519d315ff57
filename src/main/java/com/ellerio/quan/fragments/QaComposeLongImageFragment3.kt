package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import longimage.QaHideBanner
import longimage.QaHideEntity
import longimage.show

@AndroidEntryPoint
class QaComposeLongImageFragment3 : QaComposeLongImageFragment() {
    @Composable
    override fun makeCard(entity: QaHideEntity, hidden: Boolean, answererDescription: String) {
        // When hidden, only the banner is drawn in place of the full entry.
        if (hidden){
            QaHideBanner(entity = entity)
        } else {
            show(entity = entity)
        }
    }
}
