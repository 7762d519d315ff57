/*
 * Fills a group's share card from a Group and the current member, using a default method on an
 * interface whose implementers supply the views. Every view is nullable and reached through safe
 * calls, so an implementer may leave any view out and bind skips it. The layout depends on
 * QrCodeFragment.Type: TYPE_2 always shows a description, with a string resource as fallback,
 * while the other types show the member and data sections. TYPE_3 then overrides the owner avatar
 * set earlier in the method.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.data.utils.UserUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.NumberFormatUtils
import com.ellerio.quan.utils.PriceFormatter

interface GroupInfoView {
    val tvGroupAmount: TextView?
    val tvGroupDesc: TextView?
    val clMemberCount:ConstraintLayout?
    val clGroupData: ConstraintLayout?
    val tvTopicNumber: TextView?
    val tvMemberNumber: TextView?
    val tvGroupTime: TextView?
    val groupOwnerPrefix: TextView?
    val tvGroupOwnerName: TextView?
    val groupName: TextView?
    val groupOwnerAvatar: SimpleDraweeView?
    val sdvUserAvatar: SimpleDraweeView?
    val tvUserName: TextView?
    val background: SimpleDraweeView?

    fun bind(type: QrCodeFragment.Type, group: Group, currentMember: Member, url: String, context: Context) {
        // Partner status decides the owner prefix text and also whose name and avatar go in the
        // owner slot.
        val isGroupPartner: Boolean = CurrentUserUtils.isGroupPartner(group)

        groupName?.text = group.name
        // A name of 16 or more characters gets a 17sp font, while a shorter name keeps the
        // layout's size. A missing view counts as length 0.
        if (groupName?.text?.length ?: 0 >= 16) {
            groupName?.textSize = 17f
        }

        tvGroupAmount?.text = PriceFormatter.formatMoney(
            group.policies.payment.amount.toLong(),
            true,
            false,
            false,
            false
        )
        if (type == QrCodeFragment.Type.TYPE_2) {
            tvGroupDesc?.text = if (!TextUtils.isEmpty(group.description)) group.description else (context.getResources().getString(R.string.quan_group_name))
            tvGroupDesc?.visibility = View.VISIBLE
            // In this branch the member section is only hidden, when the count is 0, and is not
            // set back to visible otherwise.
            if (group.membersCount == 0L) {
                clMemberCount?.visibility = View.GONE
            }
        } else {
            tvGroupDesc?.text = group.description
            tvGroupDesc?.visibility = if (!TextUtils.isEmpty(group.description)) View.VISIBLE else View.GONE
            clMemberCount?.visibility = View.VISIBLE
            clGroupData?.visibility = View.VISIBLE
        }

        tvMemberNumber?.text = NumberFormatUtils.formatCount(group.membersCount)
        tvTopicNumber?.text = NumberFormatUtils.formatCount(group.topicsCount)
        // Shows the day count from the group's create time to now as a plain number string.
        tvGroupTime?.text = "" + DateUtils2.daysBetween(
            group.createTime,
            System.currentTimeMillis()
        )

        groupOwnerPrefix?.text = context.getString(
            if (isGroupPartner)
                R.string.qrcode_managed_by
            else
                R.string.qrcode_managed_by_quan
        )
        // This is the current member's alias. It becomes the owner name when the viewer is a
        // partner, and it always fills tvUserName.
        val ownerAliasName = MemberUtils.getAliasName(
            group.id,
            currentMember
        )
        tvGroupOwnerName?.text = if (isGroupPartner
        )
            ownerAliasName
        else
            MemberUtils.getAliasName(
                group.id,
                group.owner
            )

        val groupOwnerAvatar: String? = MemberUtils.getDisplayAvatar(group.owner)
        val session: Session = Session
        val currentUserAvatar: String? = UserUtils.getDisplayAvatarUrl(session.user)
        tvUserName?.text = ownerAliasName
        this.groupOwnerAvatar?.setImageURI(
            if (isGroupPartner) currentUserAvatar else groupOwnerAvatar
        )
        sdvUserAvatar?.setImageURI(currentUserAvatar)
        background?.setImageURI(GroupUtils.getBackgroundUri(group), context)

        // This runs after the avatar was set above, so for TYPE_3 it replaces that avatar.
        // Managers see their own session avatar and everyone else sees the owner's avatar, which
        // is null when the group has no owner.
        if (type == QrCodeFragment.Type.TYPE_3) {
            this.groupOwnerAvatar?.setImageURI(
                if (GroupUtils.isManager(
                        group,
                        session.userId
                    )
                )
                    session.userAvatarUrl
                else
                    group.owner?.avatarUrl
            )
        }

    }
}
