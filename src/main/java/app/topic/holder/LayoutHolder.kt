/*
 * Holds any layout given by resource id, inflated against the parent without attaching it, and
 * adds no binding or click behaviour.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.topics.adapter.TopicViewHolder

class LayoutHolder @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int,
    private val parent: ViewGroup,
    private var view: View = LayoutInflater.from(parent.context)
        .inflate(layoutId, parent, false)
) : TopicViewHolder(view)
