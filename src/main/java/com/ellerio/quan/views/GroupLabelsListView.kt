/*
 * A horizontally scrolled row of label chips with one selected label, plus a button that asks the
 * host to open a fuller selector. setLabels copies the list and rebuilds every chip through
 * renderLabels. Each chip carries its Label as its tag, and selection is matched by labelId, not
 * by object identity. The host can set currentSelectedLabel, which restyles the chips and jumps
 * the row to the chip; a tap restyles the chips, tells the listener and scrolls smoothly.
 */
package com.ellerio.quan.views

import display.DensityUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.Label
import com.ellerio.quan.databinding.SubviewGroupLabelListBinding
import android.view.Gravity

class GroupLabelsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SubviewGroupLabelListBinding =
        SubviewGroupLabelListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the list last passed to setLabels; getLabels returns this same list, so a later
     * setLabels call changes what earlier callers hold.
     */
    private val labels = ArrayList<Label>()
    private val clickListener = OnClickListenerImpl()
    /**
     * Holds the chips in display order and is rebuilt on each render; the trailing placeholder is
     * not in it, so the style and scroll loops only see chips.
     */
    private val labelViews = ArrayList<TextView>()
    private var selectedLabel: Label? = null
    var currentSelectedLabel: Label?
        get() = selectedLabel
        set(value) {
            selectedLabel = value
            refreshLabelStyles()
            // Jumps without animation to the first chip whose labelId matches the selection, and
            // does nothing if no chip matches. Before the first layout a chip's bounds are still
            // zero, so scrollToView returns early.
            for (v in labelViews) {
                if (v.tag is Label) {
                    if ((v.tag as Label).labelId == currentSelectedLabel?.labelId) {
                        scrollToView(v, false)
                        break
                    }
                }
            }
        }

    private var onActionListener: OnLabelsListActionListener? = null

    fun setOnActionListener(onActionListener: OnLabelsListActionListener?) {
        this.onActionListener = onActionListener
    }

    fun getLabels(): List<Label> {
        return labels
    }

    init {
        binding.vOpenSelector.setOnClickListener(this::onOpenSelectorClick)
    }

    private fun createLabelView(label: Label): TextView {
        return TextView(context).also {
            // The style is chosen when the chip is made, so a selection set before setLabels still
            // shows on the new chips.
            it.updateLabelStyle(label.labelId == currentSelectedLabel?.labelId)
            it.setPadding(DensityUtils.dpToPx(context, 12f), 0, DensityUtils.dpToPx(context, 12f), 0)
            it.gravity = Gravity.CENTER
            it.textSize = 14f
            it.text = label.title
            it.isClickable = true
            it.isFocusable = true
            it.setOnClickListener(clickListener)
            it.tag = label
        }
    }

    private fun scrollToView(v: View, smoothScroll: Boolean) {
        val center = (v.left + v.right) / 2
        val width = binding.vScrollView.width

        // A zero center or scroller width means layout has not run yet, so there is nothing to
        // measure and the call does nothing.
        if (center == 0 || width == 0) {
            return
        }

        // Aims to center the chip. For example, a chip spanning 300 to 400 px in a 360 px scroller
        // gives a center of 350 and x = 350 - 180 = 170; x is then held between 0 and the row's
        // width minus half the scroller's width.
        var x = center - width / 2
        if (x < 0) {
            x = 0
        } else if (x > binding.vLabelsLayout.width - width / 2) {
            x = binding.vLabelsLayout.width - width / 2
        }

        binding.vScrollView.let {
            if (smoothScroll) {
                it.smoothScrollTo(x, it.scrollY)
            } else {
                it.scrollTo(x, it.scrollY)
            }
        }
    }

    private fun TextView.updateLabelStyle(selected: Boolean) {
        background = ResourcesCompat.getDrawable(
            resources,
            if (selected) R.drawable.bg_rect_black3_radius_4dp else R.drawable.bg_rect_bge6eaf0_radius_4dp,
            null
        )
        setTextColor(
            ResourcesCompat.getColorStateList(
                resources, if (selected) R.color.white else R.color.black6,
                null
            )
        )
    }

    private fun renderLabels(labels: List<Label>) {
        // Clearing both the layout and labelViews keeps them in step, so chips from an old list
        // are not restyled or scrolled to.
        binding.vLabelsLayout.removeAllViews()
        labelViews.clear()
        var index = 0
        labels.forEach {
            val labelView = createLabelView(it)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(context, 28f)
            )
            // The first chip gets a 16 dp leading inset and each later chip gets a 12 dp gap.
            lp.marginStart = if (index == 0) DensityUtils.dpToPx(context, 16f) else DensityUtils.dpToPx(context, 12f)
            labelViews.add(labelView)
            binding.vLabelsLayout.addView(labelView, lp)
            index++
        }
        // Add placeholder
        val placeholderView = View(context)
        // Adds 80 dp of empty space after the last chip, so the row can scroll past it.
        binding.vLabelsLayout.addView(
            placeholderView,
            DensityUtils.dpToPx(context, 80f),
            LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

    private fun refreshLabelStyles() {
        labelViews.forEach {
            val isLabelSelected =
                it.tag is Label && (it.tag as Label).labelId == currentSelectedLabel?.labelId
            it.updateLabelStyle(isLabelSelected)
        }
    }

    fun setLabels(labels: List<Label>?) {
        // A null list clears every chip. The items are copied, so later changes to the caller's
        // list do not show until setLabels is called again.
        this.labels.clear()
        labels?.let { list ->
            this.labels.addAll(list)
        }
        renderLabels(this.labels)
    }

    interface OnLabelsListActionListener {
        fun onOpenSelector(view: GroupLabelsListView)
        fun onLabelSelected(view: GroupLabelsListView, selectedLabel: Label)
    }

    private inner class OnClickListenerImpl : OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val label = v?.tag as? Label
            // A tap on a view without a Label tag is still reported to the analytics helper but
            // changes nothing.
            if (v == null || label == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // Writes the backing field rather than the currentSelectedLabel setter, so the instant
            // jump is skipped in favour of the smooth scroll below. The listener runs after
            // restyling, so it sees the chips already updated.
            selectedLabel = label
            refreshLabelStyles()
            onActionListener?.onLabelSelected(
                this@GroupLabelsListView,
                selectedLabel!!
            )
            scrollToView(v, true)

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    @SensorsDataInstrumented
    private fun onOpenSelectorClick(v: View) {
        // Only forwards the tap; opening any selector is left to the listener.
        onActionListener?.onOpenSelector(this)

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
