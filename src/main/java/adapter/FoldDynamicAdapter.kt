/*
 * Fills one item_fold_dynamic row per DynamicSummary: the actor's avatar and name, the content as
 * spannable text, the referenced topic, the source group and the like count with its liked state.
 * The adapter does nothing on a click; the ids registered in init only mark which child views
 * report clicks to listeners the page sets.
 */
package adapter

import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.utils.DynamicContentUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 折叠动态列表的adapter：作者、内容、引用的话题、来源社群和点赞数；点击由页面按view id分发。
 */
class FoldDynamicAdapter : BaseGroupAdapter<DynamicSummary, BaseViewHolder>(R.layout.item_fold_dynamic) {

    /**
     * Seven views report plain child clicks; the author name is the only one that also reports a
     * long click.
     */
    init {
        addChildClickViewIds(R.id.fold_dynamic_root_view, R.id.fold_dynamic_content_view,
            R.id.fold_dynamic_author_avatar, R.id.fold_dynamic_author_name,
            R.id.fold_dynamic_referenced_topic_content, R.id.fold_dynamic_from_group,
            R.id.fold_dynamic_reply_count)
        addChildLongClickViewIds(R.id.fold_dynamic_author_name)
    }

    override fun convert(holder: BaseViewHolder, item: DynamicSummary) {
        holder.getView<SimpleDraweeView>(R.id.fold_dynamic_author_avatar).setImageURI(item.actorAvatarUrl)
        holder.setText(R.id.fold_dynamic_author_name, item.actorName)
        // A comment's summary leaves contentText empty and carries its words, marked up, in text.
        holder.getView<android.widget.TextView>(R.id.fold_dynamic_content_view).let { it.text = DynamicContentUtils.buildSpannableText(item.contentText.ifEmpty { item.text }, it) }
        holder.setText(R.id.fold_dynamic_referenced_topic_content, item.referencedTopicText)
        // A null or empty referenced text hides the line. Visibility is set on every bind, so a
        // recycled row that hid it shows it again for an item that has text.
        holder.setGone(R.id.fold_dynamic_referenced_topic_content, item.referencedTopicText.isNullOrEmpty())
        holder.setText(R.id.fold_dynamic_from_group, item.groupName)
        // A null count shows "0".
        holder.setText(R.id.fold_dynamic_reply_count, (item.likesCount ?: 0L).toString())
        // The like toggle shows the liked state as selected; a null state counts as not liked.
        holder.getView<android.view.View>(R.id.fold_dynamic_reply_count).isSelected = item.isLiked ?: false
    }
}
