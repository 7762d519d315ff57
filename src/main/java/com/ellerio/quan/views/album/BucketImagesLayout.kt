/*
 * Shows one bucket's images as a four-column grid of square ImageItemView cells, optionally led by
 * a camera cell. showBucket stores the bucket and the camera flag, then attaches the adapter on
 * the first call or refreshes it on later calls. The adapter reads both fields each time it counts
 * and binds. Each cell carries its ContentImage in its tag, and one shared BucketImagesListener
 * turns cell events into ImageSelectionHandler calls.
 */
package com.ellerio.quan.views.album

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import content.ContentBucket
import content.ContentImage
import com.ellerio.quan.data.manager.FileTypesManager
import java.util.Locale

class BucketImagesLayout : RecyclerView {
    /**
     * The adapter reads this on every count and bind, so a new value only shows through
     * showBucket, which also refreshes the grid.
     */
    var bucket: ContentBucket? = null
        private set
    private var showCamera = false
    var onActionHandler: ImageSelectionHandler? = null

    private val gridLayoutManager = GridLayoutManager(context, 4)
    private val imagesAdapter: RecyclerView.Adapter<ImageViewHolder> = BucketImageAdapter()
    /**
     * One listener instance is given to every cell, and it finds the image through the cell's tag.
     */
    private val listener = BucketImagesListener(this)

    interface ImageSelectionHandler {
        fun onImageChecked(view: BucketImagesLayout, image: ContentImage, checked: Boolean)
        fun canCheckImage(view: BucketImagesLayout, image: ContentImage): Boolean
        fun onImageClicked(view: BucketImagesLayout, image: ContentImage)
        fun isImageChecked(view: BucketImagesLayout, image: ContentImage): Boolean
        fun onCameraClicked(view: BucketImagesLayout)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.layoutManager = gridLayoutManager
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.layoutManager = gridLayoutManager
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged() {
        imagesAdapter.notifyDataSetChanged()
    }

    fun showBucket(bucket: ContentBucket?, showCamera: Boolean) {
        this.bucket = bucket
        this.showCamera = showCamera

        if (this.adapter == null) {
            this.adapter = imagesAdapter
        } else {
            notifyDataChanged()
        }

    }


    private class ImageViewHolder(val imageView: ImageItemView) : ViewHolder(imageView)

    private inner class BucketImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {

        override fun getItemCount(): Int {
            val bucket = bucket
            val list = bucket?.images
            // A null bucket or image list counts as empty, so with the camera on the grid still
            // holds one cell.
            val size = if (bucket == null || list == null) 0 else list.size
            // The camera button takes an extra first cell
            return if (showCamera) size + 1 else size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val imageView = ImageItemView(parent.context)
            // Cells are square, with a side equal to the inner width divided by the span count,
            // measured when the cell is created; for example, 1080 px wide with no padding gives
            // 270 px cells.
            val layoutWidth = width - paddingLeft - paddingRight

            val size = (layoutWidth / gridLayoutManager.spanCount)
            imageView.layoutParams = ViewGroup.LayoutParams(size, size)
            imageView.onActionListener = listener

            return ImageViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            if (showCamera && position == 0) {
                // The camera cell keeps a null tag, which is why the listener checks
                // isCameraButtonShown before reading the tag as an image.
                holder.imageView.tag = null
                holder.imageView.setShowCameraButton(true)
            } else {
                val bucket = bucket
                val list = bucket?.images
                if (bucket == null || list == null) {
                    return
                }

                // The camera cell shifts images by one: with the camera shown, position 5 binds
                // list[4].
                val imagePosition = if (showCamera) position - 1 else position
                val image = list[imagePosition]
                holder.imageView.tag = image
                holder.imageView.setShowCameraButton(false)

                val imageUri = image.uri
                val imageName = image.displayName
                val suffix = FileTypesManager.getSuffixName(imageName, false)
                // The suffix is lowercased with Locale.ROOT so the comparison does not depend on
                // the device language.
                val suffixLower = suffix.lowercase(Locale.ROOT)
                val isGif = "gif" == suffixLower
                holder.imageView.showImage(imageUri.toString(), isGif)

                // Assigning isChecked runs ImageItemView's setter. When a recycled cell's state
                // changes, the change is reported back through onImageChecked, and checking can be
                // vetoed by canCheckImage. With no handler the cell is bound as unchecked.
                holder.imageView.isChecked = onActionHandler?.isImageChecked(this@BucketImagesLayout, image) ?: false
            }
        }
    }

}
