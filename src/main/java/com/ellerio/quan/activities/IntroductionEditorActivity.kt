/*
 * Shows a bottom-sheet style editor for the user's introduction, prefilled from
 * Session.introduction, with a live character counter. Done sends the trimmed text through
 * AvatarUploader. On success the returned user replaces the session user, a FollowChangedEvent is
 * posted and the screen closes. Tapping the backdrop or Cancel closes without saving, and the
 * overridden finish hides the keyboard on every exit.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.ellerio.quan.R
import com.ellerio.quan.data.User
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityIntroductionEditorBinding
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewAnimations
import api.events.FollowChangedEvent
import app.image2.AvatarUploader
import app.image2.RequestCallback
import org.greenrobot.eventbus.EventBus

class IntroductionEditorActivity : BaseActivity() {

    private lateinit var binding: ActivityIntroductionEditorBinding

    private fun submitIntroduction() {
        // Trimmed only here, so leading or trailing spaces still count in the on-screen counter
        // but are not sent.
        var newIntroduction = binding.etContent.text.toString().trim()
        val builder = AvatarUploader()
        builder.setIntroduction(newIntroduction)

        // Both controls stay disabled while the upload is pending, so Done cannot start a second
        // request; each callback branch re-enables them.
        binding.tvCharsCount.isEnabled = false
        binding.vDone.isEnabled = false
        builder.upload(object : RequestCallback<User?> {
            override fun onFailure(errorCode: String?, errorMsg: String?, exception: Exception?) {
                binding.tvCharsCount.isEnabled = true
                binding.vDone.isEnabled = true
                // On failure the editor stays open with the typed text, so the user can retry.
                ToastUtils2.postLong("" + errorMsg)
            }

            override fun onSuccess(respData: User?) {
                binding.tvCharsCount.isEnabled = true
                binding.vDone.isEnabled = true
                // As the other profile editors do: the listeners re-read the session user.
                respData?.let { Session.setUser(it, true) }

                EventBus.getDefault().post(FollowChangedEvent())

                finish()
            }
        })
    }

    private fun initViews() {
        binding.vRoot.setOnClickListener {
            finish()
        }
        binding.vCancel.setOnClickListener {
            finish()
        }
        binding.vDone.setOnClickListener {
            submitIntroduction()
        }

        // Runs once before the watcher is attached; the setText below then fires afterTextChanged,
        // so the counter reflects the prefilled text.
        updateCharsCount()
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCharsCount()
            }
        })
        binding.etContent.setText(Session.introduction)
        binding.etContent.setSelection(binding.etContent.text.length)

        ViewAnimations.fadeIn(binding.vRoot)
        ViewAnimations.showBottom(this, binding.vContent)
        // The keyboard request is delayed by 250 ms, after both entry animations have been
        // started.
        MainHandler.postDelayed({ showKeyboard() }, 250)
    }

    private fun showKeyboard() {
        // The activity may have been closed during the 250 ms delay; in that case the keyboard is
        // not shown.
        if (isFinishing) return
        KeyboardUtils.showSoftInput(this, binding.etContent)
    }

    override fun finish() {
        // Hidden before super.finish so the keyboard does not stay over the closing window;
        // together with overridePendingTransition(0, 0), every exit path, including a successful
        // save, closes without a window animation.
        KeyboardUtils.hideSoftInput(this, binding.etContent)
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.statusBarColor = this.resources.getColor(R.color.bdc_black_alpha_50, null)
        // Must be inflated before initViews, which reads binding; reversing the order would hit
        // the uninitialized lateinit property.
        binding = ActivityIntroductionEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    companion object {
        /**
         * 启动编辑个人简介界面
         */
        fun start(context: Activity) {
            context.startActivity(Intent(context, IntroductionEditorActivity::class.java))
            context.overridePendingTransition(0, 0)
        }

    }

    private fun updateCharsCount() {
        // Counts the raw, untrimmed characters; for example, 12 typed characters give "(12/60)".
        val charCount = binding.etContent.text.length
        // Maximum introduction length shown in the counter
        val content = String.format("(%d/%d)", charCount, 60)
        binding.tvCharsCount.text = content
    }
}
