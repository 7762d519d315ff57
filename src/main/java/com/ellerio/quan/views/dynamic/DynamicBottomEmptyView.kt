/*
 * Shows a fixed subview layout and nothing else; both constructors inflate the same binding into
 * this frame, so the content appears whichever constructor the layout inflater calls.
 */
package com.ellerio.quan.views.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ellerio.quan.databinding.SubviewDynamicRelatedEmptyBinding

class DynamicBottomEmptyView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        SubviewDynamicRelatedEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        SubviewDynamicRelatedEmptyBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
