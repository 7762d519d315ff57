package com.ellerio.quan.views.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ellerio.quan.databinding.SubviewDynamicHeaderGroupBinding

/**
 * The header above the dynamics list: the "related to me" entries, the prominent dynamics and the
 * empty view that stands in for an empty list while the header is shown.
 */
class DynamicHeaderGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SubviewDynamicHeaderGroupBinding =
        SubviewDynamicHeaderGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the empty view under the header, for a list without dynamics. */
    fun setShowDynamicEmptyView(show: Boolean) {
        binding.vDynamicEmpty.visibility = if (show) View.VISIBLE else View.GONE
    }
}
