/*
 * An overlay that lists the album's buckets over a dimming mask, shown and hidden with animations.
 * setBuckets copies the buckets into the layout's own list and refreshes the adapter. Each row
 * gets its bucket as its tag and the shared BucketItemForwarder as its listener, which reports the
 * selection and hides the overlay. Tapping the mask reports a dismissal and hides the overlay. The
 * layout starts invisible, and isShowing simply reflects the view's visibility.
 */
package com.ellerio.quan.views.album

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import content.ContentBucket
import com.ellerio.quan.databinding.ViewBucketsLayoutBinding
import com.ellerio.quan.utils.ViewAnimations

class BucketsLayout : FrameLayout {
    /**
     * Private copy of the last list passed to setBuckets; the adapter and currentSelectedBucket
     * both index into it.
     */
    private val buckets: MutableList<ContentBucket> = ArrayList()
    private val layoutManager: LinearLayoutManager
    private val adapter: BucketAdapter
    private val binding: ViewBucketsLayoutBinding
    private val bucketListener: BucketItemForwarder
    var onActionListener: BucketSelectionListener? = null

    /**
     * Only selection must be handled; dismissal defaults to doing nothing.
     */
    abstract class BucketSelectionListener {
        abstract fun onBucketSelected(view: BucketsLayout?, bucket: ContentBucket?)
        open fun onBucketsDismissed(view: BucketsLayout) {}
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context)
        adapter = BucketAdapter()
        binding = ViewBucketsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vEmptyMask.setOnClickListener(OnClickListener { v: View? -> onMaskClicked(v) })

        binding.rvBuckets.layoutManager = layoutManager
        binding.rvBuckets.adapter = adapter
        // Starts hidden without animation, so the overlay stays invisible until show is called.
        hide(false)

        bucketListener = BucketItemForwarder(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        layoutManager = LinearLayoutManager(context)
        adapter = BucketAdapter()
        binding = ViewBucketsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vEmptyMask.setOnClickListener(OnClickListener { v: View? -> onMaskClicked(v) })

        binding.rvBuckets.layoutManager = layoutManager
        binding.rvBuckets.adapter = adapter
        hide(false)

        bucketListener = BucketItemForwarder(this)
    }

    @SensorsDataInstrumented
    private fun onMaskClicked(v: View?) {
        // The dismissal is reported before the hide animation starts.
        if (onActionListener != null) {
            onActionListener!!.onBucketsDismissed(this)
        }
        hide()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private class BucketViewHolder(val bucketView: BucketItemView) :
        RecyclerView.ViewHolder(bucketView)

    private inner class BucketAdapter : RecyclerView.Adapter<BucketViewHolder>() {

        override fun getItemCount(): Int {
            return buckets.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
            val bucketView = BucketItemView(parent.context)
            bucketView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            bucketView.onActionListener = bucketListener
            return BucketViewHolder(bucketView)
        }

        override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
            val bucket = buckets[position]
            // The tag is how BucketItemForwarder learns which bucket a row stands for.
            holder.bucketView.tag = bucket

            holder.bucketView.setCover(bucket.coverImage?.uri.toString())
            holder.bucketView.setDisplayName(bucket.bucketDisplayName)
            holder.bucketView.setImageCount(bucket.images.size)
        }
    }

    val isShowing: Boolean
        get() = visibility == VISIBLE

    fun hide(animation: Boolean = true) {
        // Without animation the view turns invisible at once, which is what the constructors rely
        // on.
        if (!animation) {
            visibility = INVISIBLE
            return
        }
        ViewAnimations.fadeOut(binding.vEmptyMask)
        // Visibility changes only when the slide-out ends, so isShowing stays true while the
        // animation runs.
        ViewAnimations.hideBottom(context, binding.rvBuckets, 250, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun show() {
        // Visibility is set before the animations so that they play on a visible view.
        visibility = VISIBLE
        ViewAnimations.showLeft(context, binding.rvBuckets, 250)
        ViewAnimations.fadeIn(binding.vEmptyMask, 250)
        ViewAnimations.fadeIn(binding.vEmptyMask, 150)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setBuckets(buckets: Collection<ContentBucket>?) {
        // Passing null or an empty collection clears the list.
        this.buckets.clear()
        if (buckets != null) {
            this.buckets.addAll(buckets)
        }
        adapter.notifyDataSetChanged()
    }

    // Only buckets contained in the list are accepted; the list scrolls to the selected one
    var currentSelectedBucket: ContentBucket? = null
        set(bucket) {
            // indexOf matches by equals. A null or absent bucket leaves the current selection and
            // scroll position untouched, so the selection cannot be cleared back to null. For
            // example, with buckets A, B and C, setting B stores it and scrolls to index 1, while
            // setting an unlisted D does nothing.
            val bucketIndex = if (bucket != null) buckets.indexOf(bucket) else -1
            if (bucketIndex >= 0) {
                field = bucket
                layoutManager.scrollToPosition(bucketIndex)
            }
        }
}
