/*
 * Shows a transparent popup for one Topic, with tap-anywhere-to-close and a share card at the
 * bottom. Callers pass a PopupParams through start, and onCreate reads it back from param.
 * onCreate also starts a six-second auto-close timer, which waits while the high-risk dialog is
 * open. Pressing the card runs canShareTopic, and only a true result opens
 * AddTopicToColumnActivity. The popupShowing flag is the only state shared between the dialog
 * callbacks and the timer.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.manager.SettingManager

/**
 * 自己发布的内容被“精选”时弹出，引导再次分享
 **/
class DigestedPopupActivity : BaseActivity() {

    /**
     * Holds the launch arguments carried as the activity's param; the mini program image bytes may
     * be null.
     */
    class PopupParams(
        val topic: Topic,
        val miniProgramImgBytes: ByteArray?,
    )

    private lateinit var topic: Topic
    private var miniProgramImgBytes: ByteArray? = null
    /**
     * True from dialog.show() until the dialog's dismiss listener runs; while it is true the
     * auto-close loop keeps waiting.
     */
    private var popupShowing = false

    companion object {
        fun start(
            context: Context,
            topic: Topic,
            miniProgramImgBytes: ByteArray?,
        ) {
            startWithContext(context, DigestedPopupActivity::class.java, PopupParams(topic, miniProgramImgBytes))

            // Clears the transition animation on the caller's activity, and only when the context
            // resolves to an Activity.
            ActivityUtils.getActivity(context)?.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val initialParam = param
        if (initialParam is PopupParams) {
            topic = initialParam.topic
            miniProgramImgBytes = initialParam.miniProgramImgBytes
        }

        // topic stays unset when param is not a PopupParams, so the activity returns here before
        // setContent and the composables never read the uninitialized lateinit.
        if (!::topic.isInitialized) {
            Logger2.warn("DigestedPopup", "无效的启动参数")
            finish()
            return
        }

        // 6秒后自动关闭页面
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                delay(6 * 1000)

                // Polls every 100 ms; for example, a dialog opened at 4 s and dismissed at 10 s
                // delays finish() until about 10.1 s.
                while (popupShowing) {
                    delay(100)
                }

                finish()
            }
        }

        setContent {
            val systemUiController = rememberSystemUiController()
            SideEffect { systemUiController.setStatusBarColor(color = Color.Transparent) }

            val context = LocalContext.current
            val activity = this@DigestedPopupActivity
            Scaffold(
                backgroundColor = Color.Transparent
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Full-screen layer under the card, with no ripple indication; a tap anywhere
                    // outside the card closes the popup.
                    Box(
                        modifier = Modifier.fillMaxSize().clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            finish()
                        }
                    )

                    TopicShareActionCard(Modifier.align(Alignment.BottomCenter)) {
                        // On a false result the activity stays open, leaving either the toast or
                        // the dialog to the user.
                        if (canShareTopic(context, topic)) {
                            AddTopicToColumnActivity.launch(activity, topic.id.toLong(), topic.groupId.toLong())
                            finish()
                        }
                    }
                }
            }

        }
    }

    // 当前topic是否可以被分享
    private fun canShareTopic(context: Context, topic: Topic?): Boolean {
        // A null topic passes a null groupId; if no group is found, this returns false without any
        // message.
        val group = FullGroupManager.getFullGroup(topic?.groupId)
        if (group == null) return false
        if (!group.allowShareTopic()) {
            ToastUtils2.postShortRes(R.string.topic_die_toast)
            return false
        }

        // Returns false right after showing the dialog, and both dialog buttons finish the
        // activity; the negative one first opens the high-risk notice URL from the settings.
        if (group.isLocked || group.isHighRisk) {
            val dialog = AlertDialogPlus(context)
            dialog.setMessage(getString(R.string.can_not_share_high_risk_topic))
            dialog.setPositiveButton(getString(R.string.ok_known)) { popup ->
                finish()
            }
            dialog.setNegativeButton(getString(R.string.view_high_risk_notice)) { popup ->
                TBSX5BrowserActivity.start(context, SettingManager.getInstance().settings.guidance_support.high_risk_notice_url)
                finish()
            }
            dialog.setDismissListener { popup ->
                popupShowing = false
            }
            dialog.show()
            // Set after show() so that the timer keeps the activity alive while the dialog is
            // open.
            popupShowing = true
            return false
        }

        return true
    }

}
