/*
 * Shows a bottom-sheet dialog listing the groups handed to it, where the user can open one group
 * or close the sheet. newInstance stores the list in the arguments under the key held in type.
 * onViewCreated sets up the recycler with a GroupListAdapter and fills it from those arguments. It
 * also adds a 20 dp spacer header and starts GroupActivity for the group whose root row is tapped.
 */
package com.ellerio.quan.fragments

import adapter.GroupListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.databinding.FragmentSearchCreateGroupBinding
import com.ellerio.quan.network.apireq.request.GetUserCreatedGroupsRequest
import com.ellerio.quan.utils.DensityUtils
import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchCreateGroupFragment : BottomSheetDialogFragment() {

    companion object {
        const val type = "group_list"

        fun newInstance(list: ArrayList<GetUserCreatedGroupsRequest.Group?>?): SearchCreateGroupFragment {
            val args = Bundle()
            // A null list is stored as is; onViewCreated then skips filling, leaving the recycler
            // empty with no header.
            args.putParcelableArrayList(type, list)

            val f = SearchCreateGroupFragment()
            f.arguments = args
            return f
        }
    }

    private var views: FragmentSearchCreateGroupBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        views = FragmentSearchCreateGroupBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before any data is set, so the recycler is in place even when no
        // list was passed.
        val adapter: BaseGroupAdapter<GetUserCreatedGroupsRequest.Group, BaseViewHolder> = GroupListAdapter()
        views?.searchCreateGroupRecycler?.layoutManager = LinearLayoutManager(
            requireContext()
        )
        views?.searchCreateGroupRecycler?.adapter = adapter

        // The sheet is dismissed first, and then the clicked view is passed to the analytics
        // helper.
        views?.searchCreateGroupClose?.setOnClickListener { v: View? ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        arguments?.let {
            val groups: ArrayList<GetUserCreatedGroupsRequest.Group>? = it.getParcelableArrayList(type)
            if (groups != null) {
                adapter.setList(groups)

                // add an empty header view
                adapter.addHeaderView(
                    View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(20F).toInt()
                        )
                    }
                )

                // handle item child click
                adapter.setOnItemChildClickListener { adp, view, position ->
                    when (view.id) {
                        // Only child clicks on group_item_root act, opening GroupActivity with
                        // that item's groupId; any other child id falls through the when and does
                        // nothing.
                        R.id.group_item_root -> {
                            // The cast holds because only lists of Group are ever set on this
                            // adapter.
                            val item = adp.getItem(position) as GetUserCreatedGroupsRequest.Group
                            GroupActivity.startGroup(requireContext(), item.groupId)
                        }
                    }
                }
            }
        }
    }
}
