/*
 * Shows a renewal prompt for one group inside the topic list. The group is looked up once at
 * construction, so later changes to it are not seen by this holder. The cancel button posts an
 * empty ItemData on the default EventBus, and the confirm button opens the member renewal screen;
 * bind sizes the image and fills the title with the group's validity end date.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.topics.adapter.ItemData
import app.topics.adapter.TopicViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupMemberRenewalActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.databinding.FragmentRenewBinding
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import org.greenrobot.eventbus.EventBus

class RenewViewHolder(
    private val parent: ViewGroup,
    private val groupId: Long,
    private val binding: FragmentRenewBinding = FragmentRenewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : TopicViewHolder(binding.root) {

    /**
     * May be null, in which case the renewal screen gets a null group and the title date falls
     * back to 0.
     */
    private val group: Group? = FullGroupManager.getFullGroup(groupId)

    init {
        binding.groupBeOverdueCancel.setOnClickListener { EventBus.getDefault().post(ItemData()) }
        binding.groupBeOverdueConfig.setOnClickListener {
            GroupMemberRenewalActivity.start(it.context, group, null, "expired_content")
        }
    }

    override fun bind(data: ItemData) {
        super.bind(data)

        // Builds fresh params on each bind: a 90dp square, centered horizontally, 40dp below the
        // parent's top.
        val layoutParams = ConstraintLayout.LayoutParams(DensityUtils.dpToPx(90f).toInt(), DensityUtils.dpToPx(90f).toInt()).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = DensityUtils.dpToPx(40f).toInt()
        }
        binding.groupBeOverdueImage.layoutParams = layoutParams

        binding.groupBeOverdueTitle.text = binding.groupBeOverdueConfig.context.getString(
            R.string.suhpang_group_be_over_due_hint,
            DateUtils2.formatWithTemplate("yyyy/MM/dd", group?.userSpecific?.validityEndTime ?: 0L)
        )
    }
}
