/*
 * Binds one row of the check-in ranking. Ranks 1 to 3 are shown as an icon and any other rank as a
 * number, followed by the avatar, the display name and the checked-in day count. Clicking the
 * avatar or the name opens the user card for that member within groupId.
 */
package com.ellerio.quan.fragments

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.R
import com.ellerio.quan.activities.UserCardActivity
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.network.apireq.request.GetCheckinRankingListRequest
import com.ellerio.quan.views.ResizeableSimpleDraweeView

class CheckinRankingListViewHolder(itemView: View, private val groupId: Long) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Each view is looked up once. The as? casts leave a field null if its view is missing or of
     * another type, and every use of these fields is null-safe.
     */
    private val rankIcon: ImageView? = itemView.findViewById(R.id.img_icon) as? ImageView
    private val rankText: TextView? = itemView.findViewById(R.id.txv_ranking) as? TextView
    private val avatarView: ResizeableSimpleDraweeView? = itemView.findViewById(R.id.img_avatar) as? ResizeableSimpleDraweeView
    private val nameView: TextView? = itemView.findViewById(R.id.txv_name) as? TextView
    private val countView: TextView? = itemView.findViewById(R.id.txv_checkin_days) as? TextView

    /**
     * The last item bound to this holder, which onClick reads because holders are reused for other
     * rows.
     */
    private var itemData: GetCheckinRankingListRequest.CheckinRankingItem? = null

    init {
        avatarView?.setOnClickListener(this)
        nameView?.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: GetCheckinRankingListRequest.CheckinRankingItem) {
        itemData = data

        // Every branch sets the visibility of both the icon and the text, so a reused holder never
        // keeps the previous row's state. INVISIBLE keeps the layout space. Example: rank 4 hides
        // the icon and shows "4".
        when (data.ranking) {
            1 -> {
                rankIcon?.visibility = View.VISIBLE
                rankIcon?.setImageResource(R.drawable.icon_big_platinum_vip)
                rankText?.visibility = View.INVISIBLE
            }

            2 -> {
                rankIcon?.visibility = View.VISIBLE
                rankIcon?.setImageResource(R.drawable.icon_big_gold_vip)
                rankText?.visibility = View.INVISIBLE
            }

            3 -> {
                rankIcon?.visibility = View.VISIBLE
                rankIcon?.setImageResource(R.drawable.icon_big_silver_vip)
                rankText?.visibility = View.INVISIBLE
            }

            else -> {
                rankIcon?.visibility = View.INVISIBLE
                rankText?.visibility = View.VISIBLE
                rankText?.text = data.ranking.toString()
            }
        }

        avatarView?.setImageURI(data.member.avatarUrl)
        nameView?.text = MemberUtils.getDisplayName(data.member)
        countView?.run {
            // Example: 12 days gives "12 " followed by the day string.
            text = data.checkinedDays.toString() + " " + countView?.context?.getString(R.string.text_day)
        }
    }

    override fun onClick(v: View?) {
        // Only the avatar and name have this listener. Clicks from any other view id do nothing.
        when(v?.id) {
            R.id.img_avatar, R.id.txv_name -> {
                if (itemData != null) {
                    UserCardActivity.start(v.context, itemData!!.member.id.toLong(), groupId)
                }
            }
        }
    }
}
