package adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.GetGroupColumnTopicsRequest.Topic2
import com.ellerio.quan.utils.TopicTitleExtractor

/**
 * 小组内文字状态列表的adapter。
 *
 */
class StatusTextAdapter : BaseGroupAdapter<Topic2, BaseViewHolder>(R.layout.listitem_status_text),
    LoadMoreModule {

    init {
        // Clicks on both the more button and the whole row arrive through the child-click
        // listener.
        addChildClickViewIds(R.id.more, R.id.list_item_root)
    }

    override fun convert(holder: BaseViewHolder, item: Topic2) {
        val titleView = holder.getView<TextView>(R.id.title)
        val wenView = holder.getView<ImageView>(R.id.wen_icon)
        // A null or empty title shows text derived from the body in gray with the wen icon;
        // otherwise the real title is shown in black.
        if (TextUtils.isEmpty(item.title)) {
            // No title: show a title extracted from the text in gray.
            titleView.setTextColor(context.resources.getColor(R.color.colorGrayAAAAAA))
            wenView.visibility = View.VISIBLE
            var title: String? = TopicTitleExtractor.extractTitle(item.text)
            // Falls back to the not_text string when nothing usable can be extracted from the
            // body.
            if (TextUtils.isEmpty(title)) {
                // If no title can be extracted from the text, use a default title.
                title = context.getString(R.string.not_text)
            }
            titleView.text = title
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so title alignment matches rows
            // that show it.
            wenView.visibility = View.INVISIBLE
            // Otherwise, show the title in black.
            titleView.setTextColor(Color.BLACK)
            titleView.text = item.title
        }
    }
}
