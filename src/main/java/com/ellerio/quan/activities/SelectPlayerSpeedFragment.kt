/*
 * Shows a bottom sheet with four playback speeds, highlights the speed passed in, and reports a
 * tapped option to the caller's callback. Every click, including close, dismisses the sheet, and
 * only the option clicks call the callback.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellerio.quan.databinding.FragmentSpeedListBinding

class SelectPlayerSpeedFragment(
    private val speed: Speed,
    private val onSpeedSelected: ((Speed) -> Unit)
) : BottomSheetDialogFragment() {

    // The system re-creates a shown sheet through this constructor after a rotation or a process
    // restore. The caller's speed and callback are gone then, so onCreate closes the sheet.
    constructor() : this(Speed.SPEED_100, {})

    /**
     * Each constant holds its multiplier as a Float, which fromSpeed uses to map a raw value back
     * to a constant.
     */
    enum class Speed(val speed: Float) {
        SPEED_050(0.5f),
        SPEED_100(1.0f),
        SPEED_150(1.5f),
        SPEED_200(2.0f);

        companion object {
            /**
             * Matching uses exact Float equality, so a null or unlisted value such as 1.25f falls
             * back to SPEED_100.
             */
            fun fromSpeed(speed: Float?): Speed {
                return values().firstOrNull { it.speed == speed } ?: SPEED_100
            }
        }
    }

    private lateinit var views: FragmentSpeedListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the sheet was re-created, not opened by a caller.
        if (savedInstanceState != null) {
            close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding only exists from here on, so setupClicks and nowSpeedSelected must run after
        // this.
        views = FragmentSpeedListBinding.inflate(layoutInflater)
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClicks()
        nowSpeedSelected(speed)
    }

    // The selected speed is highlighted, the others use the normal text color
    private fun nowSpeedSelected(speed: Speed) {
        views.tv050.setTextColor(if (speed == Speed.SPEED_050) 0xFF16B998.toInt() else 0xFF4D4D4D.toInt())
        views.tv10.setTextColor(if (speed == Speed.SPEED_100) 0xFF16B998.toInt() else 0xFF4D4D4D.toInt())
        views.tv150.setTextColor(if (speed == Speed.SPEED_150) 0xFF16B998.toInt() else 0xFF4D4D4D.toInt())
        views.tv20.setTextColor(if (speed == Speed.SPEED_200) 0xFF16B998.toInt() else 0xFF4D4D4D.toInt())
    }

    private fun setupClicks() {
        // Close only dismisses the sheet and never calls the callback, so the caller's current
        // speed is kept.
        views.tvClose.setOnClickListener {
            close()
        }
        views.tv050.setOnClickListener {
            // The callback runs before the dismissal, while the fragment is still attached.
            onSpeedSelected(Speed.SPEED_050)
            close()
        }
        views.tv10.setOnClickListener {
            onSpeedSelected(Speed.SPEED_100)
            close()
        }
        views.tv150.setOnClickListener {
            onSpeedSelected(Speed.SPEED_150)
            close()
        }
        views.tv20.setOnClickListener {
            onSpeedSelected(Speed.SPEED_200)
            close()
        }
    }

    private fun close() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }
}
