/*
 * A now-playing panel that shows the title, subtitle, avatar, playlist position, elapsed and total
 * time, and a seek bar. It turns close, previous, play/pause, next and seek-drag gestures into
 * PlayerPanelActionListener calls. Play state lives in which of v_play and v_pause is visible, and
 * a tracking flag suppresses progress updates from code while the user drags. The index and count
 * set by the host only drive the arrow buttons and are echoed back in onPrevious and onNext. The
 * title's maximum width is capped from the on-screen position of the count text, recomputed after
 * layout.
 */
package com.ellerio.quan.audio.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import com.ellerio.quan.R
import com.ellerio.quan.views.ResizeableSimpleDraweeView
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ViewUtils

/**
 * Only two-argument constructors exist, so the panel can be built from XML or with an explicit
 * AttributeSet, but not from a Context alone.
 */
class PlayerPanelView : FrameLayout {
    private var index = 0
    private var count = 0
    private var tracking = false
    /**
     * Holds the last registered layout listener so that the next updateTitleWidth call can remove
     * it before adding another.
     */
    private var titleWidthListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    interface PlayerPanelActionListener {
        // 播放后一个
        fun onNext(view: PlayerPanelView, index: Int, count: Int)
        // 关闭
        fun onClose(view: PlayerPanelView)
        // 点击播放或者暂停按钮
        fun onPlayOrPause(view: PlayerPanelView, isPaused: Boolean)
        // 播放前一个
        fun onPrevious(view: PlayerPanelView, index: Int, count: Int)
        // 拖动进度
        fun onSeek(view: PlayerPanelView, progress: Float)
    }

    var mOnActionListener:PlayerPanelActionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_player_panel_view, this)
        // One listener serves all four buttons and dispatches by identity against the views looked
        // up by id. Inside the lambda, both `this` and `this@PlayerPanelView` are the panel
        // itself.
        val listener = OnClickListener { v: View ->
            if (v === findViewById<View>(R.id.v_close)) {
                mOnActionListener?.onClose(this@PlayerPanelView)
            } else if(v === findViewById<View>(R.id.v_previous)) {
                mOnActionListener?.onPrevious(this, index, count)
            } else if(v === findViewById<View>(R.id.v_play_or_pause)) {
                // This reports from isPaused() whether the play button shows at the moment of the tap.
                mOnActionListener?.onPlayOrPause(this@PlayerPanelView, isPaused())
            } else if(v === findViewById<View>(R.id.v_next)) {
                mOnActionListener?.onNext(this@PlayerPanelView, index, count)
            }
        }
        findViewById<View>(R.id.v_close).setOnClickListener(listener)
        findViewById<View>(R.id.v_previous).setOnClickListener(listener)
        findViewById<View>(R.id.v_play_or_pause).setOnClickListener(listener)
        findViewById<View>(R.id.v_next).setOnClickListener(listener)
        findViewById<SeekBar>(R.id.sb_progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mOnActionListener?.onSeek(this@PlayerPanelView, this@PlayerPanelView.seekBarProgress)
                tracking = false
            }
        })
        // The defaults mirror an empty playlist: index 0 of 0 hides the count text and disables
        // both arrows. Both times read zero and the play button shows.
        setTitle("")
        setSubTitle("")
        setIndexAndCount(0, 0)
        setDurationText(0, 0)
        seekBarProgress = 0f
        setPlaying(false)
        updateTitleWidth()
    }

    /**
     * Paused means the play button is visible, so this stays true after init until
     * setPlaying(true) is called.
     */
    fun isPaused(): Boolean {
        return findViewById<View>(R.id.v_play).visibility == View.VISIBLE
    }

    /**
     * Index 2 of 5 shows " - (3/5)" and enables both arrows, while index 4 of 5 disables next. A
     * count of 1 hides the count text and disables both arrows. updateTitleWidth runs so its
     * layout listener recomputes the cap after the count text changes.
     */
    fun setIndexAndCount(index: Int, count: Int) {
        this.index = index
        this.count = count
        updateTitleWidth()
        if (this.count > 1) {
            ViewUtils.setVisibilityIfChanged(findViewById<TextView>(R.id.tv_count_progress), View.VISIBLE)
            findViewById<TextView>(R.id.tv_count_progress).text = " - ("+(this.index+1)+"/"+this.count+")"
        } else {
            ViewUtils.setVisibilityIfChanged(findViewById<TextView>(R.id.tv_count_progress), View.GONE)
        }
        ViewUtils.setEnabledIfChanged(findViewById<View>(R.id.v_previous), this.index>0)
        ViewUtils.setEnabledIfChanged(findViewById<View>(R.id.iv_previous), this.index>0)
        ViewUtils.setEnabledIfChanged(findViewById<View>(R.id.v_next), this.index<this.count-1)
        ViewUtils.setEnabledIfChanged(findViewById<View>(R.id.iv_next), this.index<this.count-1)
    }

    /**
     * Uses the same fraction-of-max scheme as the item view, but the setter passes the product
     * straight to the SeekBar without clamping. For example, 0.5 on a max of 1000 gives 500.
     */
    var seekBarProgress: Float
        get() = findViewById<SeekBar>(R.id.sb_progress).progress
            .toFloat() / findViewById<SeekBar>(R.id.sb_progress).max.toFloat()
        set(progress) {
            if (tracking) {
                return
            }
            findViewById<SeekBar>(R.id.sb_progress).progress =
                (progress * findViewById<SeekBar>(R.id.sb_progress).max).toInt()
        }

    /**
     * Both times are formatted by DateUtils2 and shown as given; nothing here ties them to
     * seekBarProgress.
     */
    fun setDurationText(currentDuration: Long, totalDuration: Long) {
        findViewById<TextView>(R.id.tv_current_duration).text = DateUtils2.formatMinutesSeconds(currentDuration)
        findViewById<TextView>(R.id.tv_total_duration).text = DateUtils2.formatMinutesSeconds(totalDuration)
    }

    fun setAvatarUrl(url: String) {
        findViewById<ResizeableSimpleDraweeView>(R.id.sdv_avatar).setImageURI(url)
    }

    /**
     * v_play and v_pause are always set opposite to each other, so isPaused reflects the last
     * setPlaying call.
     */
    fun setPlaying(isPlaying: Boolean) {
        ViewUtils.setVisibilityIfChanged(findViewById<View>(R.id.v_play), if (isPlaying) View.INVISIBLE else View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(findViewById<View>(R.id.v_pause), if (isPlaying) View.VISIBLE else View.INVISIBLE)
    }

    fun setSubTitle(subTitle: String) {
        findViewById<TextView>(R.id.tv_sub_title).text = subTitle
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    // 按数量文本与其父布局的位置限制标题最大宽度；尺寸未就绪时等布局完成后再计算
    private fun updateTitleWidth() {
        // This path runs only when the count text and its parent are measured, so during init it
        // is skipped and the listener does the work. The cap is the distance from the count text's
        // left edge to its parent's right edge on screen. For example, a parent right edge at 1080
        // and a count text left edge at 700 give a max width of 380 px.
        if (findViewById<View>(R.id.tv_count_progress).width > 0 && findViewById<View>(R.id.tv_count_progress).height > 0
            && (findViewById<View>(R.id.tv_count_progress).parent as View).width > 0 && (findViewById<View>(R.id.tv_count_progress).parent as View).height > 0
        ) {
            val pp: Point = ViewUtils.getRightBottomOnScreen(findViewById<View>(R.id.tv_count_progress).parent as View)
            val cp: Point = ViewUtils.getLeftTopOnScreen(findViewById<View>(R.id.tv_count_progress))
            val maxWidth = pp.x - cp.x
            findViewById<TextView>(R.id.tv_title).setMaxWidth(maxWidth)
        }
        // A listener is registered on every call, replacing the previous one, even when the width
        // was already set above. Each one removes itself after its first pass with measured sizes.
        titleWidthListener?.let { findViewById<TextView>(R.id.tv_count_progress).viewTreeObserver.removeOnGlobalLayoutListener(it) }
        findViewById<TextView>(R.id.tv_count_progress).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes that run before both views have a size leave the listener in
                    // place to try again on the next pass.
                    if (findViewById<View>(R.id.tv_count_progress).width <= 0 ||
                        findViewById<View>(R.id.tv_count_progress).height <= 0 ||
                        (findViewById<View>(R.id.tv_count_progress).parent as View).width <= 0 ||
                        (findViewById<View>(R.id.tv_count_progress).parent as View).height <= 0) {
                        return
                    }
                    val pp: Point = ViewUtils.getRightBottomOnScreen(findViewById<View>(R.id.tv_count_progress).parent as View)
                    val cp: Point = ViewUtils.getLeftTopOnScreen(findViewById<View>(R.id.tv_count_progress))
                    val maxWidth = pp.x - cp.x
                    findViewById<TextView>(R.id.tv_title).setMaxWidth(maxWidth)
                    findViewById<TextView>(R.id.tv_count_progress)
                        .viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            }.also { titleWidthListener = it })
    }
}
