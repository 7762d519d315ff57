/*
 * Shows a full-screen player screen for the shared AudioPlayer. It observes the player's speed and
 * current-audio LiveData, and each audio update refreshes the title, subtitle, avatar, seek bar,
 * skip buttons and play/pause buttons. Buttons forward commands to AudioPlayer. The seek bar thumb
 * is redrawn with a position/duration label on every change. A seeking flag, set between touch
 * start and touch stop, keeps incoming updates from moving the bar while the user drags it.
 * Opening and closing both suppress the window transition animation.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import app.manager.AudioPlayer
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.databinding.ActivityAudioPlayerBinding
import com.ellerio.quan.objectbox.entity.ObAudio
import com.ellerio.quan.objectbox.entity.useDurationMs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.views.TextShapeDrawable

/**
 *  其实这个播放界面继承自 BaseActivity 是不大合适，不过可以接受吧。
 */
class AudioPlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityAudioPlayerBinding
    /**
     * True only while the user drags the seek bar; bindAudio leaves progress alone then, so player
     * updates don't fight the finger.
     */
    private var seeking = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }

        /**
         * The transition is cancelled only when ctx is an Activity; any other context keeps the
         * default animation.
         */
        fun launch(ctx: Context) {
            BaseActivity.startWithContext(ctx, AudioPlayerActivity::class.java, 0)
            val activity = ctx as? Activity
            activity?.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Draw the status bar background ourselves with a translucent color
        val window = window
        // statusBarColor only takes effect when translucent status is cleared and system bar
        // backgrounds are drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The literal exceeds Int range, so Kotlin types it as Long; toInt keeps the same 32 ARGB
        // bits.
        window.statusBarColor = 0xCCF9F9F9.toInt()


        initPlaceholder()
        setClickListeners()
        setupSeekBar()
        observeViewModel()
    }

    override fun onBackPressed() {
        close()
    }

    override fun shouldObserveAudio(): Boolean {
        return false
    }

    private fun initPlaceholder() {

    }

    private fun setClickListeners() {
        // An empty listener makes the card clickable, so its taps are handled and do nothing.
        binding.card.setOnClickListener { }
        binding.vBackground.setOnClickListener { close() }
        // Unlike back and background taps, this path releases the player before closing.
        binding.vClose.setOnClickListener {
            AudioPlayer.release()
            close()
        }
        binding.ivNext.setOnClickListener { AudioPlayer.playNext() }
        binding.ivPrevious.setOnClickListener { AudioPlayer.playPrevious() }
        binding.ivPlay.setOnClickListener { AudioPlayer.togglePlayPause() }
        binding.ivPause.setOnClickListener { AudioPlayer.pausePlayer() }
        binding.ivList.setOnClickListener {
            MusicListActivity.showFromContext(it.context)
        }

        binding.ivSort.setOnClickListener {
            SpeedListActivity.open(it.context)
        }

        binding.sdvAvatar.setOnClickListener {
            // The tag holds the topicId set in bindAudio; a missing or non-Long tag, or an id of 0
            // or less, is ignored.
            val topicId = it.tag as? Long ?: return@setOnClickListener
            if (topicId <= 0) return@setOnClickListener
            TopicActivity.start(it.context, TopicActivity.TopicParam(topicId))
        }

        binding.tvTitle.setOnClickListener {
            val topicId = it.tag as? Long ?: return@setOnClickListener
            if (topicId <= 0) return@setOnClickListener
            TopicActivity.start(it.context, TopicActivity.TopicParam(topicId))
        }
    }

    private fun close() {
        finish()
        overridePendingTransition(0, 0)
    }

    // SpeedLabelUpdater is inner class because it needs access to binding.ivSort
    private inner class SpeedLabelUpdater : (Float?) -> Unit {
        /**
         * Only exact matches pick an icon; any other speed, including null, shows the 1x icon.
         */
        override fun invoke(speed: Float?) {
            val icon = when(speed) {
                0.75f -> R.drawable.ic_speed_075x
                1f -> R.drawable.ic_speed_1x
                1.25f -> R.drawable.ic_speed_125x
                1.5f -> R.drawable.ic_speed_150x
                2f -> R.drawable.ic_speed_2x
                else -> R.drawable.ic_speed_1x
            }
            binding.ivSort.setImageResource(icon)
        }
    }

    private fun setupSeekBar() {
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // This runs for both user drags and programmatic updates from bindAudio, so the label
            // always shows progress over max, both formatted by DateUtils2.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val streamingProgress = DateUtils2.formatMinutesSeconds(progress.toLong())
                val streamingDuration = DateUtils2.formatMinutesSeconds(seekBar.max.toLong())
                val timeLabel = "$streamingProgress/$streamingDuration"
                binding.sbProgress.thumb = TextShapeDrawable.builder()
                        .toRectangle()
                        .withHeight(DensityUtils.dpToPx(this@AudioPlayerActivity, 18))
                        .withWidth(DensityUtils.dpToPx(this@AudioPlayerActivity, 70))
                        .withFontSize(DensityUtils.spToPx(this@AudioPlayerActivity, 10))
                        .toRoundRect()
                        .buildRoundRect(timeLabel, ThemeColors.themeColorB, 50)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                val max = binding.sbProgress.max
                // Converts to a 0..1 fraction, e.g. progress 30000 of max 120000 gives 0.25; max 0
                // (no audio) sends 0 instead of the NaN from 0/0.
                val progress = if (max == 0) 0f else binding.sbProgress.progress / max.toFloat()
                AudioPlayer.seekToProgress(progress)
            }
        })
    }

    private fun observeViewModel() {
        AudioPlayer.run {
            // Both observers are tied to this activity's lifecycle.
            getSpeed().observe(this@AudioPlayerActivity, SpeedLabelUpdater())
            currentAudio.observe(this@AudioPlayerActivity) {
                bindAudio(this@AudioPlayerActivity, it)
            }
        }
    }

    private fun bindAudio(activity: AudioPlayerActivity, audio: ObAudio?) {
        // With no current audio the bar resets to 0 of 0 and the play button shows.
        if (audio == null) {
            activity.binding.run {
                sbProgress.progress = 0
                sbProgress.max = 0
                ivPlay.visibility = View.VISIBLE
                ivPause.visibility = View.GONE
            }
            return
        }

        val audioPlayer = AudioPlayer
        val isStreaming = audioPlayer.isStreaming()
        val currentPosition = audioPlayer.playerPosition
        val duration = audio.useDurationMs()
        // Max is set before progress so the new position isn't clamped to the previous track's
        // max.
        activity.binding.sbProgress.max = duration.toInt()

        val isObtainingUrl = audio.isRequestingUrl

        activity.binding.run {
            tvTitle.text = audio.name
            tvTitle.tag = audio.topicId
            tvSubTitle.text = audio.groupName
            sdvAvatar.setImageURI(audio.ownerAvatarUrl)
            sdvAvatar.tag = audio.topicId
            // Progress is 0 while the URL is being requested, the player position while streaming,
            // and otherwise the stored fraction times max, e.g. 0.5 × 200000 = 100000.
            if (!activity.seeking) {
                sbProgress.progress = if (isObtainingUrl) {
                    0
                } else {
                    if (isStreaming) {
                        currentPosition.toInt()
                    } else {
                        (audio.progress * binding.sbProgress.max).toInt()
                    }
                }
            }
        }

        activity.binding.run {
            // Previous is disabled at index 0; next is disabled when index + 1 equals
            // audioListCount, the last item.
            ivPrevious.isEnabled = audio.index != 0
            ivNext.isEnabled = audio.index + 1 != audio.audioListCount
        }

        activity.binding.run {
            // Pause shows while streaming and play otherwise, so exactly one of the two is
            // visible.
            ivPlay.visibility = if (isStreaming) View.GONE else View.VISIBLE
            ivPause.visibility = if (isStreaming) View.VISIBLE else View.GONE
        }
    }

}
