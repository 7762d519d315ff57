/*
 * Plays a local video passed in as the activity parameter and returns it as the result when the
 * user confirms. onCreate reads param2 and finishes at once if it is not an ObVideo; otherwise it
 * builds an ExoPlayer, binds it to the player view and starts playback from the video's uri.
 * Playback pauses and resumes with the activity, and the player is released in onDestroy. The
 * start helper pauses the shared audio player first and, from a BaseActivity, launches only after
 * storage permission is fully granted.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import app.manager.AudioPlayer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.databinding.ActivityLocalVideoPreviewBinding
import com.ellerio.quan.objectbox.entity.ObVideo
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.EventLogger

/**
 * 本地视频预览
 */
class LocalVideoPreviewActivity : BaseActivity() {

    /**
     * Created in initPlayer and released in onDestroy; it stays null when onCreate finishes early.
     */
    var player: ExoPlayer? = null
    var video: ObVideo? = null
    private lateinit var views: ActivityLocalVideoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        views = ActivityLocalVideoPreviewBinding.inflate(layoutInflater)
        setContentView(views.root)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Any value other than an ObVideo leaves video null, which closes the screen below.
        val param = param2
        if (param is ObVideo) {
            video = param
        }

        val v = video
        if (v == null) {
            finish()
            return
        }

        initViews()
        initPlayer()
        preparePlayer(v)
    }

    private fun initViews() {
        views.ivBack.setOnClickListener {
            // Back also returns RESULT_OK, but with no data, unlike confirm, which passes the
            // video.
            setResult(Activity.RESULT_OK, null)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        views.tvConfirm.setOnClickListener {
            setResultWithParam(Activity.RESULT_OK, video)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initPlayer() {
        // EventLogger logs player events to help with debugging.
        player = ExoPlayer.Builder(this).build().apply {
            addAnalyticsListener(EventLogger())
        }
        views.playerView.player = player
    }

    private fun preparePlayer(video: ObVideo) {
        val uri = video.uri
        // A video without a uri leaves the player idle with nothing to play.
        uri ?: return

        // The string argument is the user agent, used only by network sources.
        val dataSourceFactory = DefaultDataSourceFactory(this, "com.example.app")
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
            MediaItem.fromUri(uri)
        )

        // playWhenReady is set before prepare, so playback starts as soon as the source is ready.
        player?.let {
            it.playWhenReady = true
            it.setMediaSource(mediaSource)
            it.prepare()
        }
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing through playWhenReady keeps the position, so onResume continues from the same
        // point.
        player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        player?.playWhenReady = true
        super.onResume()
    }

    override fun shouldObserveAudio(): Boolean {
        return false
    }

    companion object {
        fun start(
            context: Activity,
            video: ObVideo,
            requestCode: Int
        ) {
            // Only a BaseActivity runs the permission request; other activities launch without
            // asking.
            if (context is BaseActivity) {
                PermissionRequester.requestPermissions(
                    context,
                    object : PermissionCallback {
                        override fun onPermissionResult(
                            grantedPermissions: List<String>,
                            deniedPermissions: List<String>,
                            isAllGranted: Boolean
                        ) {
                            // If any storage permission is denied, nothing is launched and no
                            // message is shown.
                            if (isAllGranted) {
                                AudioPlayer.pausePlayer()
                                BaseActivity.startForResult(
                                    context,
                                    LocalVideoPreviewActivity::class.java,
                                    video,
                                    requestCode
                                )
                            }
                        }
                    },
                    PermissionType.STORAGE
                )
            } else {
                // Background audio is paused before the preview opens, as in the permission
                // branch.
                AudioPlayer.pausePlayer()
                BaseActivity.startForResult(
                    context,
                    LocalVideoPreviewActivity::class.java,
                    video,
                    requestCode
                )
            }
        }
    }
}
