/*
 * Screen for editing a group's new-member read limit in days. A switch turns the limit on or off,
 * and a text field takes the day count, which is valid from 7 to 100. onCreate reads the Params
 * passed at launch, inflates the binding, wires the listeners and then fills the views from the
 * group's current policy, where -1 means off. Switch and text changes keep the confirm button
 * enabled only while the limit is off or the typed days are valid. Confirm closes at once when
 * nothing changed, and otherwise sends the new value through UpdateGroupDelegate and closes on
 * success.
 */
package com.ellerio.quan.activities

import account.session.UpdateGroupDelegate
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.ActivityNewMemberReadLimitBinding
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.views.SwitchView

class NewMemberReadLimitActivity : BaseActivity() {
    data class Params(val group: Group)

    companion object Launcher {
        fun launch(activity: Activity, group: Group) {
            // The Params object travels through BaseActivity.startWithContext, and readParams
            // reads it back from param2.
            BaseActivity.startWithContext(activity, NewMemberReadLimitActivity::class.java, Params(group))
        }
    }

    private lateinit var binding: ActivityNewMemberReadLimitBinding
    private lateinit var params: Params

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing before the binding is inflated keeps the lateinit fields from being touched
        // when no Params arrived.
        if (!readParams()) {
            finish()
            return
        }

        binding = ActivityNewMemberReadLimitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindListeners()
        refreshViews()
    }

    private fun readParams(): Boolean {
        params = param2 as? Params ?: return false
        return true
    }

    private fun bindListeners() {
        binding.toolbar.setOnBackClickListener(::onBackClick)
        binding.toolbar.setOnConfirmClickListener(::onConfirmClick)
        binding.svReadLimit.setListener(::onLimitSwitchChanged)
        binding.etLimitDay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The range hint shows only on empty text, and empty or non-numeric text parses as 0,
            // so the warning appears.
            override fun afterTextChanged(s: Editable?) {
                binding.etLimitDay.hint =
                    if (binding.etLimitDay.text.toString() == "") "7-100" else ""

                val limitDays = parseLimitDays()
                updateConfirmButton(true, limitDays)
                binding.tvInputWarn.visibility =
                    if (isValidDays(limitDays)) View.GONE else View.VISIBLE
            }
        })
        binding.rlSettingLimit.setOnClickListener(::onSettingClick)
    }

    private fun refreshViews() {
        // setText below fires the TextWatcher added in bindListeners, so a stored limit of 30
        // enables this button again right away.
        binding.toolbar.setConfirmButtonEnable(false)

        val currentLimit = params.group.policies.newMembersLimitDays

        // Only -1 counts as off, and the text field is filled only for values of zero or more.
        binding.svReadLimit.isChecked = currentLimit != -1L
        binding.rlSetting.visibility = if (currentLimit == -1L) View.GONE else View.VISIBLE
        binding.rlPreView.visibility = if (currentLimit == -1L) View.GONE else View.VISIBLE
        if (currentLimit >= 0L) {
            val currentLimitString = "$currentLimit"
            binding.etLimitDay.setText(currentLimitString)
            // Selecting the whole number lets the first keystroke replace it.
            binding.etLimitDay.setSelection(0, currentLimitString.length);
        }

    }

    private fun onLimitSwitchChanged(view: SwitchView, checked: Boolean) {
        binding.rlSetting.visibility = if (checked) View.VISIBLE else View.GONE
        binding.rlPreView.visibility = if (checked) View.VISIBLE else View.GONE
        // Turning the switch off always enables confirm, while turning it on with empty text
        // parses 0 and disables confirm.
        updateConfirmButton(checked, parseLimitDays())
        if (checked) {
            KeyboardUtils.showSoftInput(this, binding.etLimitDay)
        } else {
            KeyboardUtils.hideSoftInput(this, binding.etLimitDay)
        }
    }

    private fun saveLimit() {
        val enableLimit = binding.svReadLimit.isChecked
        val newLimitDays = if (enableLimit) {
            val limitDays = parseLimitDays()
            if (!isValidDays(limitDays)) {
                finish()
                return
            }
            limitDays
        } else {
            // -1 turns the read limit off
            -1L
        }

        val oldPolicies = params.group.policies
        // No request is sent when the limit stays off, or when the typed days equal the stored
        // value, e.g. stored 30 and typed 30.
        if ((!enableLimit && !oldPolicies.isNewMembersLimitDaysEnable) ||
            (enableLimit && newLimitDays == oldPolicies.newMembersLimitDays)
        ) {
            finish()
            return
        }

        val helper = UpdateGroupDelegate.create(this, "NewMemberReadLimitActivity", this)
        helper.request.setNewMembersLimitDays(newLimitDays)
        helper.updateGroup(
            params.group.id.toLong(),
            object : UpdateGroupDelegate.UpdateGroupCallback() {
                override fun onSuccess(group: Group) {
                    // If the screen is already closing, finish is not called a second time.
                    if (isFinishing) {
                        return
                    }
                    finish()
                }
            }
        )
    }

    private fun parseLimitDays(): Long {
        return try {
            // Empty text, non-digits or a number too large for Long all fall back to 0, which is
            // outside 7..100.
            binding.etLimitDay.text.toString().toLong()
        } catch (e: Exception) {
            0L
        }
    }

    private fun isValidDays(days: Long): Boolean {
        // Both ends count, so 7 and 100 are valid and 6 and 101 are not.
        return days in 7..100
    }

    private fun updateConfirmButton(enableLimit: Boolean, limitDays: Long) {
        if (enableLimit) {
            binding.toolbar.setConfirmButtonEnable(isValidDays(limitDays))
        } else {
            binding.toolbar.setConfirmButtonEnable(true)
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onConfirmClick() {
        saveLimit()
    }

    @SensorsDataInstrumented
    private fun onSettingClick(view: View) {
        KeyboardUtils.showSoftInput(this, binding.etLimitDay)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
