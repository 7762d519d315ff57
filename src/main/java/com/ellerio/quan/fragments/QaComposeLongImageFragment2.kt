package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import longimage.QaHideEntity
import longimage.renderQa

@AndroidEntryPoint
class QaComposeLongImageFragment2 : QaComposeLongImageFragment() {
    @Composable
    override fun makeCard(entity: QaHideEntity, hidden: Boolean, answererDescription: String) {
        renderQa(entity, hidden, answererDescription)
    }
}
