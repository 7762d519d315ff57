/*
 * A list row for one audio track that keeps its playback state in its child views rather than in
 * fields. The visible icon among pause, play and loading is the status, and the seek bar position
 * is the progress. The host pushes track info, status and progress in through the setters. Taps
 * and finished drags go back out through MusicItemActionListener. A tracking flag, set while the
 * user drags, makes progress updates from code no-ops until the drag ends and onSeek fires.
 */
package com.ellerio.quan.audio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.ellerio.quan.R
import com.ellerio.quan.utils.FileSizeUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ViewUtils

/**
 * 音乐条目视图：展示标题、文件大小、时长、播放状态和进度条
 */
class MusicItemView : FrameLayout {

    interface MusicItemActionListener {
        // 拖动进度结束
        fun onSeek(view: MusicItemView, progress: Float)
        // 点击播放或暂停按钮
        fun onPlayOrPause(view: MusicItemView, showStatus: ShowStatus)
    }

    private var tracking = false
    var mOnActionListener: MusicItemActionListener? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The layout must be inflated into this view before any findViewById below, because every
        // accessor looks its child up by id on each call.
        LayoutInflater.from(context).inflate(R.layout.layout_music_item_view, this)
        findViewById<FrameLayout>(R.id.v_play_or_pause).setOnClickListener {
            val showStatus: ShowStatus = this.showStatus
            // Taps during LOADING are dropped, so the listener only ever receives PLAYING or
            // PAUSE, which is the state shown before the tap.
            if (showStatus == ShowStatus.PLAYING || showStatus == ShowStatus.PAUSE) {
                mOnActionListener?.onPlayOrPause(this, showStatus)
            }
        }
        findViewById<SeekBar>(R.id.sb_progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The listener is called before tracking is cleared, so a progress update made
                // from inside onSeek is still ignored.
                mOnActionListener?.onSeek(this@MusicItemView, this@MusicItemView.seekBarProgress)
                tracking = false
            }
        })
        // Defaults are an empty title, size 0, and duration 0, which hides the duration text.
        // Progress starts at 0 with the seek bar hidden, the play icon shows, and the controls are
        // enabled.
        bindTrackInfo("", 0L, 0L)
        seekBarProgress = 0f
        setShowSeekBar(false)
        showStatus = ShowStatus.PAUSE
        setOnlyPreview(false)
    }

    fun bindTrackInfo(name: String, size: Long, duration: Long) {
        findViewById<TextView>(R.id.tv_title).text = name
        findViewById<TextView>(R.id.tv_file_size).text = FileSizeUtils.formatFileSize(size)
        findViewById<TextView>(R.id.tv_duration).text = DateUtils2.formatMinutesSeconds(duration)
        ViewUtils.setVisibilityIfChanged(findViewById<TextView>(R.id.tv_duration), if (duration == 0L) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Preview mode disables both the play/pause area and the seek bar, so neither a tap nor a drag
     * reaches the listener.
     */
    fun setOnlyPreview(onlyPreview: Boolean) {
        ViewUtils.setEnabledIfChanged(findViewById<FrameLayout>(R.id.v_play_or_pause), !onlyPreview)
        ViewUtils.setEnabledIfChanged(findViewById<SeekBar>(R.id.sb_progress), !onlyPreview)
    }

    fun setShowSeekBar(show: Boolean) {
        ViewUtils.setVisibilityIfChanged(findViewById<SeekBar>(R.id.sb_progress), if (show) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * The getter reads back what the setter wrote. A visible pause icon means PLAYING and a
     * visible play icon means PAUSE. Neither means LOADING, which the setter produces by hiding
     * both icons.
     */
    var showStatus: ShowStatus
        get() {
            if (findViewById<ImageView>(R.id.iv_pause).visibility == View.VISIBLE) {
                return ShowStatus.PLAYING
            }
            return if (findViewById<ImageView>(R.id.iv_play).visibility == View.VISIBLE) {
                ShowStatus.PAUSE
            } else ShowStatus.LOADING
        }
        set(status) {
            ViewUtils.setVisibilityIfChanged(findViewById<ImageView>(R.id.iv_pause), if (status == ShowStatus.PLAYING) View.VISIBLE else View.INVISIBLE)
            ViewUtils.setVisibilityIfChanged(findViewById<ImageView>(R.id.iv_play), if (status == ShowStatus.PAUSE) View.VISIBLE else View.INVISIBLE)
            ViewUtils.setVisibilityIfChanged(findViewById<ProgressBar>(R.id.pb_loading), if (status == ShowStatus.LOADING) View.VISIBLE else View.GONE)
        }

    /**
     * Progress is a fraction of the bar's max. Setting 0.37 on a bar with max 100 stores 37. A
     * value of 1.5 is clamped to 1 and stores 100, and -0.2 stores 0. Reading back gives 37/100 =
     * 0.37, after truncation by the Int conversion.
     */
    var seekBarProgress: Float
        get() = findViewById<SeekBar>(R.id.sb_progress).progress.toFloat() / findViewById<SeekBar>(R.id.sb_progress).max.toFloat()
        set(progress) {
            if (tracking) {
                return
            }
            var p = progress
            if (p < 0) {
                p = 0f
            } else if (p > 1) {
                p = 1f
            }
            findViewById<SeekBar>(R.id.sb_progress).progress = (p * findViewById<SeekBar>(R.id.sb_progress).max).toInt()
        }

    enum class ShowStatus {
        LOADING, PLAYING, PAUSE
    }
}
