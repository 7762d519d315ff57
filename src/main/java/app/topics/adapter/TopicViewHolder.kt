/*
 * Base row holder whose bind, unbind and recycle hooks do nothing until a subclass overrides them.
 */
package app.topics.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class TopicViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(data: ItemData) = Unit

    open fun unbind() = Unit

    open fun recycle() = Unit

    companion object
}
