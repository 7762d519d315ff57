/*
 * RecyclerView holder that inflates the given layout into the parent without attaching it, unless
 * a view is passed in; @JvmOverloads lets Java callers omit the view.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LayoutViewHolder @JvmOverloads constructor(private val layoutId: Int,
                       private val parent: ViewGroup,
                       private var view: View =  LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    : RecyclerView.ViewHolder(view) {
}
