/*
 * Shows a login screen with its mailbox field prefilled from the caller and hands the typed
 * mailbox and password back as an activity result. A caller opens it with start, which uses
 * startActivityForResult; onCreate reads the incoming mailbox, and setupViews shows it and wires
 * both buttons. Only a successful submitLogin sets RESULT_OK before finishing. The extra keys used
 * in start and submitLogin are the same keys the companion getters read.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityAccountLoginBinding
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.ToastUtils2

class AccountLoginActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountLoginBinding

    private var mailbox: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mailbox = getInputMailbox(intent)

        setupViews()
    }

    private fun setupViews() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // The flags above let the layout draw behind the transparent status bar, so the root is
        // pushed down by the status bar height to keep content from sitting under it.
        binding.vRoot.setPadding(0, DeviceInfo.getStatusBarHeight(this), 0, 0)

        binding.elMailbox.setText(mailbox)

        binding.ibClose.setOnClickListener(::onCloseClick)
        binding.btnLogin.setOnClickListener(::onLoginClick)
    }

    private fun submitLogin() {
        // Trimming means a mailbox of only spaces counts as empty, while the password is taken
        // untrimmed, so spaces in it are kept and count as input.
        val mailbox = binding.elMailbox.text.trim().toString()
        val password = binding.elPassword.text

        // If either field is empty, a long toast is shown and the screen stays open with no result
        // set.
        if (TextUtils.isEmpty(mailbox) || TextUtils.isEmpty(password)) {
            ToastUtils2.postLongRes(R.string.logo_present)
            return
        }

        val result = Intent().also {
            it.putExtra("extra_out_mailbox", mailbox)
            it.putExtra("extra_out_password", password)
        }

        // This is the only place a result is set; closing through ibClose finishes without one,
        // which Android reports to the caller as RESULT_CANCELED.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    //region Events

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") unused: View) {
        finish()
    }

    private fun onLoginClick(@Suppress("UNUSED_PARAMETER") unused: View) {
        submitLogin()
    }

    //endregion

    companion object {

        fun start(activity: Activity, requestCode: Int, mailbox: String?) {
            val intent = Intent(activity, AccountLoginActivity::class.java).also {
                it.putExtra("extra_in_mailbox", mailbox)
            }

            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * A missing intent or extra gives null here, and the mailbox field is then left empty.
         */
        private fun getInputMailbox(intent: Intent?) = intent?.getStringExtra("extra_in_mailbox")

        fun getResultMailbox(intent: Intent?) = intent?.getStringExtra("extra_out_mailbox")

        fun getResultPassword(intent: Intent?) = intent?.getStringExtra("extra_out_password")

    }
}
