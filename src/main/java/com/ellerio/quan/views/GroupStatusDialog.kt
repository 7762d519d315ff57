/*
 * Shows a bottom sheet that fills one shared layout differently depending on an integer type code
 * held in its private parameters. During construction it inflates the binding, picks a content
 * method by that code, and then wires the ignore and main buttons to the listener. Each content
 * method makes only its own views visible, sets their texts, images and top margins, and leaves
 * all other views as the layout defines them. The public factory always builds type 5 with a group
 * and no member list. The dialog never dismisses itself on a button click, because the listener
 * receives the dialog and decides what to do.
 */
package com.ellerio.quan.views

import display.DensityUtils
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.databinding.BottomSheetSettingsBinding
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.StringResUtils

/**
 * The constructor is private, so instances come from the factory, which fixes the type code and
 * its data.
 */
class GroupStatusDialog private constructor(
    context: Context,
    private val params: DialogParams,
    private val listener: ActionListener?
) : BottomSheetDialog(context, R.style.QuanDialog) {

    /**
     * Receives button clicks together with the dialog instance, so the caller can dismiss it or
     * act on it.
     */
    interface ActionListener {
        fun onConfirm(dialog: GroupStatusDialog)
        fun onIgnore(dialog: GroupStatusDialog)
    }

    companion object Factory {

        @JvmStatic
        fun create(
            context: Context,
            group: Group,
            listener: ActionListener
        ): GroupStatusDialog {
            val params = DialogParams(5, group)
            return GroupStatusDialog(context, params, listener)
        }
    }

    /**
     * The type selects the content method: type 5 and type 2 read the group, and type 4 reads the
     * member list.
     */
    private class DialogParams(
        val type: Int, val group: Group? = null, val members: List<Member>? = null
    )

    /**
     * This is declared before the init block, so it is already inflated when init runs, because
     * property initializers and init blocks run in declaration order.
     */
    private val binding = BottomSheetSettingsBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        /**
         * An unknown type code dismisses the dialog from inside its own constructor.
         */
        showContentForType()
        bindClickListeners()
    }

    private fun showOwnerLayout() {
        binding.mTvIgnore.visibility = View.VISIBLE
        binding.mTvIgnore.text = context.getString(R.string.str_group_update_later)
        binding.llAvatars.visibility = View.VISIBLE
        // The avatar is set to 66 dp square, and the changed params are assigned back so the view
        // applies the new size.
        binding.avatar1.apply {
            val layoutParams = this.layoutParams
            layoutParams.width = DensityUtils.dpToPx(context, 66)
            layoutParams.height = DensityUtils.dpToPx(context, 66)
            this.layoutParams = layoutParams
            visibility = View.VISIBLE
            // A missing group or owner passes a null URI.
            setImageURI(params.group?.owner?.avatarUrl)
        }

        binding.llUsername.apply {
            visibility = View.VISIBLE
            binding.tvUsername.text = params.group?.owner?.name
            (layoutParams as LinearLayout.LayoutParams).let {
                it.topMargin = DensityUtils.dpToPx(context, 12)
                layoutParams = it
            }
        }

        binding.mTvTitle.apply {
            visibility = View.VISIBLE
            text = context.getString(R.string.str_group_owner_group_paying_status)
            (layoutParams as LinearLayout.LayoutParams).let {
                it.topMargin = DensityUtils.dpToPx(context, 4)
                layoutParams = it
            }
        }

        binding.mTvBtn.text = context.getString(R.string.str_to_verify)
    }

    private fun showMemberAvatars() {
        binding.mTvIgnore.visibility = View.VISIBLE
        binding.mTvIgnore.text = context.getString(R.string.str_quan_guide_top_bar_close)

        // A null or empty member list hides the whole avatar row.
        binding.llAvatars.visibility =
            if (params.members.isNullOrEmpty()) View.GONE else View.VISIBLE
        sizeSingleAvatar()
        loadMemberAvatars()

        binding.mTvDescription.apply {
            visibility = View.VISIBLE
            setText(R.string.str_overtime)
            (layoutParams as LinearLayout.LayoutParams).let {
                it.topMargin = DensityUtils.dpToPx(context, 40)
                layoutParams = it
            }
        }

        binding.mTvBtn.setText(R.string.str_set_as_no_expire_immediately)
    }

    private fun sizeSingleAvatar() {
        // The elvis operator binds tighter than ==, so a null list counts as 0. Only exactly one
        // member enlarges the first avatar to 66 dp, while two or more keep the layout size.
        if (params.members?.size ?: 0 == 1) binding.avatar1.apply {
            val layoutParams = this.layoutParams
            layoutParams.width = DensityUtils.dpToPx(context, 66)
            layoutParams.height = DensityUtils.dpToPx(context, 66)
            this.layoutParams = layoutParams
        }
    }

    private fun loadMemberAvatars() {
        val avatars = arrayOf(binding.avatar1, binding.avatar2, binding.avatar3)
        // Taking at most three keeps the index inside the three-view array. With five members,
        // only the first three avatars are shown, and unused avatar views keep their layout
        // visibility.
        params.members?.take(3)?.forEachIndexed { index, member ->
            avatars[index].apply {
                visibility = View.VISIBLE
                setImageURI(member.avatarUrl)
            }
        }
    }

    private fun showNotifyDescription() {
        binding.mTvIgnore.visibility = View.VISIBLE
        binding.mTvIgnore.text = context.getString(R.string.str_quan_guide_top_bar_close)

        binding.mIvNotify.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_post_expired)
        }

        binding.mTvDescription.apply {
            visibility = View.VISIBLE
            setText(R.string.str_post_backed_up_as_images)
            (layoutParams as LinearLayout.LayoutParams).let {
                it.topMargin = DensityUtils.dpToPx(context, 24)
                layoutParams = it
            }
        }

        binding.mTvBtn.setText(R.string.str_set_as_no_expire_immediately)
    }

    private fun showPaymentPeriod() {
        binding.mIvNotify.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_payment_check)
        }

        binding.mTvIgnore.apply {
            visibility = View.VISIBLE
            setText(R.string.str_group_update_later)
        }

        binding.mTvTitle.apply {
            visibility = View.VISIBLE
            setText(R.string.str_payment_complete)
        }

        // Without a payment policy, the description and button text are not set and stay as the
        // layout defines them.
        params.group?.policies?.payment?.let {
            // Each timestamp is formatted as a slash date and placed into the service period
            // string in begin, end order.
            val description =
                StringResUtils.getFormattedString(
                    R.string.str_service_period_s,
                    DateUtils2.formatSlashDate(it.beginTime),
                    DateUtils2.formatSlashDate(it.endTime)
                )

            binding.mTvDescription.apply {
                visibility = View.VISIBLE
                text = description
            }
            binding.mTvBtn.setText(R.string.str_group_details)
        }
    }

    private fun showDescriptionNotice() {
        binding.mTvIgnore.visibility = View.VISIBLE
        binding.mTvIgnore.text = context.getString(R.string.str_quan_guide_top_bar_close)

        binding.mIvNotify.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_information)
        }

        binding.mTvDescription.apply {
            visibility = View.VISIBLE
            setText(R.string.str_group_status_expire_description_notice)
            (layoutParams as LinearLayout.LayoutParams).let {
                it.topMargin = DensityUtils.dpToPx(context, 24)
                layoutParams = it
            }
        }

        binding.mTvBtn.setText(R.string.str_set_as_no_expire)
    }

    private fun showTitleNotice() {
        binding.mTvIgnore.visibility = View.VISIBLE
        binding.mTvIgnore.setText(R.string.str_quan_guide_top_bar_close)

        binding.mIvNotify.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_notice_steal)
        }

        binding.mTvTitle.apply {
            visibility = View.VISIBLE
            setText(R.string.str_stolen_check_failed)
            (layoutParams as LinearLayout.LayoutParams).let {
                it.topMargin = DensityUtils.dpToPx(context, 24)
                layoutParams = it
            }
        }

        binding.mTvDescription.apply {
            visibility = View.VISIBLE
            setText(R.string.str_audit_failed_alert_description)
            (layoutParams as LinearLayout.LayoutParams).let {
                it.topMargin = DensityUtils.dpToPx(context, 8)
                layoutParams = it
            }
        }

        binding.mTvBtn.setText(R.string.str_no_obligation_to_pay)
    }

    private fun bindClickListeners() {
        // With a null listener, both buttons do nothing when tapped.
        binding.mTvIgnore.setOnClickListener { listener?.onIgnore(this) }
        binding.mTvBtn.setOnClickListener { listener?.onConfirm(this) }
    }

    /**
     * The with block makes `this` the type code, so the when statement matches on it directly.
     */
    private fun showContentForType() = with(params.type) {
        when (this) {
            5 -> showOwnerLayout()
            4 -> showMemberAvatars()
            3 -> showNotifyDescription()
            2 -> showPaymentPeriod()
            1 -> showDescriptionNotice()
            0 -> showTitleNotice()
            else -> dismiss()
        }
    }
}
