/*
 * Shows one ranking row and opens the ranked solution's topic on click. bind stores the row's
 * entry in the root view's tag, and the click listener set up in init reads it back from there.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.databinding.SubviewSolutionUserBinding
import com.ellerio.quan.objectbox.entity.ObSolutionRank

/**
 * 排行榜用户ViewHolder
 */
class SolutionUserViewHolder(parent: ViewGroup,
                             private val binding: SubviewSolutionUserBinding = SubviewSolutionUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root) {

    fun bind(rank: Int, user: ObSolutionRank) {
        binding.tvNo.text = "$rank"
        binding.tvLikeCount.text = user.likesCount.toString()
        // If the owner relation is unresolved, the name and the avatar URL are both set to null.
        binding.tvName.text = user.dbOwner.target?.name
        binding.avatar.setImageURI(user.dbOwner.target?.avatarUrl)
        binding.root.tag = user
    }

    init {
        binding.root.setOnClickListener { view ->
            val user = view.tag as? ObSolutionRank
            // A row clicked before bind has no tag, so the click is only tracked.
            if (user == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            TopicActivity.start(view.context, TopicActivity.TopicParam(user.topicId))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
