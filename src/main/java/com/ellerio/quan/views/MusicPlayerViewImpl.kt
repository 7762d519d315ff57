/*
 * Shows one audio attachment as a row with name, size, duration, a status icon, a loading view and
 * a seek bar. An inner presenter holds the file item, a numeric state and a progress fraction. The
 * observer built in init reads the shared AudioPlayer's current audio, derives state and progress
 * from it, and calls refreshState, which maps the state to play, pause, stop or release on this
 * view. Clicks go through onPlayClick, which either posts a play event or resumes or pauses the
 * player, and a finished seek-bar drag ends in seekTo. The observer is registered on attach and
 * removed on detach.
 */
package com.ellerio.quan.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ellerio.quan.R
import com.ellerio.quan.data.identifier.RemoteFileIdentifier
import com.ellerio.quan.databinding.SubviewMusicPlayerBinding
import com.ellerio.quan.objectbox.entity.ObAudio
import com.ellerio.quan.objectbox.entity.useDurationMs
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.NetworkUtils2
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import app.file.FileItem
import app.group.PlaybackPresenterBase
import app.manager.AudioPlayer
import app.manager.AudioProgress
import app.checkin.MusicPlayerView
import com.google.android.exoplayer2.Player

class MusicPlayerViewImpl @JvmOverloads constructor(
    context: Context,
    isPlayable: Boolean
) : FrameLayout(context, null, 0), MusicPlayerView {

    private val binding = SubviewMusicPlayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Fixed at construction. When false, no click listeners are set and the row is not clickable,
     * but the seek bar and the observer still work.
     */
    private val playable = isPlayable

    /**
     * Public so callers can set the file item and call bindMusicInfo. Its view field points back
     * at this instance.
     */
    val mPresenter = MusicPlayerPresenter()

    /**
     * True while the user's finger is on the seek bar. isPlaying returns it, so refreshState
     * leaves the bar alone during a drag.
     */
    private var tracking: Boolean = false

    /**
     * Last drawable given to the status image; it is null until the first call.
     */
    private var statusResId: Int? = null

    private var audioObserver: Observer<ObAudio?>? = null

    init {
        setupViews()

        ActivityUtils.getActivity(context).also { activity ->
            if (activity is LifecycleOwner) {
                // The observer is added with the hosting activity's lifecycle while this view is
                // attached. If the context is no LifecycleOwner activity, no updates arrive and the
                // view keeps its initial paused look.
                audioObserver = Observer { audio ->
                    val attributes = mPresenter.getMusicAttributes()
                    // Each mismatch here and below (no bound item, no current audio, or a
                    // different file id) resets to state 0, so this row looks paused while another
                    // file plays.
                    if (attributes == null) {
                        mPresenter.state = 0
                        pause()
                        return@Observer
                    }

                    if (audio == null) {
                        mPresenter.state = 0
                        pause()
                        return@Observer
                    }

                    if (attributes.getFileId() != audio.fileId) {
                        mPresenter.state = 0
                        pause()
                        return@Observer
                    }

                    // Example with isStreaming true and no URL request: position 30000 ms of
                    // 120000 ms gives 0.25, and setPlayProgress then sets the bar to 25.
                    val hasCache = AudioPlayer.isStreaming()
                    val position = AudioPlayer.playerPosition
                    val duration = audio.useDurationMs()
                    var progress = position.toFloat() / duration
                    val playbackState = AudioPlayer.playbackState
                    val requesting = audio.isRequestingUrl

                    binding.mMusicDurationTextView.text = DateUtils2.formatDurationClock(duration)

                    // A pending URL request takes precedence and shows 0. When not streaming, the
                    // audio entity's own progress value replaces the player position.
                    progress = if (requesting) 0f else (if (!hasCache) audio.progress else progress)

                    mPresenter.progress = progress

                    // State codes as refreshState uses them: 1 means requesting or buffering and
                    // shows the loading view, 2 means streaming and shows the play icon via
                    // release, and 3 covers the remaining case via play. Code 0 comes only from
                    // the early returns above.
                    var state = 2
                    if (audio.isRequestingUrl) state = 1
                    else if (!hasCache) {
                        if (playbackState == Player.STATE_BUFFERING) state = 1
                        else state = 3
                    }

                    mPresenter.state = state
                    mPresenter.refreshState()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast relies on the activity being a LifecycleOwner, which holds whenever
        // audioObserver is non-null, since init creates it only in that case. LiveData hands an
        // active observer the current value on registration, so a reattached row catches up at
        // once.
        audioObserver?.let { AudioPlayer.currentAudio.observe(ActivityUtils.getActivity(context) as LifecycleOwner, it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the observe call on attach, so a removed row stops reacting to the shared
        // player.
        audioObserver?.let { AudioPlayer.currentAudio.removeObserver(it) }
    }

    private fun setupViews() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Both the switch and the whole row route to onPlayClick; nothing is wired when the row is
        // not playable.
        if (playable) {
            binding.mSwitchView.setOnClickListener {
                mPresenter.onPlayClick()
            }
        }
        if (playable) {
            setOnClickListener {
                mPresenter.onPlayClick()
            }
        }

        binding.mProgressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false

                // Maps the thumb back to a 0..1 fraction, e.g. 40 of max 100 gives 0.4. A max of 0
                // sends 0 instead of dividing.
                val max = binding.mProgressSeekBar.max
                var progress = 0f
                if (max != 0)
                    progress = binding.mProgressSeekBar.progress.toFloat() / max
                mPresenter.seekTo(progress)
            }

        })

        // Starts with the paused look: the bar is reset to 0 and hidden until a state other than 0
        // arrives.
        pause()

        isClickable = playable
    }

    private fun setImageResource(resId: Int) {
        // Skips reloading the drawable when the same one is already shown, since the observer can
        // call this on every update.
        if (statusResId != null && statusResId == resId) return
        statusResId = resId
        binding.mStatusImageView.setImageResource(resId)
    }

    override fun play() {
        ViewUtils.setVisibilityIfChanged(binding.mLoadingView, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mStatusImageView, View.VISIBLE)
        setImageResource(R.drawable.img_group_music_pause)
        binding.mProgressSeekBar.isActivated = true
    }

    /**
     * This is the only state method that zeroes and hides the seek bar.
     */
    override fun pause() {
        ViewUtils.setVisibilityIfChanged(binding.mLoadingView, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mStatusImageView, View.VISIBLE)
        setImageResource(R.drawable.img_group_music_pause)
        binding.mProgressSeekBar.isActivated = false
        binding.mProgressSeekBar.progress = 0
        ViewUtils.setVisibilityIfChanged(binding.mProgressSeekBar, View.INVISIBLE)
    }

    /**
     * Loading look: the spinner replaces the status icon, and the bar is deactivated but keeps its
     * progress.
     */
    override fun stop() {
        ViewUtils.setVisibilityIfChanged(binding.mLoadingView, View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(binding.mStatusImageView, View.GONE)
        binding.mProgressSeekBar.isActivated = false
    }

    /**
     * Used for state 2. It shows the play icon and makes the bar visible and activated again after
     * pause hid it.
     */
    override fun release() {
        ViewUtils.setVisibilityIfChanged(binding.mLoadingView, View.GONE)
        ViewUtils.setVisibilityIfChanged(binding.mStatusImageView, View.VISIBLE)
        setImageResource(R.drawable.img_group_music_play)
        ViewUtils.setVisibilityIfChanged(binding.mProgressSeekBar, View.VISIBLE)
        binding.mProgressSeekBar.isActivated = true
    }

    override fun isPlaying(): Boolean {
        return tracking
    }

    override fun setMusicDurationText(text: String) {
        binding.mMusicDurationTextView.text = text
    }

    override fun setMusicName(name: String) {
        binding.mFileNameTextView.text = name
    }

    override fun setMusicSizeText(text: String) {
        binding.mFileSizeTextView.text = text
    }

    /**
     * Converts the 0..1 fraction to bar units, e.g. 0.375 becomes 37 because toInt truncates.
     */
    override fun setPlayProgress(current: Float) {
        binding.mProgressSeekBar.progress = (current * 100).toInt()
    }

    /**
     * Holds the file item and points its view at the enclosing row. state and progress live in
     * PlaybackPresenterBase and are written by the observer before it calls refreshState.
     */
    inner class MusicPlayerPresenter(musicAttributes: FileItem? = null) : PlaybackPresenterBase() {
        private var attributes: FileItem? = musicAttributes
        private var view: MusicPlayerView? = this@MusicPlayerViewImpl

        private fun postPlayEvent() {
            // Does nothing when there is no item, kind or sourceId; otherwise EventBus subscribers
            // receive an AudioProgress for that id.
            val localFileIdentifier = attributes?.kind?.sourceId ?: return
            EventBus.getDefault().post(AudioProgress(localFileIdentifier))
        }

        /**
         * On Wi-Fi, playback starts at once. Any other connection first asks the user to confirm
         * data use, and with no connection only a toast is shown.
         */
        private fun checkNetworkAndPlay() {
            val mView = view ?: return
            val ctx = mView.context
            if (NetworkUtils2.isWifiConnected(ctx)) {
                postPlayEvent()
                return
            }

            if (NetworkUtils2.isNetworkConnected(ctx)) {
                val dialog = AlertDialogPlus(ctx)
                dialog.setMessage(R.string.warn_user_data_usage)
                dialog.setPositiveButton(R.string.continue_) {
                    postPlayEvent()
                }
                dialog.setNegativeButton(R.string.cancel, null)
                dialog.show()
                return
            }

            ToastUtils2.postShortRes(R.string.no_network_connection)
        }

        override fun refreshState() {
            val vi = view ?: return
            // While the user drags the seek bar, updates are dropped so the thumb does not move
            // under the finger.
            if (vi.isPlaying) {
                return
            }

            // Any state value other than 0 to 3 leaves the view unchanged.
            when (state) {
                0 -> {
                    vi.pause()
                }
                3 -> {
                    vi.setPlayProgress(progress)
                    vi.play()
                }
                2 -> {
                    vi.setPlayProgress(progress)
                    vi.release()
                }
                1 -> {
                    vi.setPlayProgress(progress)
                    vi.stop()
                }
            }
        }

        /**
         * State 0 starts playback only for remote files, through the network check. State 2
         * resumes and state 3 pauses the shared player, while state 1, still loading, ignores
         * clicks.
         */
        fun onPlayClick() {
            when (state) {
                0 -> {
                    val identifier = attributes?.identifier
                    if (identifier is RemoteFileIdentifier)
                        checkNetworkAndPlay()
                }
                2 -> {
                    resumeAudio()
                }
                3 -> {
                    pauseAudio()
                }
            }
        }

        /**
         * Call after setMusicAttributes so the labels show the current item; it then refreshes the
         * state.
         */
        fun bindMusicInfo() {
            val mView = view ?: return
            mView.setMusicName(attributes?.label)
            mView.setMusicDurationText(attributes?.url)
            mView.setMusicSizeText(attributes?.description)
            refreshState()
        }

        fun getMusicAttributes(): FileItem? {
            return attributes
        }

        fun setMusicAttributes(musicAttributes: FileItem?) {
            attributes = musicAttributes
        }

        /**
         * Forwards the 0..1 fraction from the seek bar to the shared player.
         */
        fun seekTo(progress: Float) {
            AudioPlayer.seekToProgress(progress)
        }
    }

}
