/*
 * Forwards each action callback from a DynamicTopicItemView to the onActionListener of the
 * DynamicsListView given at construction. Every handler reads the view's tag as a DynamicSummary
 * and passes it on together with the list view. If the tag is missing or of another type, or the
 * list view has no listener, the call does nothing. The listener is read again on each call, so
 * one set or replaced later is still reached.
 */
package com.ellerio.quan.views.dynamic

import com.ellerio.quan.data.dynamic.DynamicSummary

// 动态话题视图操作监听适配器，处理子视图回调
class TopicItemListenerAdapter(private val listView: DynamicsListView) :
    DynamicTopicItemView.OnActionListener {
    /**
     * The DynamicSummary must be put in the item view's tag before the view is shown, because the
     * tag is this adapter's only source for the item.
     */
    override fun onGroupClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemReport(listView, it)
        }
    }

    override fun onAvatarClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemCommentClick(listView, it)
        }
    }

    override fun onContentClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemBodyClick(listView, it)
        }
    }

    override fun onCommentClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemDelete(listView, it)
        }
    }

    override fun onViewFullTextClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemPraise(listView, it)
        }
    }

    /**
     * Unlike most handlers, this one also passes the item view itself, as onOperationClick does.
     */
    override fun onReferencedTopicClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onTopicItemClick(listView, it, v)
        }
    }

    override fun onUserNameClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemMoreClick(listView, it)
        }
    }

    override fun onAvatarLongClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemTopicClick(listView, it)
        }
    }

    override fun onLikeClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemAvatarClick(listView, it)
        }
    }

    override fun onUserNameLongClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemLongPress(listView, it)
        }
    }

    override fun onFoldToggled(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onItemClick(listView, it)
        }
    }

    override fun onOperationClick(v: DynamicTopicItemView) {
        (v.tag as? DynamicSummary)?.let {
            listView.onActionListener?.onTopicItemLongClick(listView, it, v)
        }
    }

}
