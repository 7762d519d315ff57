/*
 * Shows one Checkin as a selectable card: day count, title, expiry, joined count with up to three
 * avatars, and an action button whose text, colors and clickability depend on the checkin's
 * status. Clicks on the card root and on the button are forwarded, with this view, to an optional
 * OnActionListener. setCheckin fills every field and finishes by calling setButtonStatus, which
 * can also be called alone to refresh only the button. setExpanded changes nothing but the root's
 * bottom padding.
 */
package com.ellerio.quan.views

import display.DensityUtils
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ellerio.quan.R
import com.ellerio.quan.data.Checkin
import com.ellerio.quan.data.UserAvatar
import com.ellerio.quan.databinding.ItemCheckinSelectorCardBinding
import com.ellerio.quan.utils.DateUtils2

class CheckinSelectorCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ItemCheckinSelectorCardBinding = ItemCheckinSelectorCardBinding.inflate(
        LayoutInflater.from(
            getContext()
        ), this, true
    )
    /**
     * The three avatar slots in display order; their count caps how many avatars appear and
     * decides when the "more" icon shows.
     */
    private val avatarViews = ArrayList<ResizeableSimpleDraweeView>()

    /**
     * Clicks that arrive before a listener is set, or after null is passed, are ignored.
     */
    private var listener: OnActionListener? = null

    init {
        binding.tvGoCheckin.setOnClickListener {
            listener?.onGoCheckinClick(this)
        }

        binding.vRoot.setOnClickListener { v ->
            listener?.onCardClick(this)
        }

        // Slot order matches indices into joinedUsers, so slot 0 shows the first user.
        avatarViews.add(binding.sdvAvatar00)
        avatarViews.add(binding.sdvAvatar01)
        avatarViews.add(binding.sdvAvatar02)
    }

    fun setExpanded(isExpanded: Boolean) {
        // Bottom padding is 110 dp expanded and 0 otherwise, converted to pixels for the device
        // density.
        val bottomSpacingPx = if (isExpanded) {
            DensityUtils.dpToPx(getContext(), 110F)
        } else {
            DensityUtils.dpToPx(getContext(), 0F)
        }

        binding.vRoot.setPadding(0, 0, 0, bottomSpacingPx)
    }

    /**
     * Over or closed hides the button with INVISIBLE, which keeps its layout space. Otherwise the
     * checks run in this order: completed, checked in today, joined, and not joined. A checkin
     * that is both completed and checked in today shows the completed text.
     */
    fun setButtonStatus(checkin: Checkin) {
        if (checkin.isOverStatus()) {
            binding.tvGoCheckin.setVisibility(INVISIBLE)
        } else if (checkin.isClosedStatus()) {
            binding.tvGoCheckin.setVisibility(INVISIBLE)
        } else {
            binding.tvGoCheckin.setVisibility(VISIBLE)
            if (checkin.isUserSpecificCompleted()) {
                binding.tvGoCheckin.setText(R.string.action_finished2)
                binding.tvGoCheckin.setTextColor(
                    resources.getColor(R.color.c_text_gray)
                )
                binding.tvGoCheckin.setBackgroundResource(R.drawable.btn_bg_unexecutable)
                // Every branch sets clickability explicitly, so a repeat call on the same view
                // always ends with the value for the current status.
                binding.tvGoCheckin.setClickable(false)
            } else if (checkin.isUserSpecificCheckinedToday()) {
                binding.tvGoCheckin.setText(R.string.has_checkined_today)
                binding.tvGoCheckin.setTextColor(
                    resources.getColor(R.color.c_text_gray)
                )
                binding.tvGoCheckin.setBackgroundResource(R.drawable.btn_bg_unexecutable)
                binding.tvGoCheckin.setClickable(false)
            } else if (checkin.isUserSpecificJoined()) {
                binding.tvGoCheckin.setText(R.string.go_checkin)
                binding.tvGoCheckin.setTextColor(resources.getColor(R.color.c_white))
                binding.tvGoCheckin.setBackgroundResource(R.drawable.btn_bg_go_checkin)
                binding.tvGoCheckin.setClickable(true)
            } else {
                binding.tvGoCheckin.setText(R.string.checkin_card_action)
                binding.tvGoCheckin.setTextColor(resources.getColor(R.color.c_theme))
                binding.tvGoCheckin.setBackgroundResource(R.drawable.btn_bg_join_checkin)
                binding.tvGoCheckin.setClickable(true)
            }
        }
    }

    fun setCheckin(checkin: Checkin) {
        binding.tvDaysDesc.setText(getContext().getString(R.string.checkin_days_desc_d, checkin!!.checkinDays))
        binding.tvCheckinTitle.setText(checkin.title)

        if (checkin.isValidityLongPeriod()) {
            binding.tvExpireTimeDesc.setText(getContext().getString(R.string.checkin_persistent))
        } else {
            // A null validity or expiration time is formatted as 0L.
            binding.tvExpireTimeDesc.setText(
                getContext().getString(
                    R.string.checkin_expire_time_pop,
                    DateUtils2.formatSlashDate(checkin.validity?.expirationTime ?: 0L)
                )
            )
        }

        // Zero joined users hides the avatar row and shows the join-now text instead of a count.
        if (checkin.joinedCount!! > 0) {
            binding.tvJoinedCountDesc.setText(Html.fromHtml(getContext().getString(R.string.checkin_joined_count_desc_pop, checkin.joinedCount)))
            binding.clAvatars.setVisibility(VISIBLE)
            // 至多展示3个头像
            val users = checkin.joinedUsers ?: ArrayList<UserAvatar>()
            val avatarsSize = users.size
            // With 5 users slots 0 to 2 show and the more icon appears; with 2 users slots 0 and 1
            // show and slot 2 is GONE.
            for (i in avatarViews.indices) {
                if (i < avatarsSize) {
                    avatarViews[i]?.setVisibility(VISIBLE)
                    avatarViews[i].setImageURI(users[i].avatar)
                } else {
                    avatarViews[i]?.setVisibility(GONE)
                }
            }

            // Compares the returned user list, not joinedCount, against the slot count.
            if (avatarsSize > avatarViews.size) {
                binding.ivAvatarMore.setVisibility(VISIBLE)
            } else {
                binding.ivAvatarMore.setVisibility(GONE)
            }
        } else {
            binding.clAvatars.setVisibility(GONE)
            binding.tvJoinedCountDesc.setText(getContext().getString(R.string.checkin_join_immediately))
        }

        setButtonStatus(checkin)
    }

    fun setOnActionListener(listener: OnActionListener?) {
        this.listener = listener
    }

    interface OnActionListener {
        fun onCardClick(cardView: CheckinSelectorCardView)

        fun onGoCheckinClick(cardView: CheckinSelectorCardView)
    }
}
