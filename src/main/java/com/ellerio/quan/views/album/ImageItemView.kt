/*
 * A selectable grid cell that shows either an image with a check toggle, a mask and a GIF badge,
 * or a camera button in its place. The isChecked setter is the single path for changing the check
 * state. It asks the ImageActionListener for permission before checking, skips unchanged values,
 * updates the mask and icon, and then reports the change. Taps on the check icon toggle through
 * that setter, while taps on the root are forwarded as item clicks.
 */
package com.ellerio.quan.views.album

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ItemViewImageBinding
import com.ellerio.quan.utils.ViewUtils

class ImageItemView : FrameLayout {
    abstract class ImageActionListener {
        abstract fun onCheckedChanged(view: ImageItemView, checked: Boolean)
        abstract fun canCheck(view: ImageItemView): Boolean
        abstract fun onItemClicked(view: ImageItemView)
    }

    /**
     * Null until the first assignment, so the constructors' isChecked = false differs from it and
     * still applies the unchecked mask and icon.
     */
    private var checkedState: Boolean? = null
    private val binding: ItemViewImageBinding
    var onActionListener: ImageActionListener? = null

    constructor(context: Context) : super(context) {
        binding = ItemViewImageBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivCheck.setOnClickListener { v -> onCheckClicked(v) }
        binding.vRoot.setOnClickListener { v -> onRootClicked(v) }
        // No listener is attached yet, so this initial assignment reports nothing.
        isChecked = false

        setShowCameraButton(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemViewImageBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivCheck.setOnClickListener { v -> onCheckClicked(v) }
        binding.vRoot.setOnClickListener { v -> onRootClicked(v) }
        isChecked = false

        setShowCameraButton(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        binding = ItemViewImageBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivCheck.setOnClickListener { v -> onCheckClicked(v) }
        binding.vRoot.setOnClickListener { v -> onRootClicked(v) }
        isChecked = false

        setShowCameraButton(false)
    }

    val isCameraButtonShown: Boolean
        get() = binding.vCameraLayout.visibility == VISIBLE

    fun showImage(imageUri: String?,  isGif: Boolean) {
        binding.sdvImage.setImageURI(imageUri)
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        binding.ivGifFlag.visibility = if (isGif) VISIBLE else INVISIBLE
    }

    var isChecked: Boolean
        get() = if (checkedState == null) false else checkedState!!
        set(checked) {
            // The listener may veto checking, but never unchecking
            if (checked && onActionListener != null && !onActionListener!!.canCheck(this)) {
                return
            }
            // Repeating the current value neither redraws nor notifies.
            if (checkedState == checked) {
                return
            }
            checkedState = checked
            binding.vMask.visibility = if (checked) VISIBLE else INVISIBLE
            binding.ivCheck.setImageResource(if (checked) R.mipmap.ic_pic_selected else R.mipmap.ic_pic_select)
            if (onActionListener != null) {
                onActionListener!!.onCheckedChanged(this, checked)
            }
        }

    fun setShowCameraButton(show: Boolean) {
        // The image and camera layouts are always opposite: one is VISIBLE and the other GONE.
        ViewUtils.setVisibilityIfChanged(binding.vImageLayout, if (show) GONE else VISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.vCameraLayout, if (show) VISIBLE else GONE)
    }

    @SensorsDataInstrumented
    private fun onCheckClicked(v: View) {
        // Toggling through the setter means the listener's veto also applies to taps.
        isChecked = !isChecked
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onRootClicked(v: View) {
        if (onActionListener != null) {
            onActionListener!!.onItemClicked(this)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
