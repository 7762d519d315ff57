/*
 * Connects a suspending caller to a permission prompt that runs in its own popup activity.
 * requestPermission starts this activity with the PermissionType and then suspends on a one-slot
 * channel. The activity runs PermissionRequester and posts a PermissionResultEvent on the default
 * EventBus. A PermissionSubscriber registered for the same type turns that event into the
 * channel's value. Every path through onCreate finishes the activity.
 */
package com.ellerio.quan.activities

import android.content.Intent
import android.os.Bundle

import com.ellerio.quan.App

import kotlinx.coroutines.runBlocking

import kotlinx.coroutines.channels.Channel

import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MiddleLayerPermissionRequester : PopupDialogActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If param2 is missing or not a PermissionType, an event with a null type is posted. Every
        // registered subscriber answers that with false, not only the one that started this
        // activity.
        val type = param2 as? PermissionType
        if (type == null) {
            EventBus.getDefault().post(PermissionResultEvent(type, false))
            finish()
            return
        }

        // 开始请求权限
        PermissionRequester.request(this, object : PermissionCallback {
            override fun onPermissionResult(
                grantedPermissions: List<String>,
                deniedPermissions: List<String>,
                isAllGranted: Boolean
            ) {
                EventBus.getDefault().post(PermissionResultEvent(type, isAllGranted))
                finish()
            }
        }, type)
    }

    internal class PermissionResultEvent(val type: PermissionType?, val granted: Boolean)

    internal class PermissionSubscriber(val type: PermissionType, private val listener: suspend (Boolean) -> Unit) {

        init {
            EventBus.getDefault().register(this)
        }

        @Subscribe
        fun onEvent(event: PermissionResultEvent) {
            // The listener is a suspend lambda, so it runs blocking on the thread that posted the
            // event.
            runBlocking {
                if (event.type == null) {
                    listener(false)
                    EventBus.getDefault().unregister(this@PermissionSubscriber)
                } else if (event.type == this@PermissionSubscriber.type) {
                    EventBus.getDefault().unregister(this@PermissionSubscriber)
                    listener(event.granted)
                }
            }
        }
    }

    companion object {
        suspend fun requestPermission(type: PermissionType): Boolean {
            startRequesterActivity(type)
            // Capacity 1 lets the single send complete without a waiting receiver, so the blocking
            // listener does not stall.
            val channel = Channel<Boolean>(1)
            val subscriber = PermissionSubscriber(type) {
                channel.send(it)
                channel.close()
            }
            try {
                return channel.receive()
            } finally {
                // This also unregisters when the caller is cancelled while waiting.
                EventBus.getDefault().unregister(subscriber)
            }
        }

        private fun startRequesterActivity(type: PermissionType) {
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            BaseActivity.startWithContextAndFlags(
                App.getAppContext(),
                MiddleLayerPermissionRequester::class.java,
                type,
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
    }
}
