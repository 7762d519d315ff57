/*
 * Inflates the fixed add-hashtag item layout into itself in every constructor. It keeps no
 * reference to the binding, so the view has no state or behavior beyond that layout.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ellerio.quan.databinding.ItemAddHashtagBinding

/**
 * 添加目标行为
 */
class HashtagAddItemView : FrameLayout {
    constructor(context: Context) : super(context) {
        ItemAddHashtagBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ItemAddHashtagBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    ) {
        ItemAddHashtagBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
