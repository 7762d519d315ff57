/*
 * Supplies the card composable for the base long-image QA fragment by passing the entity, hidden
 * flag and answerer description straight to renderQa.
 */
package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import app.longimage.LongImageQaEntity
import app.longimage.renderQa

@AndroidEntryPoint
class QaComposeLongImageFragment2 : BaseQaComposeLongImageFragment() {
    @Composable
    override fun makeCard(entity: LongImageQaEntity, hidden: Boolean, answererDescription: String) {
        renderQa(entity, hidden, answererDescription)
    }
}
