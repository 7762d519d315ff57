/*
 * Fills one item_score_ranking row per RankingEntry. The avatar and name come from member, and
 * both are null when member is null. The score is written as text. The rank shows as either a
 * medal image or a number.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.GroupScoreboardRankingListRequest.RankingEntry
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 积分排行榜列表的adapter：名次（前三名显示奖牌）、头像、名字和积分。
 */
class RankingAdapter : BaseGroupAdapter<RankingEntry, BaseViewHolder>(R.layout.item_score_ranking) {

    override fun convert(holder: BaseViewHolder, item: RankingEntry) {
        holder.getView<SimpleDraweeView>(R.id.item_score_image).setImageURI(item.member?.avatarUrl)
        holder.setText(R.id.item_score_name, item.member?.name)
        holder.setText(R.id.item_score_number, item.score.toString())
        val rankText = holder.getView<TextView>(R.id.item_score_ranking)
        val medal = holder.getView<ImageView>(R.id.item_score_ivRanking)
        // Ranks 1-3 show a medal with no number; any other rank shows its number with no medal,
        // the same as the self-rank header.
        val medalRes = when (item.rank) {
            1 -> R.drawable.ic_rank_medal_1
            2 -> R.drawable.ic_rank_medal_2
            3 -> R.drawable.ic_rank_medal_3
            else -> 0
        }
        // Resource 0 clears the image, and the rank text is set on every bind, so a recycled row
        // keeps no medal or number from its earlier item. For example, rank 2 shows medal 2 with
        // empty text, and rank 7 shows "7" with no image.
        medal.setImageResource(medalRes)
        rankText.text = if (medalRes != 0) "" else item.rank.toString()
    }
}
