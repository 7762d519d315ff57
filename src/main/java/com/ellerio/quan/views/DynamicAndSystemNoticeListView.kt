package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.data.Group

/**
 * The groups whose dynamics and system notices the user can switch on or off, one
 * DynamicAndSystemNoticeItemView per group. A toggle by the user reaches [onGroupSwitchListener];
 * binding a row from its group does not.
 */
class DynamicAndSystemNoticeListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun interface OnGroupSwitchListener {
        fun onGroupSwitched(group: Group, checked: Boolean)
    }

    var onGroupSwitchListener: OnGroupSwitchListener? = null

    private val groups = ArrayList<Group>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = GroupAdapter()
    }

    fun setGroups(items: List<Group>?) {
        groups.clear()
        items?.let { groups.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    private inner class GroupAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = DynamicAndSystemNoticeItemView(parent.context)
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.itemView as DynamicAndSystemNoticeItemView
            val group = groups[position]
            // The listener is attached after the row takes its group's state, so only user
            // toggles are reported.
            view.setOnActionListener(null)
            view.setGroup(group)
            view.setSpacing(position == 0, position == groups.size - 1)
            view.setOnActionListener(object : DynamicAndSystemNoticeItemView.SwitchListener {
                override fun onSwitchChecked(view: DynamicAndSystemNoticeItemView, checked: Boolean) {
                    onGroupSwitchListener?.onGroupSwitched(group, checked)
                }
            })
        }

        override fun getItemCount() = groups.size
    }
}
