/*
 * Shows a renewal prompt with the membership end date, using the Group held in a RecordViewModel
 * shared with the host activity. The cancel button writes the fragment's type argument into the
 * shared name value, where observers elsewhere in the activity can react to it, while the confirm
 * button opens GroupMemberRenewalActivity with the current group.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.viewmodel.RecordViewModel
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupMemberRenewalActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.FragmentRenewBinding
import com.ellerio.quan.utils.DateUtils2

@StabilityInferred(parameters = 0)
class RenewFragment : Fragment() {

    /**
     * activityViewModels scopes this to the activity, so the group and name values are the same
     * ones other fragments there see.
     */
    val shareViewModel: RecordViewModel by activityViewModels()

    var views: FragmentRenewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument falls back to an empty string, which cancel then writes as is.
        val type = arguments?.getString("type") ?: ""
        views = FragmentRenewBinding.inflate(inflater, container, false)
        // If the group value is not a Group or has no userSpecific, 0L is formatted instead.
        val validityEndTime = (shareViewModel.group.value as? Group)?.userSpecific?.validityEndTime ?: 0L
        views?.groupBeOverdueTitle?.text = getString(R.string.group_renew_tip_content, DateUtils2.formatWithTemplate("yyyy/MM/dd", validityEndTime))
        views?.groupBeOverdueCancel?.setOnClickListener {
            shareViewModel.name.value = type
        }
        views?.groupBeOverdueConfig?.setOnClickListener {
            GroupMemberRenewalActivity.start(it.context, shareViewModel.group.value as? Group, null, "expired_content")
        }
        return views?.root
    }

    companion object {
        fun createWithType(type: String): RenewFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = RenewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
