/*
 * Fills a leaderboard row with up to three top solution ranks from a list, each slot showing a
 * like count, owner name and avatar. bind first calls updateRankVisibility with the number of
 * ranks, so filled slots show and empty placeholders cover the rest. It then writes each rank into
 * its views and stores it as that avatar's tag. Avatar clicks read the tag back to open the rank's
 * topic. The "all" link opens the users screen for taskTopicId and groupId.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.activities.SolutionUsersActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.databinding.SubviewSolutionsTopBinding
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import com.ellerio.quan.utils.DensityUtils
import kotlin.math.min

class SolutionTopViewHolder(
    parent: ViewGroup,
    private val taskTopicId: Long,
    private val groupId: Long,
    containerViewBinding: SubviewSolutionsTopBinding = SubviewSolutionsTopBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) : RecyclerView.ViewHolder(containerViewBinding.root) {

    private val binding = containerViewBinding

    init {
        arrayOf(
            containerViewBinding.avatarNo1,
            containerViewBinding.avatarNo2,
            containerViewBinding.avatarNo3
        ).forEach { view ->
            view.setOnClickListener {
                // Tags are set only by bind, so an avatar tapped before it gets a rank has no
                // ObSolutionRank tag and the click does nothing.
                val rank = it.tag as? ObSolutionRank ?: return@setOnClickListener
                TopicActivity.start(it.context, TopicActivity.TopicParam(rank.topicId))
            }
        }
    }

    fun bind(users: List<ObSolutionRank>, showMoreZone: Boolean = true, showBackground: Boolean = true) {
        // min keeps subList in range for short lists: with 2 users tops holds indices 0 and 1, and
        // with no users it is empty.
        val tops = users.subList(0, min(3, users.size))
        updateRankVisibility(tops.size)

        tops.getOrNull(0)?.let {
            binding.tvLikeCountNo1.text = it.likesCount.toString()
            binding.avatarNo1.tag = it
            // Without an owner target the name and avatar are left untouched, so they keep
            // whatever an earlier bind wrote into this holder.
            it.dbOwner?.target?.let { member ->
                binding.tvNameNo1.text = member.name
                binding.avatarNo1.setImageURI(member.avatarUrl)
            }
        }

        tops.getOrNull(1)?.let {
            binding.tvLikeCountNo2.text = it.likesCount.toString()
            binding.avatarNo2.tag = it
            it.dbOwner?.target?.let { member ->
                binding.tvNameNo2.text = member.name
                binding.avatarNo2.setImageURI(member.avatarUrl)
            }
        }

        tops.getOrNull(2)?.let {
            binding.tvLikeCountNo3.text = it.likesCount.toString()
            binding.avatarNo3.tag = it
            it.dbOwner?.target?.let { member ->
                binding.tvNameNo3.text = member.name
                binding.avatarNo3.setImageURI(member.avatarUrl)
            }
        }
        if (showMoreZone) {
            // Only three ranks are shown, so a fourth user means there are more to see: 3 users
            // show tvNoMore, while 4 show tvAll.
            val noMore = users.size < 4
            binding.tvNoMore.isVisible = noMore
            binding.tvAll.isVisible = !noMore
            binding.tvAll.setOnClickListener {
                openSolutionUsers(it)
            }
        } else {
            binding.tvNoMore.isVisible = false
            binding.tvAll.isVisible = false
        }
        if (showBackground) {
            binding.vSolutionsTop.isVisible = true
        } else {
            // Without the background, the ruler is laid out at 168dp tall with width 0, so it
            // spans the parent from start to end inside 9dp margins, 11dp below the top.
            val lp = Constraints.LayoutParams(0, DensityUtils.dpToPx(168F).toInt())
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.marginStart = DensityUtils.dpToPx(9F).toInt()
            lp.marginEnd = DensityUtils.dpToPx(9F).toInt()
            lp.topMargin = DensityUtils.dpToPx(11F).toInt()
            binding.solutionsTopRuler.layoutParams = lp

            binding.vSolutionsTop.isVisible = false
        }
    }

    /**
     * 动态调整排名显示内容
     *
     * @param toNo 应该增加显示几个排名
     * */
    fun updateRankVisibility(toNo: Int) {
        val topNoArray = arrayOf(
            binding.solutionsTopNo1,
            binding.solutionsTopNo2,
            binding.solutionsTopNo3
        )
        val emptyArray = arrayOf(
            binding.solutionsTopNo2Empty,
            binding.solutionsTopNo3Empty
        )
        // Everything is reset first so the result depends only on toNo, not on what a recycled
        // holder showed last time.
        for (i in topNoArray.indices) {
            topNoArray[i].visibility = View.INVISIBLE
        }
        emptyArray.forEach { it.visibility = View.VISIBLE }
        if (toNo <= 0) {
            return
        }
        // Example: toNo 2 shows ranks 1 and 2, hides the rank 2 placeholder and leaves the rank 3
        // placeholder visible; values above 3 clamp to 3.
        val count = min(toNo, 3)
        for (i in 0 until count) {
            topNoArray[i].visibility = View.VISIBLE
            // Ranks 2 and 3 each have a placeholder at index i - 1, which is hidden once the rank
            // shows. Placeholders are shown again above before this loop runs.
            if (i > 0) {
                emptyArray[i - 1].visibility = View.INVISIBLE
            }
        }
    }

    private fun openSolutionUsers(view: View) {
        SolutionUsersActivity.navigate(view.context, taskTopicId, groupId)
    }
}
