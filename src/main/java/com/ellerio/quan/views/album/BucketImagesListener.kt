/*
 * Resolves each cell's ContentImage from the tag that BucketImagesLayout's adapter sets during
 * binding, and hands it with the layout to the current ImageSelectionHandler.
 */
package com.ellerio.quan.views.album

import content.ContentImage

// Forwards image item events to the layout's action handler
class BucketImagesListener internal constructor(private val layout: BucketImagesLayout) :
    ImageItemView.ImageActionListener() {

    override fun onCheckedChanged(view: ImageItemView, checked: Boolean) {
        layout.onActionHandler?.onImageChecked(layout, view.tag as ContentImage, checked)
    }

    override fun canCheck(view: ImageItemView): Boolean {
        // With no handler set, every image may be checked.
        return layout.onActionHandler?.canCheckImage(layout, view.tag as ContentImage) ?: true
    }

    override fun onItemClicked(view: ImageItemView) {
        // The camera check comes first because the camera cell's tag is null.
        if (view.isCameraButtonShown) {
            layout.onActionHandler?.onCameraClicked(layout)
        } else if (view.tag is ContentImage) {
            layout.onActionHandler?.onImageClicked(layout, view.tag as ContentImage)
        }
    }
}
