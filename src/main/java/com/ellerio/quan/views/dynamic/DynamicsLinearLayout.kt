package com.ellerio.quan.views.dynamic

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ellerio.quan.data.dynamic.DynamicSummary

/**
 * A short, non-scrolling column of dynamics (the prominent ones above the list). Each row is a
 * DynamicItemView tagged with its DynamicSummary; row actions reach onActionListener through
 * DynamicsLinearLayoutListener.
 */
class DynamicsLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnActionListener {
        fun onItemClick(layout: DynamicsLinearLayout, dynamic: DynamicSummary)

        fun onItemLongClick(layout: DynamicsLinearLayout, dynamic: DynamicSummary)

        fun onCommentClick(layout: DynamicsLinearLayout, dynamic: DynamicSummary)

        fun onAvatarClick(layout: DynamicsLinearLayout, dynamic: DynamicSummary)

        fun onMoreClick(layout: DynamicsLinearLayout, dynamic: DynamicSummary)
    }

    var onActionListener: OnActionListener? = null

    var dataProvideCallback: DynamicItemView.Binder.DataProvideCallback? = null

    private val itemListener = DynamicsLinearLayoutListener(this)

    init {
        orientation = VERTICAL
    }

    /** Shows one row per dynamic, in the given order; null or empty shows none. */
    fun setData(items: List<DynamicSummary>?) {
        removeAllViews()
        items?.forEach { dynamic ->
            val itemView = DynamicItemView(context)
            itemView.tag = dynamic
            DynamicItemView.bind(itemView, dynamic, true, dataProvideCallback)
            itemView.setOnActionListener(itemListener)
            addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
