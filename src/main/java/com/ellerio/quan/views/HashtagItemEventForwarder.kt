/*
 * Forwards drag, content-tap and delete events from a HashtagItemView2 to its HashtagListView,
 * using the Hashtag stored in the view's tag to identify the item.
 */
package com.ellerio.quan.views

import com.ellerio.quan.data.Hashtag

class HashtagItemEventForwarder(private val listView: HashtagListView) : HashtagItemView2.OnHashtagActionListener {

    /**
     * Hands the row's view holder to the list's touchHelper to start a drag, but only when the tag
     * is a Hashtag still present in hashtags and the view has a holder.
     */
    override fun onMoveStart(view: HashtagItemView2) {
        val tagObject = view.tag
        if (tagObject != null && tagObject is Hashtag) {
            val position = listView.hashtags.indexOf(tagObject)
            if (position >= 0) {
                val viewHolder = listView.getChildViewHolder(view)
                viewHolder ?: return
                listView.touchHelper.startDrag(viewHolder)
            }
        }
    }

    override fun onContentClick(view: HashtagItemView2) {
        val tagObject = view.tag
        if (tagObject != null && tagObject is Hashtag) {
            listView.listener?.onHashtagClick(listView, tagObject)
        }
    }

    override fun onDeleteClick(view: HashtagItemView2) {
        val tagObject = view.tag
        if (tagObject != null && tagObject is Hashtag) {
            // indexOf matches by equals and returns -1 for a hashtag no longer in the list, in
            // which case nothing is forwarded.
            val position = listView.hashtags.indexOf(tagObject)
            if (position >= 0) {
                listView.listener?.onHashtagDragged(listView, tagObject, position)
            }
        }
    }
}
