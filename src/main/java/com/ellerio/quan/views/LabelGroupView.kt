/*
 * Card for one group, showing a background image, name, paid-group diamond, owner name and member
 * count. setGroup fills every part from a Group, and the individual setters can also be called on
 * their own. Each constructor applies ImageLoader's hierarchy setup to the background image after
 * the binding has been inflated.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible

import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ItemLabelGroupBinding
import com.ellerio.quan.utils.ImageLoader

@StabilityInferred(parameters = 0)
class LabelGroupView : FrameLayout {

    /**
     * This initializer runs before any constructor body, so sdvGroupBg exists when applyHierarchy
     * is called.
     */
    private val binding = ItemLabelGroupBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
    )

    constructor(context: Context) : super(context) {
        ImageLoader.applyHierarchy(binding.sdvGroupBg, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ImageLoader.applyHierarchy(binding.sdvGroupBg, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ImageLoader.applyHierarchy(binding.sdvGroupBg, true)
    }

    fun setDiamondVisible(visible: Boolean) {
        binding.ivDiamond.isVisible = visible
    }

    fun setGroup(group: Group) {
        val bgUri = GroupUtils.getBackgroundUri(group)
        // A missing background URI is passed on as null.
        setGroupBg(bgUri?.toString())
        setGroupName(group.name)
        setDiamondVisible(group.isPaymentGroup)
        val owner = group.owner
        // A group with no owner gets null owner text.
        setGroupOwner(owner?.name)
        setMemberCount(group.membersCount)
    }

    /**
     * Counts below 100 are shown exactly, and larger counts are rounded down to whole hundreds
     * with a plus: 99 gives "99", 250 gives "200+" and 1000 gives "1000+".
     */
    fun setMemberCount(count: Long) {
        val displayCount = if (count < 100) {
            // < 100
            "$count"
        } else {
            // >= 100
            "${count / 100}00+"
        }
        binding.tvMemberCountDesc.text = context.resources.getString(R.string.label_size, displayCount)
    }

    fun setGroupBg(bgUrl: String?) {
        binding.sdvGroupBg.setImageURI(bgUrl)
    }

    fun setGroupName(name: String?) {
        binding.tvGroupName.text = name
    }

    fun setGroupOwner(owner: String?) {
        binding.tvGroupOwner.text = owner
    }

}
