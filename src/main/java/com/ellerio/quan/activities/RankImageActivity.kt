/*
 * Asks the server for the card image of one ranking, chosen by the LivenessCheckCycle passed to
 * start, and shows it with Glide. onCreate wires the share bar before it checks the parameter; a
 * missing or wrong-typed parameter finishes the screen without sending a request. The progress bar
 * is shown while the request runs and is hidden when the reply arrives. The share bar's clicks
 * hand the image container view to shareTopic, so the picture that is shared is the one drawn on
 * screen.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import api.ApiResult
import api.ErrorParser
import app.checkin3.LivenessCheckCycle
import app.image.shareTopic
import com.bumptech.glide.Glide
import com.ellerio.quan.databinding.ActivityRankImageBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupsRankingListCardImageRequest
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.BottomShareLayoutView

/**
 * Shows the server-drawn card image of one group ranking (weekly or paid liveness) and shares or
 * saves it through the bottom share bar.
 */
class RankImageActivity : BaseActivity(), BottomShareLayoutView.OnShareActionListener {

    companion object {
        /**
         * Lets Java callers use RankImageActivity.start without going through Companion.
         */
        @JvmStatic
        fun start(context: Context, rankType: LivenessCheckCycle) {
            startWithContext(context, RankImageActivity::class.java, rankType)
        }
    }

    private lateinit var binding: ActivityRankImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vShareLayout.setOnActionListener(this)

        // The cycle arrives as the launch parameter of startWithContext; any other type counts as
        // missing.
        val rankType = param2 as? LivenessCheckCycle
        if (rankType == null) {
            finish()
            return
        }
        loadImage(rankType)
    }

    private fun loadImage(rankType: LivenessCheckCycle) {
        // This stays visible until onResult runs.
        binding.progressBar.visibility = View.VISIBLE
        val builder = GetGroupsRankingListCardImageRequest.GetGroupsRankingListCardImageRequestBuilder(
            object : GetGroupsRankingListCardImageRequest.GetGroupsRankingListCardImageBaseBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetGroupsRankingListCardImageRequest.GetGroupsRankingListCardImageResponse?
                ) {
                    // The reply can arrive after the screen was closed, so a finishing activity
                    // leaves its views untouched.
                    if (isFinishing) return
                    binding.progressBar.visibility = View.GONE
                    val imageUrl = respData?.imageUrl
                    // A failed request or a reply without an image leaves nothing to show or share.
                    if (result.isFailed || imageUrl.isNullOrEmpty()) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result).toString())
                        finish()
                        return
                    }
                    Glide.with(this@RankImageActivity).load(imageUrl).into(binding.imageView)
                }
            })
        // The type chooses which ranking's card the server draws.
        builder.setType(rankType)
        // The request is sent with this activity as its tag.
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    override fun onShareClick(type: BottomShareLayoutView.ShareType?) {
        // The container view is passed, not the image URL, so the image is shared as it is laid
        // out on screen.
        shareTopic(binding.imageContainer, type)
    }
}
