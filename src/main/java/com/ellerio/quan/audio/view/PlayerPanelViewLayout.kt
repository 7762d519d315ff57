/*
 * A drawer wrapper that hosts a PlayerPanelView over a v_root backdrop and a v_handler tab,
 * showing and hiding panel and backdrop together with fades. Whether the drawer is open is read
 * from the panel's visibility. Tapping the backdrop or the panel's close button hides it and
 * reveals the handle. Tapping the handle toggles the drawer, and opening it hides the handle
 * again. The panel's other actions reach PlayerPanelListener but do nothing there.
 */
package com.ellerio.quan.audio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ellerio.quan.R
import com.ellerio.quan.utils.ViewAnimations

/**
 * 仅用于处理抽屉效果
 */
class PlayerPanelViewLayout : FrameLayout {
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
        LayoutInflater.from(context).inflate(R.layout.layout_player_panel_view_layout, this)
        // This replaces any listener on the inner panel. If a caller later sets mOnActionListener
        // on that panel, its close button no longer hides the drawer.
        findViewById<PlayerPanelView>(R.id.v_player_panel).mOnActionListener = PlayerPanelListener()
        findViewById<FrameLayout>(R.id.v_root).setOnClickListener { v: View? ->
            updatePanel(
                this@PlayerPanelViewLayout,
                true
            )
        }
        findViewById<FrameLayout>(R.id.v_handler).setOnClickListener { v: View? ->
            if (isPanelShown()) {
                updatePanel(this@PlayerPanelViewLayout, true)
            } else {
                updatePanel(this@PlayerPanelViewLayout, false)
            }
        }
    }

    private fun isPanelShown(): Boolean {
        return findViewById<PlayerPanelView>(R.id.v_player_panel).visibility == View.VISIBLE
    }

    /**
     * With hide = true, the drawer fades out only when both the panel and the backdrop are
     * visible, and the handle is left showing. With hide = false, the drawer is shown with the
     * handle hidden. Every caller passes this layout as view.
     */
    private fun updatePanel(view: PlayerPanelViewLayout, hide: Boolean) {
        if (hide) {
            if (view.findViewById<PlayerPanelView>(R.id.v_player_panel).visibility == View.VISIBLE
                && view.findViewById<FrameLayout>(R.id.v_root).visibility == View.VISIBLE
            ) {
                hidePanel(view, true)
            }
        } else {
            showPanel(view, false)
        }
    }

    private fun showPanel(view: PlayerPanelViewLayout, showHandler: Boolean) {
        // Returns early when the drawer is already fully open, so repeated opens do not restart
        // the fade-in.
        if (view.findViewById<PlayerPanelView>(R.id.v_player_panel).visibility == View.VISIBLE
            && view.findViewById<FrameLayout>(R.id.v_root).visibility == View.VISIBLE
        ) {
            return
        }
        view.findViewById<PlayerPanelView>(R.id.v_player_panel).visibility = View.VISIBLE
        view.findViewById<FrameLayout>(R.id.v_root).visibility = View.VISIBLE
        ViewAnimations.fadeIn(view.findViewById<PlayerPanelView>(R.id.v_player_panel))
        ViewAnimations.fadeIn(view.findViewById<FrameLayout>(R.id.v_root))
        view.setShowPlayerHandle(showHandler)
    }

    /**
     * Unlike showPanel, this sets no visibility itself. Whatever the views end up as after hiding
     * is left to ViewAnimations.fadeOut.
     */
    private fun hidePanel(view: PlayerPanelViewLayout, showHandler: Boolean) {
        ViewAnimations.fadeOut(view.findViewById<PlayerPanelView>(R.id.v_player_panel))
        ViewAnimations.fadeOut(view.findViewById<FrameLayout>(R.id.v_root))
        view.setShowPlayerHandle(showHandler)
    }

    /**
     * The handle uses GONE rather than INVISIBLE, so when hidden it takes up no space.
     */
    fun setShowPlayerHandle(showPlayerHandle: Boolean) {
        findViewById<FrameLayout>(R.id.v_handler).visibility =
            if (showPlayerHandle) View.VISIBLE else View.GONE
    }

    private inner class PlayerPanelListener : PlayerPanelView.PlayerPanelActionListener {
        override fun onClose(view: PlayerPanelView) {
            updatePanel(this@PlayerPanelViewLayout, hide = true)
        }

        override fun onNext(view: PlayerPanelView, index: Int, count: Int) {

        }

        override fun onPlayOrPause(view: PlayerPanelView, isPaused: Boolean) {

        }

        override fun onPrevious(view: PlayerPanelView, index: Int, count: Int) {

        }

        override fun onSeek(view: PlayerPanelView, progress: Float) {

        }
    }
}
