/*
 * Shows a fixed list of check-in ranking items in a RecyclerView with one row per item. Every
 * holder gets the same group id, and each row is filled by the holder's own bind.
 */
package com.ellerio.quan.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.GetCheckinRankingListRequest

class CheckinRankingAdapter(
    private val data: List<GetCheckinRankingListRequest.CheckinRankingItem>,
    private val groupId: Long
) : RecyclerView.Adapter<CheckinRankingListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckinRankingListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_checkin_ranking_list_item, parent, false)
        return CheckinRankingListViewHolder(view, groupId)
    }

    override fun onBindViewHolder(holder: CheckinRankingListViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * The row count is the size of the list passed in, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return data.size
    }

}
