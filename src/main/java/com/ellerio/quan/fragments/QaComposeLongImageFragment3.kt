/*
 * Supplies the base long-image QA fragment's card composable: a hidden entity shows only a hide
 * banner, otherwise the LongImage3Qa card; answererDescription is not passed to either.
 */
package com.ellerio.quan.fragments

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import app.longimage.LongImage3Qa
import app.longimage.LongImageQaEntity
import app.longimage.QaHideBanner

@AndroidEntryPoint
class QaComposeLongImageFragment3 : BaseQaComposeLongImageFragment() {
    @Composable
    override fun makeCard(entity: LongImageQaEntity, hidden: Boolean, answererDescription: String) {
        if (hidden){
            QaHideBanner(entity = entity)
        } else {
            LongImage3Qa(entity = entity)
        }
    }
}
