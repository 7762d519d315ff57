/*
 * Fills one item_search_group row per Group: a rank taken from the row's position, the name, the
 * owner's display name and the background image.
 */
package adapter

import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.MemberUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 搜索页的小组周排行列表：排名、封面、名称和星主。
 */
class SearchRankingAdapter : BaseGroupAdapter<Group, BaseViewHolder>(R.layout.item_search_group) {

    override fun convert(holder: BaseViewHolder, item: Group) {
        // Ranks start at 1 and skip the header rows, e.g. the first group under one header is 1.
        val rank = holder.layoutPosition - headerLayoutCount + 1
        holder.setText(R.id.item_search_group_number, rank.toString())
        holder.setText(R.id.item_search_group_name, item.name)
        // A group with no owner shows an empty string, which also clears a name left by a recycled
        // row.
        holder.setText(R.id.item_search_group_master, item.owner?.let { MemberUtils.getDisplayName(it) } ?: "")
        holder.getView<SimpleDraweeView>(R.id.item_search_group_image).setImageURI(item.background)
    }
}
