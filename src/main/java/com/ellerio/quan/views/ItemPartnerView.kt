/*
 * Partner item view that inflates R.layout.item_partner into itself on construction. @JvmOverloads
 * lets code create it with only a context.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.ellerio.quan.R

/**
 * 合作伙伴。
 */
@StabilityInferred(parameters = 0)
class ItemPartnerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_partner, this)
    }
}
