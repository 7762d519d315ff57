/*
 * Fills one example-group row from an ExampleGroupBean. bind sets the row padding by style, writes
 * the name, cover, three tags and owner, formats the member count, and shows or hides the title
 * row and end view. The adapter calls bind each time the holder is reused, so every padding and
 * visibility is set on both branches; otherwise a recycled row would keep the previous item's
 * state.
 */
package com.ellerio.quan.fragments.main.groups

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.data.ExampleGroupBean
import com.ellerio.quan.data.manager.CoverBackgroundManager
import com.ellerio.quan.utils.DensityUtils

import app.checkin3.ViewStyle

class ExampleGroupViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.header_title)
    private val coverView: SimpleDraweeView = itemView.findViewById(R.id.layout_icon)
    private val tagOneView: TextView = itemView.findViewById(R.id.tag_first)
    private val tagTwoView: TextView = itemView.findViewById(R.id.tag_second)
    private val tagThreeView: TextView = itemView.findViewById(R.id.tag_third)
    private val ownerView: TextView = itemView.findViewById(R.id.tv_owner)
    private val endView: TextView = itemView.findViewById(R.id.tv_end)
    private val memberIconView: TextView = itemView.findViewById(R.id.mem_view)
    private val memberCountView: TextView = itemView.findViewById(R.id.mem_num)
    /**
     * Public so the adapter can attach its own click listener when it creates the holder.
     */
    val moreView: TextView = itemView.findViewById(R.id.more_view)
    private val titleContainer: ConstraintLayout = itemView.findViewById(R.id.title_layout)
    private val contentContainer: ConstraintLayout =
        itemView.findViewById(R.id.group_layout)

    fun bind(
        group: ExampleGroupBean,
        showTitle: Boolean,
        showEnd: Boolean,
        recyclerViewStyle: ViewStyle,
    ) {
        // List style gets 20dp on both sides and 12dp at the bottom; any other style gets zero
        // padding.
        if (ViewStyle.LIST_STYLE == recyclerViewStyle) {
            contentContainer.setPadding(
                DensityUtils.dpToPx(20f).toInt(),
                0,
                DensityUtils.dpToPx(20f).toInt(),
                DensityUtils.dpToPx(12f).toInt(),
            )
        } else {
            contentContainer.setPadding(
                0,
                0,
                0,
                0,
            )
        }
        titleView.text = group.name
        // The cover URI comes from CoverBackgroundManager, looked up by group.url, not from the
        // url itself.
        coverView.setImageURI(CoverBackgroundManager.getInstance().get(group.url).uri)

        tagOneView.text = group.tag1
        tagTwoView.text = group.tag2
        tagThreeView.text = group.tag3
        ownerView.text = group.ownerName

        // A count of 0 hides both the member icon and the count text.
        if (group.number == 0) {
            memberIconView.visibility = View.GONE
            memberCountView.visibility = View.GONE
        } else {
            // Counts of 100 and more are shown rounded down to hundreds
            val num =
                if (group.number < 100) {
                    // For example, 42 shows "42" and 250 shows "200+"; any other count below 100,
                    // negative ones included, is shown unchanged.
                    group.number.toString()
                } else {
                    "${group.number / 100}00+"
                }

            memberIconView.visibility = View.VISIBLE
            memberCountView.visibility = View.VISIBLE

            memberCountView.text = num
        }

        if (showTitle) {
            titleContainer.visibility = View.VISIBLE
        } else {
            titleContainer.visibility = View.GONE
        }

        if (showEnd) {
            endView.visibility = View.VISIBLE
        } else {
            endView.visibility = View.GONE
        }
    }
}
