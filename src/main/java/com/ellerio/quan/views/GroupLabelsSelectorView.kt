/*
 * A grid of label chips, four per row, from which the user picks one label, with a close button
 * and a gray mask that both report to a listener. setLabels splits the list into rows through
 * renderLabels and createRow. Each chip carries its Label as its tag, and selection is matched by
 * labelId. A tap stores the label, restyles every chip and then calls onLabelSelected, while
 * setting currentSelectedLabel only restyles and tells no one. The view never hides itself; it
 * leaves the close, mask and selection actions to the listener.
 */
package com.ellerio.quan.views

import display.DensityUtils
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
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
import com.ellerio.quan.databinding.SubviewGroupLabelsSelectorBinding

/**
 * attrs has no default value, so code must pass at least a context and an attribute set, which may
 * be null.
 */
class GroupLabelsSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Sets the row width in chips; it decides both where renderLabels breaks rows and how many
         * blank fillers createRow adds.
         */
        private const val maxItemsPerRow = 4
    }

    private val binding: SubviewGroupLabelsSelectorBinding =
        SubviewGroupLabelsSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    private val clickListener = OnClickListenerImpl()
    /**
     * Holds every chip across all rows. createRow fills it and renderLabels clears it, so
     * refreshLabelStyles reaches the chips in every row.
     */
    private val labelViews = ArrayList<TextView>()
    private var selectedLabel: Label? = null
    var currentSelectedLabel: Label?
        get() = selectedLabel
        set(value) {
            // Only restyles the chips; unlike a tap, it does not call the listener.
            selectedLabel = value
            refreshLabelStyles()
        }

    private var actionListener: OnLabelsSelectorActionListener? = null

    fun setOnActionListener(onActionListener: OnLabelsSelectorActionListener?) {
        actionListener = onActionListener
    }

    init {
        binding.vCloseBtn.setOnClickListener(this::onCloseClick)
        binding.vGrayMask.setOnClickListener(this::onMaskClick)
    }

    private fun createLabelView(label: Label): TextView {
        return TextView(context).also {
            it.updateLabelStyle(label.labelId == currentSelectedLabel?.labelId)
            it.gravity = Gravity.CENTER
            it.textSize = 14f
            it.text = label.title
            // Chips share equal-width cells, so a long title stays on one line and ends in an
            // ellipsis instead of wrapping.
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.isClickable = true
            it.isFocusable = true
            it.setOnClickListener(clickListener)
            it.tag = label
        }
    }

    private fun createRow(data: List<Label>): LinearLayout =
        LinearLayout(context).also {
            it.orientation = LinearLayout.HORIZONTAL
            it.gravity = Gravity.CENTER_VERTICAL
            // A transparent divider between children spaces the cells, and 16 dp of padding insets
            // the row at both ends.
            it.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            it.dividerDrawable =
                ResourcesCompat.getDrawable(
                    resources, R.drawable.divider_horizontal_8dp_transparent, null
                )
            it.setPadding(DensityUtils.dpToPx(context, 16f), 0, DensityUtils.dpToPx(context, 16f), 0)
            var labelViewCount = 0
            for (d in data) {
                val labelView = createLabelView(d)
                labelViews.add(labelView)
                val lp = LinearLayout.LayoutParams(
                    0, DensityUtils.dpToPx(context, 32f)
                )
                // A width of 0 with a weight of 1 splits the row's width evenly among all
                // children, chips and fillers alike.
                lp.weight = 1f
                it.addView(labelView, lp)
                labelViewCount++
            }

            // Make placeholder
            if (labelViewCount < maxItemsPerRow) {
                for (index in 0 until maxItemsPerRow - labelViewCount) {
                    val lp = LinearLayout.LayoutParams(
                        0, DensityUtils.dpToPx(context, 32f)
                    )
                    lp.weight = 1f
                    it.addView(View(context), lp)
                }
            }
        }

    private fun TextView.updateLabelStyle(selected: Boolean) {
        background = ResourcesCompat.getDrawable(
            resources,
            if (selected) R.drawable.bg_rect_black3_radius_4dp else R.drawable.bg_rect_bgf7f8fa_radius_4dp,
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
        binding.vLabelsLayout.removeAllViews()
        labelViews.clear()

        // Holds the labels of the row being built.
        val placeholder = ArrayList<Label>()
        labels.forEach {
            placeholder.add(it)
            // A full buffer becomes a 48 dp high row, and the buffer is cleared after createRow
            // has read it. For example, 9 labels produce two full rows here and leave one label
            // over.
            if (placeholder.size >= maxItemsPerRow) {
                val row = createRow(placeholder)
                binding.vLabelsLayout.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 48f))
                placeholder.clear()
            }
        }

        // Adds the leftover partial row. An empty list adds no rows, so the layout stays empty.
        if (placeholder.size > 0) {
            val row = createRow(placeholder)
            binding.vLabelsLayout.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 48f))
        }
    }

    interface OnLabelsSelectorActionListener {
        fun onCloseClicked(view: GroupLabelsSelectorView)
        fun onMaskClicked(view: GroupLabelsSelectorView)
        fun onLabelSelected(view: GroupLabelsSelectorView, selectedLabel: Label)
    }

    private fun refreshLabelStyles() {
        labelViews.forEach {
            val isLabelSelected =
                it.tag is Label && (it.tag as Label).labelId == currentSelectedLabel?.labelId
            it.updateLabelStyle(isLabelSelected)
        }
    }

    private inner class OnClickListenerImpl : OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val label = v?.tag as? Label
            if (v == null || label == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // The listener is called after every chip is restyled, so a listener that reads
            // currentSelectedLabel sees the new label.
            selectedLabel = label
            refreshLabelStyles()
            actionListener?.onLabelSelected(
                this@GroupLabelsSelectorView,
                selectedLabel!!
            )

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun setLabels(labels: List<Label>?) {
        // A null list renders as empty and clears all rows and chips. The selected label is kept,
        // and it shows again if a chip with the same labelId comes back.
        if (labels == null) {
            renderLabels(emptyList())
        } else {
            renderLabels(labels)
        }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(v: View?) {
        // Only reports the tap; the listener decides what closing means.
        actionListener?.onCloseClicked(this@GroupLabelsSelectorView)

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onMaskClick(v: View?) {
        actionListener?.onMaskClicked(this@GroupLabelsSelectorView)

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
