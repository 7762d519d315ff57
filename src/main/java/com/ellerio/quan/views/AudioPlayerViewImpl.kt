/*
 * Drives one audio item's playback controls (an action button, a loading spinner, a seek bar and a
 * duration label) from two sources: a bound RewardPresenter and the shared AudioPlayer's
 * current-audio LiveData. The observer reads the bound presenter's model to find the voice id this
 * view owns. With no presenter bound, every update just resets the view to its idle look. When the
 * current audio matches that id, the observer pushes progress to the seek bar and a numeric state
 * back to the presenter. While the user drags the seek bar, isTrackingTouch suppresses both, and
 * releasing it reports a 0..1 fraction to the presenter.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import app.checkin.AudioPlayView
import app.checkin.RewardPresenter
import app.checkin.TopicRewardPresenter
import app.file.TopicViewAttributes
import app.group.PlaybackPresenterBase
import app.manager.AudioPlayer
import com.ellerio.quan.databinding.SubviewAudioPlayerBinding
import com.ellerio.quan.objectbox.entity.useDurationMs
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ViewUtils
import com.google.android.exoplayer2.Player

class AudioPlayerViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), AudioPlayView {

    /**
     * Inflated with attachToParent true, so the layout's children are added straight into this
     * FrameLayout.
     */
    private val binding: SubviewAudioPlayerBinding = SubviewAudioPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private var presenter: RewardPresenter? = null

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so player updates never move
     * the thumb out from under the user's finger.
     */
    private var isTrackingTouch: Boolean = false

    private val actionClickListener: OnClickListener = OnClickListener { v ->
        presenter?.onRewardClick()
    }

    init {
        setOnClickListener { v ->
        }

        observeAudioChanges()
        binding.mActionButton.setOnClickListener(actionClickListener)
        setupSeekBar()
        // Starts in the idle look: spinner hidden, button shown, progress at 0.
        show()
    }

    /**
     * The only state method that also rewinds the seek bar to 0; the observer calls it whenever
     * this view's audio is not the current one.
     */
    override fun show() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressLoading, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mActionButton, View.VISIBLE)
        binding.mProgress.progress = 0
        binding.mActionButton.setActivated(false)
        binding.mProgress.setActivated(true)
    }

    /**
     * Differs from play only in activating the action button, and it keeps the current progress.
     */
    override fun hide() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressLoading, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mActionButton, View.VISIBLE)
        binding.mActionButton.setActivated(true)
        binding.mProgress.setActivated(true)
    }

    override fun play() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressLoading, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mActionButton, View.VISIBLE)
        binding.mActionButton.setActivated(false)
        binding.mProgress.setActivated(true)
    }

    /**
     * Swaps the button for the spinner and deactivates the seek bar; the button's activated flag
     * is left as it was.
     */
    override fun setLoadingStatus() {
        ViewUtils.setVisibilityIfChanged(binding.mProgressLoading, View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.mActionButton, View.GONE)
        binding.mProgress.setActivated(false)
    }

    override fun setProgress(progress: Float) {
        if (isTrackingTouch) {
            return
        }
        // Scales a 0..1 fraction to the bar's range and truncates, e.g. 0.257 with max 100 gives
        // 25.
        binding.mProgress.progress = (progress * binding.mProgress.max).toInt()
    }

    override fun getPresenter(): RewardPresenter? {
        return this.presenter;
    }

    private fun observeAudioChanges() {
        // Without an activity that is a LifecycleOwner no observer is registered, so the view
        // keeps its initial look; otherwise the observer lives as long as that activity, not this
        // view.
        val lifecycleOwner: LifecycleOwner = ActivityUtils.getActivity(getContext()) as? LifecycleOwner ?: return
        AudioPlayer.currentAudio.observe(lifecycleOwner) { audio ->
            if (isTrackingTouch) {
                return@observe
            }

            val presenterValue = presenter
            // The voice id comes from the presenter's model, so an unbound presenter or missing
            // rewardInfo ends in show().
            val topicRewardPresenter: TopicRewardPresenter? = presenterValue?.model as TopicRewardPresenter?
            val voiceAttributes: TopicViewAttributes.VoiceAttributes? = topicRewardPresenter?.rewardInfo
            if (voiceAttributes == null) {
                // 该audio view的数据是空的
                show()
                return@observe
            }

            val audioPlayerUuid = voiceAttributes.voiceId

            if (audio == null) {
                show()
                return@observe
            } else if (audio.fileId != audioPlayerUuid) {
                show()
                return@observe
            }

            // Presenters that are not PlaybackPresenterBase stop here, before any progress or
            // state is pushed.
            val playbackPresenter = this.presenter as? PlaybackPresenterBase ?: return@observe

            // 就是该audio playerView的音频
            val audioPlayer = AudioPlayer
            val streaming: Boolean = audioPlayer.isStreaming()
            // Live position over duration, e.g. 30000 ms of 120000 ms gives 0.25; this value is
            // kept only while streaming.
            var progress: Float = audioPlayer.playerPosition.toFloat() / audio.useDurationMs()

            val playbackState = audioPlayer.playbackState

            // While the URL is being requested the bar shows 0; when not streaming it shows the
            // audio's stored progress instead.
            if (audio.isRequestingUrl) {
                progress = 0F
            } else if (!streaming) {
                progress = audio.progress
            }

            setProgress(progress)

            // 请求地址时为1，流式播放时为2，否则播放器状态为2时为1，其余为3
            val state = if (audio.isRequestingUrl) {
                1
            } else if (streaming) {
                2
            } else {
                if (playbackState == Player.STATE_BUFFERING) {
                    1
                } else {
                    3
                }
            }

            // The state is assigned before refreshState so the presenter redraws with the new
            // value.
            playbackPresenter.state = state
            playbackPresenter.refreshState()
        }
    }

    private fun setupSeekBar() {
        val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = true
            }

            // Converts the released thumb back to a fraction, e.g. 40 of max 100 gives 0.4; a max
            // of 0 sends 0 instead of dividing by zero.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = false
                val total = binding.mProgress.getMax()
                var progress = 0F
                if (total != 0) {
                    progress = binding.mProgress.progress.toFloat() / total
                }
                presenter?.setRewardProgress(progress)
            }
        }
        binding.mProgress.setOnSeekBarChangeListener(onSeekBarChangeListener)
    }

    override fun bindPresenter(presenter: RewardPresenter) {
        this.presenter = presenter
    }

    override fun setDurationText(duration: String) {
        binding.mTvTime.setText(duration)
    }

    /**
     * After unbinding, clicks and seeks do nothing and the observer falls through to show().
     */
    override fun unbindPresenter() {
        this.presenter = null
    }

    fun pausePlayback() {
        presenter?.showRewardDialog()
    }
}
