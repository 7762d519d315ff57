/*
 * Shows one network audio file passed in as a launch parameter and lets the user play, pause and
 * seek it through the shared AudioPlayer. onCreate reads the parameter and closes the screen
 * unless it holds an audio file. It then wires the toolbar, buttons and seek bar, builds a
 * FileItem for display, and observes AudioPlayer.currentAudio. Each change of the current audio
 * goes through onAudioChanged, which sizes the seek bar, checks that the audio is this file, and
 * picks one of four view states. Starting playback queues a single ObAudio, and the seeking flag
 * keeps observer updates from moving the bar while the user drags it.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.google.android.exoplayer2.ExoPlayer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.File
import com.ellerio.quan.databinding.ActivityNetMusicBinding
import com.ellerio.quan.objectbox.entity.ObAudio
import com.ellerio.quan.objectbox.entity.useDurationMs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.FileSizeUtils
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.TextShapeDrawable
import app.file.FileItem
import app.manager.AudioPlayer

/**
 * 播放单个网络音频文件的页面。
 */
class NetMusicActivity : BaseActivity() {
    private lateinit var binding: ActivityNetMusicBinding
    /**
     * Launch parameter, null until hasAudioFile reads it; supplies the file to show and the topic
     * for the topic button.
     */
    private var topicFile: TopicFileHolder? = null
    /**
     * Built by bindFileInfo; its fileId is compared with the player's current audio to tell
     * whether the player is on this file.
     */
    private var currentFile: FileItem? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, onAudioChanged changes
     * neither progress nor view state.
     */
    private var seeking = false
    /**
     * Set once this screen has queued audio, so onDestroy releases the shared player only in that
     * case.
     */
    private var playbackStarted = false

    override fun shouldObserveAudio(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // hasAudioFile fills topicFile, which every later init step reads, so it must run first.
        if (!hasAudioFile()) {
            finish()
            return
        }

        initToolbar()
        initListeners()
        initTopicButton()
        bindFileInfo()
        // Registered after bindFileInfo because onAudioChanged needs currentFile to match the
        // player's audio.
        observePlayer()
    }

    override fun onDestroy() {
        // If this screen never started playback, the player is left alone when the page closes.
        if (playbackStarted) {
            AudioPlayer.release()
        }
        super.onDestroy()
    }

    private fun hasAudioFile(): Boolean {
        // A parameter of another type casts to null, and a null file or a non-audio file both give
        // false.
        topicFile = param as? TopicFileHolder
        return topicFile?.file?.isAudio == true
    }

    private fun observePlayer() {
        AudioPlayer.currentAudio.observe(this) { audio ->
            onAudioChanged(audio)
        }
    }

    private fun onAudioChanged(audio: ObAudio?) {
        val file = currentFile ?: run {
            showStopped()
            return
        }

        if (audio == null) {
            showStopped()
            return
        }

        // 100 is the SeekBar default, used here as "not yet sized": the first audio event sets max
        // to the duration in ms, so progress is in ms from then on, e.g. a 3-minute file gives max
        // 180000.
        if (binding.sbProgress.max == 100) {
            val durationMs = audio.useDurationMs()
            binding.sbProgress.max = durationMs.toInt()
            val current = DateUtils2.formatMinutesSeconds(0L)
            val total = DateUtils2.formatMinutesSeconds(durationMs)
            // The thumb doubles as a label, showing elapsed over total time.
            binding.sbProgress.thumb = TextShapeDrawable.builder()
                .toRectangle()
                .withHeight(DensityUtils.dpToPx(this, 18))
                .withWidth(DensityUtils.dpToPx(this, 70))
                .withFontSize(DensityUtils.spToPx(this, 10))
                .toRoundRect()
                .buildRoundRect("$current/$total", ThemeColors.themeColorTone, 50)
        }

        // Audio for another file leaves this page showing the stopped state.
        if (file.fileId != audio.fileId) {
            showStopped()
            return
        }

        // While the user drags, the thumb position they chose is kept.
        if (seeking) return

        val state = AudioPlayer.playbackState
        val playWhenReady = AudioPlayer.playWhenReady
        val resolvingUrl = audio.isRequestingUrl
        // Buffering covers both URL resolution and ExoPlayer buffering; playing needs READY with
        // playWhenReady; paused means IDLE with some progress already made.
        val shouldBuffering = resolvingUrl || state == ExoPlayer.STATE_BUFFERING
        val shouldPlaying = state == ExoPlayer.STATE_READY && playWhenReady == true
        val shouldPaused = state == ExoPlayer.STATE_IDLE && audio.progress != 0f

        if (!seeking) {
            // audio.progress is a fraction of the track, scaled to ms, e.g. 0.25 × 180000 = 45000;
            // it is held at 0 while the URL is still being resolved.
            binding.sbProgress.progress = if (resolvingUrl) {
                0
            } else {
                (audio.progress * binding.sbProgress.max).toInt()
            }
        }

        // Buffering is checked first, so it wins over a ready-to-play flag.
        if (shouldBuffering) {
            showBuffering()
        } else if (shouldPlaying) {
            showPlaying()
        } else if (shouldPaused) {
            showPaused()
        } else {
            showStopped()
        }
    }

    /**
     * Only the spinner shows, and the seek bar is marked inactive.
     */
    private fun showBuffering() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressBar, View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.mPauseImageView, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mStartImageView, View.GONE)
        binding.sbProgress.isActivated = false
    }

    private fun showPaused() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressBar, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mPauseImageView, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mStartImageView, View.VISIBLE)
        binding.sbProgress.isActivated = true
    }

    private fun showPlaying() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressBar, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mPauseImageView, View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.mStartImageView, View.GONE)
        binding.sbProgress.isActivated = true
    }

    /**
     * Stopped looks like paused except that the seek bar is marked inactive.
     */
    private fun showStopped() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressBar, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mPauseImageView, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mStartImageView, View.VISIBLE)
        binding.sbProgress.isActivated = false
    }

    private fun bindFileInfo() {
        // Nothing is bound without a file; a missing duration is shown as a zero clock.
        val netFile = topicFile?.file ?: return
        currentFile = FileItem(
            netFile.identifier,
            netFile.duration,
            netFile.name,
            FileSizeUtils.formatFileSize(netFile.size),
            DateUtils2.formatDurationClock(netFile.duration ?: 0L),
            netFile.url,
            null
        )
        setFileName(netFile.name)
        // The size view shows the FileItem's description, or empty text if it is null.
        setFileSize(currentFile?.description ?: "")
    }

    private fun initListeners() {
        binding.mStartImageView.setOnClickListener { onStartClick(it) }
        binding.mPauseImageView.setOnClickListener { onPauseClick(it) }

        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress and max are both in ms, so the label tracks every change, including
                // those set by onAudioChanged.
                val current = DateUtils2.formatMinutesSeconds(progress.toLong())
                val total = DateUtils2.formatMinutesSeconds(seekBar.max.toLong())
                binding.sbProgress.thumb = TextShapeDrawable.builder()
                    .toRectangle()
                    .withHeight(DensityUtils.dpToPx(this@NetMusicActivity, 18))
                    .withWidth(DensityUtils.dpToPx(this@NetMusicActivity, 70))
                    .withFontSize(DensityUtils.spToPx(this@NetMusicActivity, 10))
                    .toRoundRect()
                    .buildRoundRect("$current/$total", ThemeColors.themeColorTone, 50)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The ms position is turned back into a fraction, e.g. 45000 / 180000 = 0.25; a
                // max of 0 would give NaN, so 0 is sent instead.
                seeking = false
                val max = binding.sbProgress.max
                val progress = if (max != 0) {
                    binding.sbProgress.progress.toFloat() / max.toFloat()
                } else {
                    0.0f
                }
                AudioPlayer.seekToProgress(progress)
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })

        // Placeholder label until the first audio event sets the real duration.
        binding.sbProgress.thumb = TextShapeDrawable.builder()
            .toRectangle()
            .withHeight(DensityUtils.dpToPx(this, 18))
            .withWidth(DensityUtils.dpToPx(this, 70))
            .withFontSize(DensityUtils.spToPx(this, 10))
            .toRoundRect()
            .buildRoundRect("00:00/00:00", ThemeColors.themeColorTone, 50)
    }

    private fun onStartClick(view: View) {
        val player = AudioPlayer
        val currentId = player.currentAudio.value?.fileId
        // If the player already holds this file, the button only toggles play and pause instead of
        // rebuilding the queue.
        if (currentId == currentFile?.fileId) {
            player.togglePlayPause()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        playbackStarted = true
        val file = topicFile?.file ?: run {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        // A one-item queue: index 0 and all counts 1; playerDurationMs multiplies duration by 1000
        // while fileDuration keeps the raw value.
        player.saveQueue(listOf(ObAudio().apply {
            fileId = file.id.toLong()
            name = file.name
            size = file.size
            hash = file.hash
            createTime = file.createTime
            index = 0
            playerDurationMs = (file.duration ?: 0L) * 1000
            fileDuration = file.duration ?: 0L
            topicId = topicFile?.topicId ?: 0L
            audioListCount = 1
            indexInTopicAudios = 0
            audiosCountInTopic = 1
            playWhenReady = true
            isNowHandlering = true
        }))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPauseClick(view: View) {
        AudioPlayer.pausePlayer()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initToolbar() {
        binding.mToolbar.setOnBackClickListener { goBack() }
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun initTopicButton() {
        binding.btnViewTopic.setOnClickListener { view ->
            val topicId = topicFile?.topicId
            // Without a topic id the button opens nothing, but the click is still tracked.
            if (topicId != null) {
                TopicActivity.start(view.context, TopicActivity.TopicParam(topicId))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun setFileName(fileName: String) {
        binding.mFileNameTextView.text = fileName
    }

    private fun setFileSize(fileSize: String) {
        binding.mFileSizeTextView.text = fileSize
    }

    /**
     * Carries the topic id and file through BaseActivity.startWithContext into param, where
     * hasAudioFile reads it back.
     */
    private class TopicFileHolder(
        val topicId: Long?,
        val file: File?
    )

    companion object {
        @JvmStatic
        fun start(context: Context, topicId: Long?, file: File) {
            // Wraps the arguments in a TopicFileHolder, the only parameter type hasAudioFile
            // accepts.
            BaseActivity.startWithContext(context, NetMusicActivity::class.java, TopicFileHolder(topicId, file))
        }
    }
}
