package com.ellerio.quan.activities

import androidx.annotation.DrawableRes

/**
 * What the renew dialog shows: a picture, a title, two lines of description and the button text.
 */
class RenewDialogData(
    private val title: String,
    @DrawableRes private val image: Int,
    private val desc1: String,
    private val desc2: String,
    private val action: String,
) {
    fun getTitle(): String = title

    @DrawableRes
    fun getMipmap(): Int = image

    fun getDesc1(): String = desc1

    fun getDesc2(): String = desc2

    fun getBtnText(): String = action
}
