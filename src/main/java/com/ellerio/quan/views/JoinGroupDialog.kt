/*
 * Shows a bottom sheet that previews a group for joining, with its background, name, owner, member
 * count and a cleaned description. The binding is inflated, set as content and filled in one
 * initializer chain. The close button dismisses the sheet. The join button opens the group preview
 * screen tagged with the dynamic view discover section, and then dismisses.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.DialogMemberJoinGroupBinding
import com.ellerio.quan.utils.NumberFormatUtils
import com.ellerio.quan.utils.StringResUtils
import analytics.DiscoverSection

class JoinGroupDialog(context: Context, group: Group) : BottomSheetDialog(context, R.style.QuanDialog) {
    /**
     * The also block runs while the binding property is initialized, so views are populated before
     * the dialog can be shown.
     */
    private val binding = DialogMemberJoinGroupBinding.inflate(layoutInflater).also {
        setContentView(it.root)
        it.sdvGroupBackground.setImageURI(GroupUtils.getBackgroundUri(group))
        it.tvGroupName.text = group.name
        it.tvOwnerName.text = group.owner.name
        it.tvGroupInfo.text = StringResUtils.getFormattedString(
            R.string.str_group_members_s,
            NumberFormatUtils.formatCount(group.membersCount)
        )
        // An empty result, such as a description made only of blank lines, hides the description
        // view.
        formatDescription(group.description).apply {
            if (TextUtils.isEmpty(this)) {
                it.tvGroupDesc.visibility = View.GONE
            } else {
                it.tvGroupDesc.visibility = View.VISIBLE
                it.tvGroupDesc.text = this
            }
        }
        it.ibClose.setOnClickListener {
            dismiss()
        }
        it.tvJoin.setOnClickListener {
            GroupPreviewActivity.start(
                context,
                group.id,
                GroupPreviewActivity.OpenSource(null, DiscoverSection.DynamicView)
            )

            dismiss()
        }
    }

    /**
     * Drops blank lines, trims each remaining line, and joins them with single newlines. For
     * example, "  a \n\n b" becomes "a\nb".
     */
    private fun formatDescription(description: String): String {
        val builder = StringBuilder()
        var isFirst = true
        description.split("\n").forEach {
            if (it.isNullOrBlank()) {
                return@forEach
            }

            // The flag prevents a leading newline before the first kept line.
            if (!isFirst) {
                builder.append("\n")
            }

            builder.append(it.trim())
            isFirst = false
        }

        return builder.toString()
    }
}
