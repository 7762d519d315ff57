/*
 * Lays out a topic's thumbnails: one image gets a single view sized from its aspect ratio, four
 * images fill a two-by-two subset of the grid, and other counts fill up to nine grid views in
 * order. showImages, which setImages only forwards to, first resets every view and listener, so
 * the same instance can be rebound with new content. When clickable, a tapped view opens
 * LargeGalleryActivity with the images converted by toGalleryItem and a start position, then
 * reports the click to the Sensors Data tracker.
 */
package com.ellerio.quan.views

import display.DensityUtils
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.activities.LargeGalleryActivity
import com.ellerio.quan.data.Image
import com.ellerio.quan.databinding.SubviewImagesInTopicBinding

/**
 * 话题中的图片列表
 */
class ImagesInTopicView : FrameLayout {
    /**
     * Inflated with attachToRoot true, so the binding's views become children of this frame; it
     * runs after the super constructor, which is what makes context usable here.
     */
    private val binding: SubviewImagesInTopicBinding = SubviewImagesInTopicBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Grid views in index order; the multi-image loop binds image i to imageViews[i].
     */
    private val imageViews: Array<SimpleDraweeView> = arrayOf(
        binding.image1,
        binding.image2,
        binding.image3,
        binding.image4,
        binding.image5,
        binding.image6,
        binding.image7,
        binding.image8,
        binding.image9
    )
    /**
     * The three groups split imageViews into consecutive triples; showImages sets a whole group to
     * INVISIBLE to reserve its space even where some of its slots hold no image.
     */
    private val leftColumnViews: Array<SimpleDraweeView> = arrayOf(
        imageViews[0],
        imageViews[1],
        imageViews[2]
    )
    private val middleColumnViews: Array<SimpleDraweeView> = arrayOf(
        imageViews[3],
        imageViews[4],
        imageViews[5]
    )
    private val rightColumnViews: Array<SimpleDraweeView> = arrayOf(
        imageViews[6],
        imageViews[7],
        imageViews[8]
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun setImages(contentImages: List<Image>?, clickable: Boolean = true) {
        showImages(contentImages, clickable)
    }

    /**
     * Ends with every grid view GONE except those re-shown below, and the single view and GIF flag
     * hidden unless the one-image case shows them.
     */
    fun showImages(contentImages: List<Image>?, clickable: Boolean = true) {
        // Clearing listeners and clickability matters because a previous call may have wired views
        // that this call leaves hidden or non-clickable.
        imageViews.forEach {
            it.visibility = View.GONE
            it.setOnClickListener(null)
            it.isClickable = false
        }
        binding.onlyOneImage.visibility = View.GONE
        binding.onlyOneImage.setOnClickListener(null)
        binding.onlyOneImage.isClickable = false
        binding.ivGifFlag.visibility = View.GONE
        // A null or empty list collapses the whole frame so it takes no space.
        visibility = if (contentImages.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (contentImages.isNullOrEmpty()) {
            return
        }
        when (contentImages.size) {
            1 -> {
                val firstImage = contentImages[0]
                val width = firstImage.thumbnailWidth
                val height = firstImage.thumbnailHeight
                val ratio: Float
                // A zero thumbnail height falls back to ratio 1, which lands in the 180 by 180
                // else branch instead of dividing by zero.
                if (height != 0) {
                    ratio = width.toFloat() / height
                } else {
                    ratio = 1f
                }
                // Ranges: below 0.333 small, 0.333 up to 1 medium, above 1 and below 2 large, 2 to
                // 4 isSquarePhoto, above 4 long; exactly 1 matches none and takes the else branch.
                // Example: a 300x600 thumbnail has ratio 0.5, so medium gives 90dp by 180dp.
                val isSmallPhoto = ratio < 0.333
                val isMediumPhoto = ratio >= 0.333 && ratio < 1f
                val isLargePhoto = ratio > 1f && ratio < 2f
                val isSquarePhoto = ratio >= 2.0 && ratio <= 4.0
                val isLongPhoto = ratio > 4f
                val layoutParams = binding.onlyOneImage.layoutParams as ConstraintLayout.LayoutParams
                // The same params object is reused across binds, so the ratio and max height from
                // a previous image are reset before the branch sets new values.
                layoutParams.dimensionRatio = null
                layoutParams.matchConstraintMaxHeight = 0
                when {
                    isSmallPhoto -> {
                        layoutParams.width = DensityUtils.dpToPx(context, 60)
                        layoutParams.height = DensityUtils.dpToPx(context, 180)
                        // Focus at the top edge keeps the start of a very tall image visible in
                        // the 60 by 180 box.
                        binding.onlyOneImage.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0f))
                    }
                    isMediumPhoto -> {
                        layoutParams.width = DensityUtils.dpToPx(context, 180 * ratio)
                        layoutParams.height = DensityUtils.dpToPx(context, 180)
                        binding.onlyOneImage.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0.5f))
                    }
                    isLongPhoto -> {
                        // Width 0 is match-constraint in ConstraintLayout, so a long image spans
                        // its constraints at a fixed 72dp height.
                        layoutParams.width = 0
                        layoutParams.height = DensityUtils.dpToPx(context, 72)
                        binding.onlyOneImage.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0.5f))
                    }
                    isSquarePhoto -> {
                        // Both sides match-constraint, and the ratio string, e.g. "400:200" for a
                        // 400x200 thumbnail, lets ConstraintLayout derive one side from the other.
                        layoutParams.width = 0
                        layoutParams.height = 0
                        layoutParams.dimensionRatio = "$width:$height"
                        binding.onlyOneImage.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0.5f))
                    }
                    isLargePhoto -> {
                        layoutParams.width = DensityUtils.dpToPx(context, 180)
                        // Width fixed at 180dp and height scaled down by the ratio; a 300x200
                        // thumbnail (ratio 1.5) gives 120dp.
                        layoutParams.height = DensityUtils.dpToPx(context, 180 / ratio)
                        binding.onlyOneImage.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0.5f))
                    }
                    else -> {
                        layoutParams.width = DensityUtils.dpToPx(context, 180)
                        layoutParams.height = DensityUtils.dpToPx(context, 180)
                        binding.onlyOneImage.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0.5f))
                    }
                }
                binding.onlyOneImage.layoutParams = layoutParams
                binding.onlyOneImage.visibility = View.VISIBLE
                binding.onlyOneImage.setImageURI(firstImage.thumbnailUrl)
                // Only the single-image case shows the GIF marker.
                binding.ivGifFlag.visibility = if (firstImage.type == "gif") View.VISIBLE else View.GONE
                if (clickable) {
                    binding.onlyOneImage.setOnClickListener {
                        onSingleImageClick(firstImage, it)
                    }
                }
            }
            4 -> {
                // These are imageViews indices 0, 1, 3 and 4, the first two of the left and middle
                // groups; image3 and image6 stay INVISIBLE as spacers and the right group is GONE,
                // leaving a two-by-two arrangement.
                val adaptedImageViews = arrayOf(binding.image1, binding.image2, binding.image4, binding.image5)
                leftColumnViews.forEach {
                    it.visibility = View.INVISIBLE
                }
                middleColumnViews.forEach {
                    it.visibility = View.INVISIBLE
                }
                rightColumnViews.forEach {
                    it.visibility = View.GONE
                }
                for (i in 0..3) {
                    adaptedImageViews[i].visibility = View.VISIBLE
                }
                // The list has exactly four items here, so index i always fits adaptedImageViews.
                for (i in contentImages.indices) {
                    val topic = contentImages[i]
                    if (clickable) {
                        adaptedImageViews[i].setOnClickListener {
                            onFourImageClick(contentImages, i, it)
                        }
                    }
                    adaptedImageViews[i].setImageURI(topic.thumbnailUrl)
                }
            }
            else -> {
                // Sizes 2 and 3 reserve only the left group, 5 and 6 the left and middle ones, 7
                // to 9 all three; unfilled slots of a reserved group stay INVISIBLE. For more than
                // nine images no group is reserved here.
                if (contentImages.size <= 3) {
                    leftColumnViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                }
                if (contentImages.size in 4..6) {
                    leftColumnViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                    middleColumnViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                }
                if (contentImages.size in 7..9) {
                    leftColumnViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                    middleColumnViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                    rightColumnViews.forEach {
                        it.visibility = View.INVISIBLE
                    }
                }
                val lastIndex = contentImages.lastIndex
                for (i in 0..lastIndex) {
                    val topicImage = contentImages[i]
                    // Beyond nine images there is no view, so later images are skipped, though the
                    // click handlers still pass the full list to the gallery.
                    val imageView = imageViews.getOrNull(i) ?: continue
                    imageView.visibility = View.VISIBLE
                    if (clickable) {
                        imageView.setOnClickListener {
                            onMultiImageClick(contentImages, i, it)
                        }
                    }
                    imageView.setImageURI(topicImage.thumbnailUrl)
                }
            }
        }
    }

    /**
     * Opens the gallery with just this image at position 0, then records the click.
     */
    @SensorsDataInstrumented
    private fun onSingleImageClick(image: Image, clickedView: View) {
        openGallery(
            arrayListOf(
                toGalleryItem(image)
            ),
            0
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
    }

    /**
     * Converts the entire list and opens it at the tapped position, so the gallery can page
     * through all images; onMultiImageClick below does the same.
     */
    @SensorsDataInstrumented
    private fun onFourImageClick(contentImages: List<Image>, position: Int, clickedView: View) {
        openGallery(
            contentImages.map {
                toGalleryItem(it)
            },
            position
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
    }

    @SensorsDataInstrumented
    private fun onMultiImageClick(contentImages: List<Image>, position: Int, clickedView: View) {
        openGallery(
            contentImages.map {
                toGalleryItem(it)
            },
            position
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
    }

    /**
     * Uses the view's own context to start the activity, with dot-style page indicators.
     */
    private fun openGallery(items: List<LargeGalleryActivity.ImageItem>, position: Int) {
        LargeGalleryActivity.start(context, items, position, LargeGalleryActivity.IndicatorType.DOT_INDICATOR)
    }

    /**
     * Passes thumbnail URL, url, original URL and original size to the gallery item in that
     * positional order.
     */
    private fun toGalleryItem(image: Image): LargeGalleryActivity.ImageItem {
        return LargeGalleryActivity.ImageItem(
            image.thumbnailUrl, image.url, image.originalUrl, image.originalSize
        )
    }
}
