/*
 * Inflates the rating dialog layout into this frame and forwards taps on its cancel and confirm
 * texts to an optional RatingListener. The listener is called first, then the Sensors Data tracker
 * records the click.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.databinding.DialogRatingBinding

class DialogRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = DialogRatingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null, taps are still tracked but nothing else happens.
     */
    var listener: RatingListener? = null

    init {
        binding.tvCancel.setOnClickListener { view ->
            listener?.cancel()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.tvConfirm.setOnClickListener { view ->
            listener?.confirm()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    interface RatingListener {
        fun cancel()
        fun confirm()
    }
}
