/*
 * Animates a WaveView as a water fill: updateWaterLevel records a level ratio, and each
 * refreshWave builds a fresh animator set that raises the water from 0 to that level while the
 * wave shifts and its amplitude swells and ebbs with no end. The nested animator owns the one live
 * set, and stopAnimation ends it. refreshWave does nothing until updateWaterLevel has run once.
 */
package com.ellerio.quan.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveHelperView extends WaveView {
    private WaveAnimator waveAnimator;
    private boolean levelInitialized;

    public WaveHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WaveHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        waveAnimator = new WaveAnimator(this);
        setWaveColor(654311423, 1291845631);
    }

    public void updateWaterLevel(float waterRatio) {
        // When animated, the water always rises from 0 to the given ratio. refreshWave rebuilds
        // the range from the view's level, so the ratio becomes that level too.
        waveAnimator.setRange(0, waterRatio);
        setWaterLevelRatio(waterRatio);
        levelInitialized = true;
        refreshWave();
    }

    public void refreshWave() {
        // Returning here also skips startAnimation, so an early refresh does not switch the wave
        // to shown.
        if (!levelInitialized) return;
        waveAnimator.setRange(0, getWaterLevelRatio());
        waveAnimator.startAnimation();
    }

    /**
     * Holds at most one AnimatorSet at a time; setRange replaces it and startAnimation starts the
     * one built last.
     */
    private static class WaveAnimator {
        private AnimatorSet animatorSet;
        private WaveView waveView;

        public WaveAnimator(WaveView waveView) {
            this.waveView = waveView;
        }

        /**
         * Each ObjectAnimator drives a view property by name, so the view must have the matching
         * setter, such as setWaterLevelRatio.
         */
        private void buildAnimations(float waterLow, float waterUp) {
            List<Animator> animators = new ArrayList<>();

            ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView,
                    "waveShiftRatio", 0f, 1f);
            waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
            waveShiftAnim.setDuration(1000);
            waveShiftAnim.setInterpolator(new LinearInterpolator());
            animators.add(waveShiftAnim);

            // The only finite animator: the level moves from waterLow to waterUp over 2000 ms,
            // slowing as it nears the top.
            ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView,
                    "waterLevelRatio", waterLow, waterUp);
            waterLevelAnim.setDuration(2000);
            waterLevelAnim.setInterpolator(new DecelerateInterpolator());
            animators.add(waterLevelAnim);

            ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView,
                    "amplitudeRatio", 0.0001f, 0.05f);
            amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
            amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
            amplitudeAnim.setDuration(5000);
            amplitudeAnim.setInterpolator(new LinearInterpolator());
            animators.add(amplitudeAnim);

            // The set holds two animators that repeat forever, so it never ends by itself and has
            // to be ended through endAnimation.
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
        }

        public void endAnimation() {
            if (animatorSet != null) {
                animatorSet.end();
            }
        }

        public void startAnimation() {
            // The wave is shown even before any set exists, in which case nothing moves.
            waveView.setShowWave(true);
            if (animatorSet != null) {
                animatorSet.start();
            }
        }

        public void setRange(float waterLow, float waterUp) {
            // The set being replaced is ended first, so only one set drives the wave.
            endAnimation();
            buildAnimations(waterLow, waterUp);
        }
    }

    /**
     * A later refreshWave builds and starts a new set.
     */
    public void stopAnimation() {
        waveAnimator.endAnimation();
    }
}
