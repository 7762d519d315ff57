/*
 * Plays one remote video with ExoPlayer. onCreate uses a direct URL extra when one is present;
 * otherwise it uses a positive video id, fetches the URL through Retrofit and hands it to play.
 * play loads the URL, seeks to the optional start position and starts playback. The player is
 * created in onCreate and released in onDestroy, and onPause and onResume switch playWhenReady off
 * and on. Drag progress fades the background, and a finished drag closes the screen.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.databinding.ActivityRemoteVideoPlayerBinding
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.network.retrofit.service.DownloadVideoService
import com.ellerio.quan.network.retrofit.service.VideoDownloadUrl
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.SwipeDragLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * Full-screen player of a topic's uploaded video. The play URL is asked for by video id (unless
 * given); dragging the video away closes the screen.
 */
@Route(path = "/activity/remote_video_player")
class RemoteVideoPlayerActivity : BaseActivity() {

    companion object {
        /**
         * start does not set this key or ARG_POSITION_MS; both are read from the intent only when
         * some other launch supplies them.
         */
        const val ARG_VIDEO_URL = "VIDEO_URL"
        const val ARG_VIDEO_ID = "VIDEO_ID"
        const val ARG_COVER_URL = "COVER_URL"
        const val ARG_POSITION_MS = "POSITION_MS"

        @JvmStatic
        fun start(context: Context, videoId: Long, coverUrl: String?) {
            ARouter.getInstance()
                .build("/activity/remote_video_player")
                .withLong(ARG_VIDEO_ID, videoId)
                .withString(ARG_COVER_URL, coverUrl)
                .navigation(context)
        }
    }

    private lateinit var views: ActivityRemoteVideoPlayerBinding
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent id reads as 0, and 0 or a negative value counts as no id.
        val videoId = intent.getLongExtra(ARG_VIDEO_ID, 0L)
        val videoUrl = intent.getStringExtra(ARG_VIDEO_URL)
        // Without a URL or an id to ask one for there is nothing to play.
        if (videoUrl.isNullOrEmpty() && videoId <= 0L) {
            finish()
            return
        }
        views = ActivityRemoteVideoPlayerBinding.inflate(layoutInflater)
        setContentView(views.root)
        views.swipeDragLayout.setOnDragStatusChangedListener(object : SwipeDragLayout.DragStatusListener {
            override fun onDragProgress(swipeDragLayout: View, percent: Float) {
                // The drag percent scales the background alpha, so 0.5 gives (255 * 0.5).toInt() =
                // 127.
                views.viewRoot.background?.alpha = (255 * percent).toInt()
            }

            override fun onDragDismissed(swipeDragLayout: View) {
                finish()
            }
        })

        // The player is kept in a field so that the Retrofit callback, play and the lifecycle
        // methods all reach the same instance.
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        views.playerView.player = exoPlayer
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The loading view shows only while the player is buffering and is hidden in every
                // other state.
                views.vLoadingView.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }
        })
        // The loading view is shown from the start, because the player reports no state until
        // media is set.
        views.vLoadingView.visibility = View.VISIBLE

        if (!videoUrl.isNullOrEmpty()) {
            play(videoUrl)
        } else {
            ApiRetrofit.retrofit.create(DownloadVideoService::class.java)
                .getVideoDownloadUrl(videoId)
                .enqueue(object : RetrofitCallback<VideoDownloadUrl>() {
                    override fun onSuccess(data: VideoDownloadUrl?) {
                        // When the reply has no data, nothing plays and the loading view stays up.
                        if (isFinishing || data == null) {
                            return
                        }
                        play(data.url)
                    }

                    // A failed URL request shows its message and closes the screen.
                    override fun onFailure(code: Long, info: String) {
                        ToastUtils2.postShort(info)
                        finish()
                    }
                })
        }
    }

    private fun play(url: String) {
        // After onDestroy has cleared the player, a late URL reply does nothing.
        val exoPlayer = player ?: return
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        // The seek happens before prepare, so playback starts at the saved position, or at 0 when
        // none is given.
        exoPlayer.seekTo(intent.getLongExtra(ARG_POSITION_MS, 0L))
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    override fun onPause() {
        // Playback pauses before super.onPause runs.
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }

    override fun onDestroy() {
        // player is null when onCreate finished early.
        player?.release()
        // Clearing the field makes a later call to play return early.
        player = null
        super.onDestroy()
    }

    override fun shouldObserveAudio(): Boolean {
        return false
    }
}
