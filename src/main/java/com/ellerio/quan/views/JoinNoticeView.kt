/*
 * Displays the join-notice layout by inflating it into this FrameLayout during construction. The
 * binding is not stored, so this class never changes the inflated content afterward.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.ellerio.quan.databinding.SubviewJoinNoticeViewBinding

@StabilityInferred(parameters = 0)
class JoinNoticeView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        SubviewJoinNoticeViewBinding.inflate(
                LayoutInflater.from(context), this, true
        )
    }
}
