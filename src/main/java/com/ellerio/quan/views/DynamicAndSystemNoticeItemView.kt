/*
 * Shows one group row with a background image, title, group name, payment flag, owner name and a
 * switch, and reports switch changes through SwitchListener. Each constructor first resets every
 * field and only then attaches the checked-change handler, so the initial reset never reaches
 * onSwitchToggled. setGroup fills the fields from a Group; given null, it resets them and clears
 * the background.
 */
package com.ellerio.quan.views

import display.DensityUtils
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ItemDynamicAndSystemNoticeBinding
import com.ellerio.quan.utils.ViewUtils

class DynamicAndSystemNoticeItemView : FrameLayout {

  private val binding = ItemDynamicAndSystemNoticeBinding.inflate(LayoutInflater.from(context), this, true)
  private var listener: SwitchListener? = null

  constructor(context: Context) : super(context) {
    resetState()
    binding.swSwitch.setOnCheckedChangeListener { button, checked ->
      onSwitchToggled(button, checked)
    }
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    resetState()
    binding.swSwitch.setOnCheckedChangeListener { button, checked ->
      onSwitchToggled(button, checked)
    }
  }

  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
  ) : super(context, attrs, defStyleAttr) {
    resetState()
    binding.swSwitch.setOnCheckedChangeListener { button, checked ->
      onSwitchToggled(button, checked)
    }
  }

  @SensorsDataInstrumented
  private fun onSwitchToggled(button: CompoundButton, checked: Boolean) {
    listener?.onSwitchChecked(this, checked)
    SensorsDataAutoTrackHelper.trackViewOnClick(button)
  }

  private fun resetState() {
    // Resets padding, title, name, payment flag, owner and switch, but not the background image.
    setSpacing(false, false)
    setTitle(null)
    setGroupInfo(null, false)
    setOwner(null)
    setSwitchChecked(false)
  }

  fun setGroupInfo(groupName: String?, isPaymentGroup: Boolean) {
    binding.tvGroupName.text = groupName
    ViewUtils.setVisibilityIfChanged(binding.vPayFlag, if (isPaymentGroup) VISIBLE else GONE)
  }

  fun setSpacing(showTopSpace: Boolean = false, showBottomSpace: Boolean = false) {
    // Example: setSpacing(true, false) gives a top padding of 12 dp converted by DensityUtils and
    // a bottom padding of 0. Left and right padding are always set to 0.
    val topSpace = if (showTopSpace) DensityUtils.dpToPx(context, 12.0f) else 0
    val bottomSpace = if (showBottomSpace) DensityUtils.dpToPx(context, 12.0f) else 0
    setPadding(0, topSpace, 0, bottomSpace)
  }

  fun setGroup(group: Group?) {
    if (group == null) {
      resetState()
      // resetState leaves the background alone, so it is cleared here separately.
      setGroupBg(null)
      return
    }
    setGroupBg(GroupUtils.getBackgroundUri(group).toString())
    setGroupInfo(group.name, group.isPaymentGroup)
    val owner = group.owner
    setOwner(owner?.name)
    // CompoundButton notifies only when the value changes. Rebinding a row whose switch state
    // differs therefore calls onSwitchChecked with the new value, as if the user had toggled it.
    setSwitchChecked(group.userSpecific.isAcceptDynamics)
  }

  fun setTitle(title: String? = null) {
    binding.tvTitle.text = title
    // TextUtils.isEmpty is true for both null and an empty string, so either one hides the title.
    if (TextUtils.isEmpty(title)) {
      ViewUtils.setVisibilityIfChanged(binding.tvTitle, View.GONE)
    } else {
      ViewUtils.setVisibilityIfChanged(binding.tvTitle, View.VISIBLE)
    }
  }

  fun setGroupBg(url: String?) {
    binding.sdvBg.setImageURI(url)
  }

  fun setOnActionListener(listener: SwitchListener?) {
    this.listener = listener
  }

  fun setOwner(owner: String?) {
    binding.tvOwner.text = owner.orEmpty()
  }

  fun setSwitchChecked(checked: Boolean) {
    binding.swSwitch.isChecked = checked
  }

  interface SwitchListener {
    fun onSwitchChecked(view: DynamicAndSystemNoticeItemView, checked: Boolean)
  }
}
