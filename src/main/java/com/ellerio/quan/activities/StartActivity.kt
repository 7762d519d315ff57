/*
 * Gates the app on the privacy agreement flag stored in GlobalPrefs. When the flag is already set,
 * the screen waits out the rest of the splash delay and then opens login. Otherwise it makes the
 * status bar transparent and shows the privacy dialog after 500 ms. Agreeing saves the flag, runs
 * the work queued in DeferredRunner and continues on the same splash path, while disagreeing or
 * dismissing finishes the screen. Posted callbacks check isFinishing, so they do nothing once the
 * screen is closing.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.manager.DeferredRunner
import com.ellerio.quan.App
import com.ellerio.quan.databinding.ActivityStartBinding
import com.ellerio.quan.utils.GlobalPrefs
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.views.PrivacyPolicyDialog

class StartActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStartBinding

    companion object {
        private const val SPLASH_DELAY = 1000L

        fun start(context: Context) {
            val intent = Intent(context, StartActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing StartActivity in the
            // task instead of stacking another one over them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.log("StartActivity", "StartActivity.onCreate()")
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (GlobalPrefs.isProtocolAgreed) {
            proceedAfterSplash()
            Logger2.log("StartActivity", "StartActivity.onCreate() END")
            return
        }

        this.window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        MainHandler.postDelayed({
            showPrivacyIfActive()
        }, 500)
        Logger2.log("StartActivity", "StartActivity.onCreate() END")
    }

    // Keeps the splash visible for at least SPLASH_DELAY after app start.
    private fun proceedAfterSplash() {
        // The delay is measured from the app's createTime, not from this activity's start. For
        // example, 300 ms after app creation, login opens after 1000 - 300 = 700 ms; after 1200 ms
        // it opens at once.
        if ((System.currentTimeMillis() - App.getInstance().createTime) > SPLASH_DELAY) {
            goToLogin()
        } else {
            MainHandler.postDelayed({
                if (isFinishing) {
                    return@postDelayed
                }
                goToLogin()
            }, SPLASH_DELAY - (System.currentTimeMillis() - App.getInstance().createTime))
        }
    }

    private fun showPrivacyIfActive() {
        if (isFinishing) {
            return
        }
        showPrivacyDialog()
    }

    private fun showPrivacyDialog() {
        val dlg = PrivacyPolicyDialog()
        dlg.setOnActionListener(object : PrivacyPolicyDialog.OnPolicyActionListener {
            override fun onAgree(dialog: PrivacyPolicyDialog) {
                GlobalPrefs.isProtocolAgreed = true
                // The flag is saved before the pending deferred work runs and before navigation
                // starts.
                DeferredRunner.runPending()
                proceedAfterSplash()
            }

            override fun onDisagree(dialog: PrivacyPolicyDialog) {
                finish()
            }

            override fun onDismiss(dialog: PrivacyPolicyDialog) {
                finish()
            }
        })
        dlg.show(supportFragmentManager, null)
    }

    private fun goToLogin() {
        LoginActivity.start(this)
        // Finishing removes the splash, so going back from login does not return to it.
        finish()
    }
}
