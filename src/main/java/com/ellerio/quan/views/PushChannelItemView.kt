/*
 * A list row for a push channel that shows a server name, a check box, a recommend badge and an
 * optional bottom divider, each set by its own setter.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ellerio.quan.databinding.ItemPushChannelBinding

class PushChannelItemView : FrameLayout {
    private val views = ItemPushChannelBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setItemChecked(checked: Boolean) {
        views.cbSelector.isChecked = checked
    }

    fun setServerName(name: String?) {
        views.tvServerName.text = name
    }

    fun setShowBottomDivider(show: Boolean) {
        // GONE also removes the divider's space from the layout, so the row gets shorter when the
        // divider is hidden.
        views.vGetAchievementBottomDivider.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowRecommend(show: Boolean) {
        views.vRecommend.visibility = if (show) View.VISIBLE else View.GONE
    }
}
