/*
 * Inflates the inviter-ranking share layout into this FrameLayout during construction and adds no
 * behavior of its own. Both constructors require an AttributeSet, which is what layout XML
 * inflation supplies.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.ellerio.quan.databinding.SubviewInviterRankingShareBinding

@StabilityInferred(parameters = 0)
class InviterRankingShareView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        SubviewInviterRankingShareBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
