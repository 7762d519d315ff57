package com.ellerio.quan.views.album

import content.ContentBucket

// Reports the clicked bucket to the layout's listener and closes the list
class BucketItemForwarder internal constructor(private val layout: BucketsLayout) : BucketItemView.BucketItemListener {
    /**
     * The bucket comes from the row's tag set in onBindViewHolder. The list then hides with
     * animation.
     */
    override fun onBucketClicked(view: BucketItemView) {
        layout.onActionListener?.onBucketSelected(layout, view.tag as ContentBucket)
        layout.hide()
    }
}
