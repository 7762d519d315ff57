/*
 * A clickable member row that inflates its binding into itself and has setters for the avatar
 * image and the name.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ellerio.quan.databinding.ItemSimpleMemberBinding

class SimpleMemberItemView : FrameLayout {

    /**
     * Runs before each constructor body, after the super call has set context, and attaches the
     * inflated layout to this view.
     */
    private val binding = ItemSimpleMemberBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isClickable = true
    }

    fun setAvatar(uri: String?) {
        binding.sdvAvatar.setImageURI(uri)
    }

    fun setName(name: String?) {
        binding.tvName.text = name
    }
}
