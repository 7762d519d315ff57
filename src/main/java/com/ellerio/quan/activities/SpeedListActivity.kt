/*
 * Shows five playback speeds, highlights the one that matches the player's current speed, and
 * applies the tapped speed before closing. onCreate inflates the layout, colours the status bar,
 * starts observing the speed LiveData and wires the click handlers. A speed tap, a close or
 * background tap, and the back button all end in close, which finishes the screen without a
 * transition animation. open launches the screen, also without an animation when the caller is an
 * Activity.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.databinding.ActivitySpeedListBinding
import app.manager.AudioPlayer

class SpeedListActivity : BaseActivity() {

    private lateinit var binding: ActivitySpeedListBinding

    override fun shouldObserveAudio(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clearing the translucent flag and enabling system bar backgrounds lets the
        // statusBarColor set below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window.statusBarColor = -0x33060607.toInt()

        observeSpeed()
        bindClickListeners()
    }

    override fun onBackPressed() {
        close()
    }

    private fun observeSpeed() {
        val speedLiveData = AudioPlayer.getSpeed()
        // Observing with this activity as lifecycle owner delivers the current speed once the
        // screen starts, and every later change until it is destroyed, so the highlight also
        // follows speed changes made elsewhere.
        speedLiveData.observe(this, Observer {
            setSpeedHighlight(it)
        })
    }

    // Highlights the entry matching the current playback speed.
    private fun setSpeedHighlight(speed: Float) {
        // Each check is exact float equality, which matches because the click handlers pass these
        // same literals. For example, 1.25f gives tv125 the highlight colour and the other four
        // the default colour. A speed outside the five values leaves every entry in the default
        // colour.
        binding.tv075.setTextColor(if (speed == 0.75f) -0xe94668L.toInt() else -0xb2b2b3L.toInt())
        binding.tv10.setTextColor(if (speed == 1f) -0xe94668L.toInt() else -0xb2b2b3L.toInt())
        binding.tv125.setTextColor(if (speed == 1.25f) -0xe94668L.toInt() else -0xb2b2b3L.toInt())
        binding.tv150.setTextColor(if (speed == 1.5f) -0xe94668L.toInt() else -0xb2b2b3L.toInt())
        binding.tv20.setTextColor(if (speed == 2f) -0xe94668L.toInt() else -0xb2b2b3L.toInt())
    }

    private fun bindClickListeners() {
        // Tapping the close text or the background dismisses the screen without changing the
        // speed.
        binding.tvClose.setOnClickListener(this::onCloseClick)
        binding.vBackground.setOnClickListener(this::onBackgroundClick)

        binding.tv075.setOnClickListener(this::onSpeed075Click)
        binding.tv10.setOnClickListener(this::onSpeed10Click)
        binding.tv125.setOnClickListener(this::onSpeed125Click)
        binding.tv150.setOnClickListener(this::onSpeed150Click)
        binding.tv20.setOnClickListener(this::onSpeed20Click)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackgroundClick(view: View) {
        close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSpeed075Click(view: View) {
        // Every speed handler keeps the same order: set the speed, close the screen, then report
        // the click to trackViewOnClick.
        AudioPlayer.setPlaybackSpeed(0.75f)
        close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSpeed10Click(view: View) {
        AudioPlayer.setPlaybackSpeed(1.0f)
        close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSpeed125Click(view: View) {
        AudioPlayer.setPlaybackSpeed(1.25f)
        close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSpeed150Click(view: View) {
        AudioPlayer.setPlaybackSpeed(1.5f)
        close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSpeed20Click(view: View) {
        AudioPlayer.setPlaybackSpeed(2.0f)
        close()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun close() {
        // Calling overridePendingTransition(0, 0) right after finish replaces the exit animation
        // with none.
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            open(context)
        }

        @JvmStatic
        fun open(ctx: Context) {
            BaseActivity.startWithContext(ctx, SpeedListActivity::class.java, 0)
            (ctx as? Activity)?.overridePendingTransition(0, 0)
        }
    }
}
