/*
 * Shows account settings: the bound phone number or an unbound label, plus entries for phone
 * binding and account deletion. onCreate fills the phone label from Session.accounts, wires the
 * clicks, then registers with the default EventBus. Every SessionEvent is delivered on the main
 * thread and refreshes the label, so a phone bound elsewhere shows on return. onDestroy
 * unregisters before calling super.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityAccountManageBinding
import com.ellerio.quan.utils.StringResUtils

import org.greenrobot.eventbus.ThreadMode

import api.events.SessionEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The click and event handlers below take parameters they do not use, because the listener and
 * EventBus signatures require them.
 */
@Suppress("UNUSED_PARAMETER")
class AccountManageActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountManageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        refreshPhoneLabel()
        setupViews()

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setupViews() {
        binding.toolbar.setOnBackClickListener(this::onBackClick)
        binding.ltvPhone.setOnClickListener(this::onPhoneClick)
        binding.ltvDeleteSelf.setOnClickListener(this::onDeleteSelfClick)
    }

    /**
     * A null accounts object or a null or empty number takes the unbound branch, for example ""
     * shows the unbound string in themeColorJ, while any non-empty number is shown as is in
     * themeColorE.
     */
    private fun refreshPhoneLabel() {
        val phone = Session.accounts?.getPhoneNumber()
        if (TextUtils.isEmpty(phone)) {
            binding.ltvPhone.setLabel(StringResUtils.getString(R.string.unbound))
            binding.ltvPhone.setLabelColor(ThemeColors.themeColorJ)
        } else {
            binding.ltvPhone.setLabel(phone)
            binding.ltvPhone.setLabelColor(ThemeColors.themeColorE)
        }
    }

    //region Click Events

    private fun onBackClick() {
        finish()
    }

    private fun onPhoneClick(view: View) {
        // The current number, possibly null, is passed on so the binding screen can start from it.
        val directAccount = Session.accounts?.getPhoneNumber()
        PhoneBindingActivity.start(view.context, directAccount)
    }

    private fun onDeleteSelfClick(view: View) {
        DeleteSelfActivity.navigate(view.context)
    }

    //endregion

    //region Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SessionEvent) {
        // The event contents are ignored; the label is always re-read from Session.
        refreshPhoneLabel()
    }

    //endregion

    //region Navigate

    companion object {

        @JvmStatic
        fun launch(ctx: Context) {
            BaseActivity.startWithContext(ctx, AccountManageActivity::class.java, 0)
        }
    }

    //endregion
}
