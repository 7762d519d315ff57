/*
 * Extends ListLoadMoreView with two child list views created in code, plus a list of label groups
 * backed by a private BaseAdapter. setLabelGroups copies the groups into the adapter's backing
 * list and notifies it. getView binds each group to a reused or new LabelGroupView, stores the
 * group in the view's tag and attaches one shared click listener. That listener reads the group
 * back from the tag and forwards it to the GroupClickListener.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.data.Group

class DiscoverListAndGroupLabelsView : ListLoadMoreView {

  lateinit var discoverListView: DiscoverListView
    private set

  lateinit var groupLabelsListView: GroupLabelsListView
    private set

  private var groupClickListener: GroupClickListener? = null
  /**
   * This is an owned copy that setLabelGroups clears and refills, so later changes to the caller's
   * list do not reach the adapter.
   */
  private val labelGroups: ArrayList<Group> = ArrayList()
  private val adapter = LabelGroupAdapter()
  private val clickListener = OnLabelGroupClickListener()

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    initViews(context, attrs)
  }

  constructor(
      context: Context?,
      attrs: AttributeSet?,
      defStyle: Int,
  ) : super(context, attrs, defStyle) {
    initViews(context, attrs)
  }

  private fun initViews(context: Context?, attrs: AttributeSet?) {
    // The context must be non-null, or the assertion throws. After the assertion, Kotlin
    // smart-casts context, so the next line can pass it as is.
    discoverListView = DiscoverListView(context!!)
    groupLabelsListView = GroupLabelsListView(context)
  }

  fun setLabelGroups(groups: List<Group>?) {
    labelGroups.clear()
    if (groups != null) {
      labelGroups.addAll(groups)
    }
    adapter.notifyDataSetChanged()
  }

  private inner class OnLabelGroupClickListener : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
      val group = v?.tag
      // A click on a view without a Group tag is still tracked but reports nothing.
      if (group !is Group) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        return
      }
      groupClickListener?.onGroupClick(this@DiscoverListAndGroupLabelsView, group)
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
  }

  private inner class LabelGroupAdapter : BaseAdapter() {

    override fun getCount(): Int = labelGroups.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItem(position: Int): Any = labelGroups[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
      // convertView is recycled only when it is already a LabelGroupView; any other view is
      // replaced by a new one.
      val labelView =
          if (convertView is LabelGroupView) {
            convertView
          } else {
            LabelGroupView(parent?.context!!)
          }

      val group = labelGroups[position]
      labelView.setGroup(group)
      labelView.tag = group
      labelView.setOnClickListener(clickListener)

      return labelView
    }
  }

  interface GroupClickListener {
    fun onGroupClick(view: DiscoverListAndGroupLabelsView, group: Group)
  }
}
