/*
 * Shows four scope entries (message, received likes, examinations, system message) and reports
 * taps on them by scope type. Both constructors inflate the binding, fill scopeViews with the
 * type-to-view pairs and share one click listener across the four item views. hasUnread and
 * setScopeBadge read and update those same entries, looked up by type. A listener set through
 * setOnActionListener receives each scope click.
 */
package com.ellerio.quan.views.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ellerio.quan.data.dynamic.DynamicScopeItem
import com.ellerio.quan.data.dynamic.DynamicScopeType
import com.ellerio.quan.databinding.SubviewDynamicTopBinding
import com.ellerio.quan.views.RelatedTopItemView

class DynamicRelatedTopView : FrameLayout {

    private val views: SubviewDynamicTopBinding
    private var actionListener: OnScopeActionListener? = null
    /**
     * Only four types are mapped, so any other DynamicScopeType is ignored by hasUnread and
     * setScopeBadge.
     */
    private val scopeViews = HashMap<DynamicScopeType, RelatedTopItemView>()

    fun interface OnScopeActionListener {
        fun onScopeClick(view: DynamicRelatedTopView, scopeType: DynamicScopeType)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        views = SubviewDynamicTopBinding.inflate(LayoutInflater.from(context), this, true)
        scopeViews[DynamicScopeType.MESSAGE] = views.tivMessage
        scopeViews[DynamicScopeType.RECEIVED_LIKES] = views.tivLike
        scopeViews[DynamicScopeType.EXAMINATIONS] = views.tivExaminations
        scopeViews[DynamicScopeType.SYSTEM_MESSAGE] = views.tivSystemMessage
        // Finds the clicked view's type by scanning the map. Each view is stored under one key, so
        // at most one callback fires per tap.
        val onScopeClickListener = View.OnClickListener { clickedView ->
            for ((key, value) in scopeViews) {
                if (clickedView == value) {
                    actionListener?.onScopeClick(this, key)
                    return@OnClickListener
                }
            }
        }
        views.tivMessage.setOnClickListener(onScopeClickListener)
        views.tivLike.setOnClickListener(onScopeClickListener)
        views.tivExaminations.setOnClickListener(onScopeClickListener)
        views.tivSystemMessage.setOnClickListener(onScopeClickListener)
    }

    /**
     * A null type asks whether any scope has unread items. A type with no mapped view gives false.
     */
    fun hasUnread(titleType: DynamicScopeType?): Boolean {
        if (titleType == null) {
            for (item in scopeViews.values) {
                if (item.hasUnreadCount()) {
                    return true
                }
            }
            return false
        }
        val title = scopeViews[titleType] ?: return false
        return title.hasUnreadCount()
    }

    /**
     * A null item or an unmapped type changes nothing. Otherwise the item view receives the unread
     * count along with a flag that is true only for ONLY_RED_DOT.
     */
    fun setScopeBadge(title: DynamicScopeItem?) {
        if (title == null) {
            return
        }
        val scopeView = scopeViews[title.titleType] ?: return
        val onlyRedDot = title.redDotModel == DynamicScopeItem.RedDotModel.ONLY_RED_DOT
        scopeView.updateUnread(title.unreadCount, onlyRedDot)
    }

    /**
     * Repeats the two-argument setup exactly, so both constructors leave the same mapping and
     * listeners.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        views = SubviewDynamicTopBinding.inflate(LayoutInflater.from(context), this, true)
        scopeViews[DynamicScopeType.MESSAGE] = views.tivMessage
        scopeViews[DynamicScopeType.RECEIVED_LIKES] = views.tivLike
        scopeViews[DynamicScopeType.EXAMINATIONS] = views.tivExaminations
        scopeViews[DynamicScopeType.SYSTEM_MESSAGE] = views.tivSystemMessage
        val onScopeClickListener = View.OnClickListener { clickedView ->
            for ((key, value) in scopeViews) {
                if (clickedView == value) {
                    actionListener?.onScopeClick(this, key)
                    return@OnClickListener
                }
            }
        }
        views.tivMessage.setOnClickListener(onScopeClickListener)
        views.tivLike.setOnClickListener(onScopeClickListener)
        views.tivExaminations.setOnClickListener(onScopeClickListener)
        views.tivSystemMessage.setOnClickListener(onScopeClickListener)
    }

    fun setOnActionListener(listener: OnScopeActionListener) {
        this.actionListener = listener
    }
}
