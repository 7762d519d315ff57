/*
 * Binds a topic detail item to its page view and collapses the row when the topic's owner is
 * blocked. bind returns early unless both the item's payload and the holder's view have the
 * expected types, hands both to the presenter binder, then hides blocked rows.
 */
package app.topic.holder

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import app.comment.hasBlockedOwner
import app.topics.adapter.ItemData
import app.topics.adapter.TopicViewHolder as BaseTopicViewHolder
import com.ellerio.quan.utils.PresenterBinder

@StabilityInferred(parameters = 0)
class WrappedViewHolder(view: View) : BaseTopicViewHolder(view) {

    private val view = view

    fun getView(): View {
        return this.view
    }

    override fun bind(data: ItemData) {
        @Suppress("NAME_SHADOWING")
        val data = (data.obj as? TopicDetailView2) ?: return
        @Suppress("NAME_SHADOWING")
        val view = getView() as? TopicPageView ?: return
        PresenterBinder.bindViewPresenter(view, data)

        val topic = data.topic
        val inTopicBlockedGroups = topic.hasBlockedOwner()
        itemView.visibility = if (inTopicBlockedGroups) View.GONE else View.VISIBLE

        // Reassigning layoutParams applies the changed height; when itemView has no params,
        // nothing is set and only visibility changes.
        itemView.layoutParams?.apply {
            height = if (inTopicBlockedGroups) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }?.let {
            itemView.layoutParams = it
        }
    }
}
