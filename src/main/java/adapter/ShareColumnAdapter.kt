/*
 * Lists shared column content as three kinds of row chosen by each bean's type: 1 is a topic title
 * row, 2 is a column header with name and post count, and 0 is a more button. The type codes
 * registered in init must match the codes that convert dispatches on.
 */
package adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.data.ShareColumnBean

/**
 * 分享快记专题
 */
class ShareColumnAdapter : BaseDelegateMultiAdapter<ShareColumnBean, BaseViewHolder>(null) {

    init {
        setMultiTypeDelegate(ItemTypeResolver())
        getMultiTypeDelegate()
            ?.addItemType(1, R.layout.item_share_column_topic_list)
            ?.addItemType(2, R.layout.item_share_column_the_column)
            ?.addItemType(0, R.layout.item_share_column_more)
    }

    class ItemTypeResolver : BaseMultiTypeDelegate<ShareColumnBean>() {

        override fun getItemType(data: List<ShareColumnBean>, position: Int): Int {
            return data[position].type
        }
    }

    /**
     * view type
     * 1: 列表，小组中对应的分享快记专题，主要信息为：快记的标题
     * 2: 专题，上方展示的分享出去的专题，主要信息为：专题名
     * 0: 更多按钮
     */
    override fun convert(holder: BaseViewHolder, item: ShareColumnBean) {
        when (holder.itemViewType) {
            0 -> bindMoreItem(holder, item)
            2 -> bindTheColumnItem(holder, item)
            1 -> bindTopicListItem(holder, item)
        }
    }

    private fun bindMoreItem(helper: BaseViewHolder, item: ShareColumnBean) {
        // moreShowPosition decides whether the more button's content view is shown or hidden.
        if(item.moreShowPosition){
            helper.setGone(R.id.rl_view, false)
        }else{
            helper.setGone(R.id.rl_view, true)
        }
    }

    private fun bindTheColumnItem(helper: BaseViewHolder, item: ShareColumnBean) {
        helper.setText(R.id.tv_topic_name, item.column?.name)
        // The post count is written directly before the a_posts string, with no separator.
        helper.setText(R.id.tv_count_size, "${item.column?.topicsCount}"+context.resources.getString(R.string.a_posts))
    }

    private fun bindTopicListItem(helper: BaseViewHolder, item: ShareColumnBean) {
        val title = helper.getView<TextView>(R.id.tv_topic_title)
        val topic = item?.topic
        // Falls back from the title to the trimmed text, then to the no_title string. Null and
        // empty values both count as missing.
        if (!TextUtils.isEmpty(topic?.title)) {
            title.text = topic?.title
        } else if (!TextUtils.isEmpty(topic?.text)) {
            title.text = topic?.text?.trim()
        } else {
            title.setText(R.string.no_title)
        }
    }

}
