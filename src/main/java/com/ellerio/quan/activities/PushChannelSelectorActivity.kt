/*
 * Shows each PushChannel value as a row and checks the one PushManager reports as current. It also
 * lets the user ask the server for a test push. The rows are built once in onCreate. The test
 * button sends a PostTestPushChannelRequest through RequestTagHandler and shows a toast with
 * either the error message or OK.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import api.ApiResult
import api.ErrorParser
import app.push.PushChannel
import app.push.PushManager
import com.ellerio.quan.databinding.ActivityPushChannelSelectorBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.PostTestPushChannelRequest
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.PushChannelItemView

/**
 * Lists the push channels, with the one in use checked, and asks the server for a test push
 * through it.
 */
class PushChannelSelectorActivity : BaseActivity() {

    private lateinit var binding: ActivityPushChannelSelectorBinding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            BaseActivity.startWithContext(context, PushChannelSelectorActivity::class.java, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushChannelSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setOnBackClickListener { onBackPressed() }

        val current = PushManager.getPushChannel()
        val channels = PushChannel.values()
        // Clears any existing rows first, so the container ends up with exactly one row per enum
        // value.
        binding.vServerList.removeAllViews()
        channels.forEachIndexed { index, channel ->
            val item = PushChannelItemView(this)
            item.setServerName(channel.mName)
            item.setItemChecked(channel == current)
            item.setShowRecommend(false)
            // Only the last row has no bottom divider: with three channels, rows 0 and 1 get one,
            // and row 2, the lastIndex, does not.
            item.setShowBottomDivider(index != channels.lastIndex)
            binding.vServerList.addView(item)
        }

        binding.btnTestPushServer.setOnClickListener { sendTestPush() }
    }

    private fun sendTestPush() {
        val builder = PostTestPushChannelRequest.PostTestPushChannelBuilder(object : PostTestPushChannelRequest.BuilderBase() {
            override fun onResult(result: ApiResult, respData: PostTestPushChannelRequest.PostTestPushChannelResponse?) {
                // The response data is never read; only the result decides which toast appears.
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                } else {
                    ToastUtils2.postShort("OK")
                }
            }
        })
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }
}
