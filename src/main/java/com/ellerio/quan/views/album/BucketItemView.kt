/*
 * A single row in the bucket list that shows a cover, a name and an image count, and reports taps
 * on its item view to a BucketItemListener. Each constructor inflates the same layout, blanks the
 * name and count and wires the click handler, so a fresh view shows no stale text.
 */
package com.ellerio.quan.views.album

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.databinding.ItemViewBucketBinding

class BucketItemView : FrameLayout {
    private val binding: ItemViewBucketBinding

    interface BucketItemListener {
        fun onBucketClicked(view: BucketItemView)
    }

    var onActionListener: BucketItemListener? = null

    constructor(context: Context) : super(context) {
        binding = ItemViewBucketBinding.inflate(LayoutInflater.from(context), this, true)
        setDisplayName(null)
        setImageCount(null)
        binding.vItem.setOnClickListener(OnClickListener { v: View? -> onViewClicked(v) })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemViewBucketBinding.inflate(LayoutInflater.from(context), this, true)
        setDisplayName(null)
        setImageCount(null)
        binding.vItem.setOnClickListener(OnClickListener { v: View? -> onViewClicked(v) })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = ItemViewBucketBinding.inflate(LayoutInflater.from(context), this, true)
        setDisplayName(null)
        setImageCount(null)
        binding.vItem.setOnClickListener(OnClickListener { v: View? -> onViewClicked(v) })
    }

    @SensorsDataInstrumented
    private fun onViewClicked(v: View?) {
        if (onActionListener != null) {
            onActionListener!!.onBucketClicked(this)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun setCover(imageUri: String?) {
        binding.sdvCover.setImageURI(imageUri)
    }

    fun setDisplayName(displayName: String?) {
        binding.tvDisplayName.text = displayName
    }

    fun setImageCount(imageCount: Int?) {
        // A null count shows empty text rather than zero, which is the state the constructors
        // start from.
        binding.tvImageCount.text = if (imageCount == null) "" else imageCount.toString()
    }
}
