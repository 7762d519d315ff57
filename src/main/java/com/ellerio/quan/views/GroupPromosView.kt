/*
 * Renders promotional images as ImageWebView children of the vPromos container. Each child is as
 * wide as the container's inner width, and its height comes from the image's ratio. setImages is
 * the only entry point: it clears the children and the stored list, keeps the non-null entries,
 * hides the whole view when none remain and shows it otherwise. If the container has no measured
 * width yet, setImages registers a global layout listener and returns. Once a positive width
 * appears, the listener calls setImages again with a copy of the stored list, so sizing always
 * uses a measured width.
 */
package com.ellerio.quan.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.ellerio.quan.data.Image
import com.ellerio.quan.databinding.SubviewGroupPromosBinding
import com.ellerio.quan.image.ImageWebView
import com.ellerio.quan.utils.ViewUtils

/**
 * 俱乐部推广组件
 */
class GroupPromosView : FrameLayout {

    private val binding: SubviewGroupPromosBinding

    /**
     * Holds the non-null images from the latest setImages call; the deferred layout callback reads
     * it back, so it must keep its contents until layout completes.
     */
    private val images: MutableList<Image>

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = SubviewGroupPromosBinding.inflate(LayoutInflater.from(context), this, true)
        images = arrayListOf()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
            context,
            attrs,
            defStyleAttrs
    ) {
        binding = SubviewGroupPromosBinding.inflate(LayoutInflater.from(context), this, true)
        images = arrayListOf()
    }

    /**
     * Builds one image view at exactly the given size, with a white page background and touch
     * handling turned off through setIgnoreTouch.
     */
    private fun createImageView(image: Image, showWidth: Int, showHeight: Int): View {
        val imageUri = Uri.parse(image.greaterUrl)
        return ImageWebView(context).apply {
            setWebBodyBackground("#FFFFFF")
            setImageSource(imageUri.toString(), showWidth, showHeight)
            setIgnoreTouch(true)
        }
    }

    /**
     * A null list, or one holding only nulls, counts as empty and hides the view; for example
     * [null, a, null] keeps just a.
     */
    fun setImages(images: List<Image?>?) {
        binding.vPromos.removeAllViews()
        this.images.clear()
        if (images != null) {
            for (image in images) {
                if (image == null) {
                    continue
                }

                this.images.add(image)
            }
        }

        // 具体数据未到时隐藏
        if (this.images.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(this, GONE)
            return
        } else {
            ViewUtils.setVisibilityIfChanged(this, VISIBLE)
        }

        // 获取控件属性时必须确定布局完成，否则将会得到不正确值
        if (binding.vPromos.width <= 0) {
            // The listener removes itself only after it sees a positive width, so it may fire
            // several times while the container is still zero-sized.
            binding.vPromos.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.vPromos.width > 0) {
                        binding.vPromos.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // 传入副本，避免 setImages 清空列表时丢失数据
                        setImages(this@GroupPromosView.images.toList())
                    }
                }
            })
            return
        }

        for (image in this.images) {
            // Recomputed on each pass from the same container, so every image gets one shared
            // width; for example a width of 720 with 24 padding on each side gives 672.
            val showWidth =
                    binding.vPromos.width - binding.vPromos.paddingLeft - binding.vPromos.paddingRight
            // Height follows the image's width-to-height ratio applied to the container's inner width.
            // For example, width 600 and WHRatio 1.5 give 400.
            val showHeight = (showWidth / image.whRatio).toInt()
            val imageView = createImageView(image, showWidth, showHeight)
            // The view is added with the same size it was told to render at, so its layout params
            // match the loaded image.
            binding.vPromos.addView(imageView, showWidth, showHeight)
        }
    }

}
