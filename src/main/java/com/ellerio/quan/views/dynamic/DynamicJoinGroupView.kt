/*
 * Renders one feed entry announcing that a user joined a group: the group's cover, name,
 * description, member count and join time, plus the actor's avatar and name. bindGroup fills every
 * field from a DynamicSummary, and setOnActionListener registers who receives interactions. Each
 * constructor inflates the layout into this view and wires five handlers: taps on the layout,
 * avatar and name are forwarded to the listener and then tracked by the Sensors analytics helper,
 * while long presses on avatar and name are forwarded but not tracked. With no listener, taps are
 * only tracked and long presses are still consumed.
 */
package com.ellerio.quan.views.dynamic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.data.manager.CoverBackgroundManager
import com.ellerio.quan.databinding.ItemDynamicJoinGroupBinding
import com.ellerio.quan.utils.TimeUtils
import app.checkin3.GroupType

@StabilityInferred(parameters = 0)
class DynamicJoinGroupView : FrameLayout {

    private val binding: ItemDynamicJoinGroupBinding

    /**
     * Held until replaced; passing null to setOnActionListener clears it, after which the handlers
     * skip forwarding.
     */
    private var actionListener: ActionListener? = null

    constructor(context: Context) : super(context) {
        binding = ItemDynamicJoinGroupBinding.inflate(LayoutInflater.from(context), this, true)

        binding.itemJoinGroupLayout.setOnClickListener { onLayoutClick(it) }
        binding.itemJoinAvatar.setOnClickListener { onAvatarClick(it) }
        binding.itemJoinUserName.setOnClickListener { onUserNameClick(it) }
        binding.itemJoinAvatar.setOnLongClickListener { onAvatarLongClick(it) }
        binding.itemJoinUserName.setOnLongClickListener { onUserNameLongClick(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ItemDynamicJoinGroupBinding.inflate(LayoutInflater.from(context), this, true)

        binding.itemJoinGroupLayout.setOnClickListener { onLayoutClick(it) }
        binding.itemJoinAvatar.setOnClickListener { onAvatarClick(it) }
        binding.itemJoinUserName.setOnClickListener { onUserNameClick(it) }
        binding.itemJoinAvatar.setOnLongClickListener { onAvatarLongClick(it) }
        binding.itemJoinUserName.setOnLongClickListener { onUserNameLongClick(it) }
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = ItemDynamicJoinGroupBinding.inflate(LayoutInflater.from(context), this, true)

        binding.itemJoinGroupLayout.setOnClickListener { onLayoutClick(it) }
        binding.itemJoinAvatar.setOnClickListener { onAvatarClick(it) }
        binding.itemJoinUserName.setOnClickListener { onUserNameClick(it) }
        binding.itemJoinAvatar.setOnLongClickListener { onAvatarLongClick(it) }
        binding.itemJoinUserName.setOnLongClickListener { onUserNameLongClick(it) }
    }

    @SensorsDataInstrumented
    private fun onLayoutClick(v: View) {
        // Passes this view rather than the tapped child v, so the listener gets the whole row; v
        // is used only for tracking.
        actionListener?.onLayoutClicked(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onAvatarClick(v: View) {
        actionListener?.onAvatarClicked(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onUserNameClick(v: View) {
        actionListener?.onUserNameClicked(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onAvatarLongClick(v: View): Boolean {
        actionListener?.onAvatarLongClicked(this)
        // Returning true consumes the long press, so releasing afterwards does not run the
        // avatar's click handler.
        return true
    }

    private fun onUserNameLongClick(v: View): Boolean {
        actionListener?.onUserNameLongClicked(this)
        // As with the avatar, a consumed long press keeps the name's click handler from firing on
        // release.
        return true
    }

    fun bindGroup(
        v: DynamicJoinGroupView?,
        dynamic: DynamicSummary?,
        dataProvideCallback: DynamicItemView.Binder.DataProvideCallback?
    ) {
        // The cover URI is looked up from the group's background key through the
        // CoverBackgroundManager singleton.
        binding.itemJoinGroupImage.setImageURI(CoverBackgroundManager.getInstance().get(dynamic?.groupBackground).uri)
        // Null and empty descriptions both fall back to the no_introduction string.
        if (TextUtils.isEmpty(dynamic?.groupDescription)) {
            binding.itemJoinGroupContent.text = context.getString(R.string.no_introduction)
        } else {
            binding.itemJoinGroupContent.text = dynamic?.groupDescription
        }

        // Counts of 100 and more are shown rounded down to the hundred, e.g. "300+"
        val count = dynamic?.groupMemberCount ?: 0
        // Worked example: 99 shows as "99"; 250 gives 250 / 100 = 2 by integer division, so
        // "200+"; 1234 gives "1200+".
        val countText = if (count < 100) {
            count.toString()
        } else {
            "${(count / 100)}00+"
        }
        // A count of zero, which includes a missing dynamic or member count, hides the member
        // label entirely.
        if (count == 0) binding.itemJoinGroupMember.visibility =
            GONE else binding.itemJoinGroupMember.visibility = VISIBLE
        // Runs on every bind, so a reused view drops the pay tag when the new group is not paid.
        processStyled(dynamic)
        // A missing createTime is formatted as 0L.
        binding.itemJoinTime.text = TimeUtils.formatTime(dynamic?.createTime ?: 0L)
        // The label is the subscribe string, a space, then countText, for example the subscribe
        // text followed by "200+".
        binding.itemJoinGroupMember.text =
            context.resources.getString(R.string.dynamic_version_subscribe) + " " + countText
        binding.itemJoinAvatar.setImageURI(dynamic?.actorAvatarUrl)
        binding.itemJoinUserName.text = dynamic?.actorName
        binding.itemJoinGroupName.text = dynamic?.groupName
    }

    fun setOnActionListener(listener: ActionListener?) {
        this.actionListener = listener
    }

    // Shows the pay tag next to the group name only for paid groups
    private fun processStyled(dynamic: DynamicSummary?){
        // Bounds have to be set by hand because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing without them.
        val drawable = ResourcesCompat.getDrawable(context.resources,R.drawable.group_type_pay_tag,null)
        drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        // Only the right slot ever gets the tag; the left, top and bottom slots are always
        // cleared.
        binding.itemJoinGroupName.setCompoundDrawables(null, null, if (dynamic?.groupType != GroupType.PAY) null else drawable, null)
    }

    /**
     * Every callback receives the DynamicJoinGroupView itself rather than the child view that was
     * touched.
     */
    interface ActionListener {
        fun onLayoutClicked(v: DynamicJoinGroupView)
        fun onAvatarClicked(v: DynamicJoinGroupView)
        fun onUserNameClicked(v: DynamicJoinGroupView)
        fun onAvatarLongClicked(v: DynamicJoinGroupView)
        fun onUserNameLongClicked(v: DynamicJoinGroupView)
    }
}
