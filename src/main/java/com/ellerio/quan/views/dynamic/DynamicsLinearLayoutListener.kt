/*
 * Forwards click and long-click events from a DynamicItemView to the OnActionListener of the
 * wrapped DynamicsLinearLayout. It passes along the layout and the DynamicSummary stored in the
 * row's tag. Each handler returns early when the tag holds no DynamicSummary, and nothing happens
 * while the layout has no listener set.
 */
package com.ellerio.quan.views.dynamic

import com.ellerio.quan.data.dynamic.DynamicSummary

class DynamicsLinearLayoutListener(private val layout: DynamicsLinearLayout) : DynamicItemView.OnActionListener {
    override fun onAvatarLongClick(v: DynamicItemView) {
        val dynamic = v.tag as? DynamicSummary ?: return
        // Inside let, it is the same wrapped layout, so the first argument is always that layout.
        layout.let {
            layout.onActionListener?.onItemClick(it, dynamic)
        }
    }

    override fun onAvatarClick(v: DynamicItemView) {
        val dynamic = v.tag as? DynamicSummary ?: return
        layout.let {
            layout.onActionListener?.onAvatarClick(it, dynamic)
        }
    }

    override fun onLinkLongClick(v: DynamicItemView) {
        val dynamic = v.tag as? DynamicSummary ?: return
        layout.let {
            layout.onActionListener?.onItemLongClick(it, dynamic)
        }
    }

    override fun onLinkClick(v: DynamicItemView) {
        val dynamic = v.tag as? DynamicSummary ?: return
        layout.let {
            layout.onActionListener?.onAvatarClick(it, dynamic)
        }
    }

    override fun onItemClick(v: DynamicItemView) {
        val dynamic = v.tag as? DynamicSummary ?: return
        layout.let {
            layout.onActionListener?.onItemClick(it, dynamic)
        }
    }
}
