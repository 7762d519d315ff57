package com.ellerio.quan.views.tools;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * Helper class for managing the recording container.
 */
public class RecordingContainerHolder {
    private View mRootView;

    @BindView(R.id.wave_1)
    View mWave1;

    @BindView(R.id.wave_2)
    View mWave2;

    @BindView(R.id.wave_3)
    View mWave3;

    @BindView(R.id.wave_4)
    View mWave4;

    @BindView(R.id.stop_record)
    ImageView mStopRecord;

    // The main animator plays wave animator and pulse animator together.
    private AnimatorSet mMainAnimator;
    // The wave animator keeps the animator rolling, that means when it end,
    // then it will start animator again in its listener.
    private AnimatorSet mWaveAnimator;
    /**
     * The pulse is not restarted by any listener, so it plays once per start() while the waves
     * keep looping.
     */
    private AnimatorSet mPulseAnimator;

    // A flag indicate whether the wave animator was cancelled.
    private boolean mCancelled;

    public RecordingContainerHolder(View rootView) {
        mRootView = rootView;
        ButterKnife.bind(this, rootView);
        initAnimators();
    }

    private AnimatorSet buildPulseAnimator() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mStopRecord, "scaleX", 0f, 1.2f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mStopRecord, "scaleY", 0f, 1.2f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleAnimatorSet.setDuration(333);

        ObjectAnimator scaleXBackAnimator = ObjectAnimator.ofFloat(mStopRecord, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleYBackAnimator = ObjectAnimator.ofFloat(mStopRecord, "scaleY", 1.2f, 1f);
        AnimatorSet scaleBackAnimatorSet = new AnimatorSet();
        scaleBackAnimatorSet.playTogether(scaleXBackAnimator, scaleYBackAnimator);
        scaleBackAnimatorSet.setDuration(165);

        AnimatorSet pulseAnimator = new AnimatorSet();
        pulseAnimator.playSequentially(scaleAnimatorSet, scaleBackAnimatorSet);

        return pulseAnimator;
    }

    private void initAnimators() {
        // Init pulse animator.
        mPulseAnimator = buildPulseAnimator();

        // Init wave animators.
        AnimatorSet waveAnimator1 = buildWaveAnimator(mWave1, 165);
        // Delays step by 165ms so the four waves ripple outward. Each wave lasts 1332ms, so one
        // round takes 660 + 1332 = 1992ms.
        AnimatorSet waveAnimator2 = buildWaveAnimator(mWave2, 330);
        AnimatorSet waveAnimator3 = buildWaveAnimator(mWave3, 495);
        AnimatorSet waveAnimator4 = buildWaveAnimator(mWave4, 660);
        mWaveAnimator = new AnimatorSet();
        mWaveAnimator.playTogether(waveAnimator1, waveAnimator2, waveAnimator3, waveAnimator4);
        mWaveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled AnimatorSet also reports its end, and the flag set in
                // onAnimationCancel keeps that end from restarting the loop.
                if (!mCancelled) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mMainAnimator = new AnimatorSet();
        // Starting the main set starts both the pulse and the looping waves.
        mMainAnimator.playTogether(mPulseAnimator, mWaveAnimator);
    }

    /**
     * Build an AnimatorSet for a wave.
     * <p>
     * Waves use what animation to scale up/down: scale 1.0F to 1.2F then
     * scale 1.2F to 1.0F.
     * <p>
     * Waves use what animation to fade in/out: alpha 0.0F to 1.0F for 333ms then
     * alpha 1.0F to 1.0F for 666ms (holding) then alpha 1.0F to 0.0F for 333ms.
     *
     * @param waveView    The wave view to animate.
     * @param startOffset Start delay of the animator set.
     */
    private AnimatorSet buildWaveAnimator(View waveView, long startOffset) {

        // Calculate scale animation.
        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(waveView, "scaleX", 1.0F, 1.2F);
        ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(waveView, "scaleY", 1.0F, 1.2F);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleXAnimation, scaleYAnimation);
        scaleAnimatorSet.setDuration(666);

        ObjectAnimator scaleXBackAnimation = ObjectAnimator.ofFloat(waveView, "scaleX", 1.2F, 1.0F);
        ObjectAnimator scaleYBackAnimation = ObjectAnimator.ofFloat(waveView, "scaleY", 1.2F, 1.0F);
        AnimatorSet scaleBackAnimatorSet = new AnimatorSet();
        scaleBackAnimatorSet.playTogether(scaleXBackAnimation, scaleYBackAnimation);
        scaleBackAnimatorSet.setDuration(666);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playSequentially(scaleAnimatorSet, scaleBackAnimatorSet);

        // Fade in animation.
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(waveView, "alpha", 0f, 1f);
        fadeInAnimation.setDuration(333);

        // Doing nothing animation.
        ObjectAnimator holdingAnimation = ObjectAnimator.ofFloat(waveView, "alpha", 1f, 1f);
        holdingAnimation.setDuration(666);

        // Fade out animation.
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(waveView, "alpha", 1f, 0f);
        fadeOutAnimation.setDuration(333);

        AnimatorSet alphaSet = new AnimatorSet();
        alphaSet.playSequentially(fadeInAnimation, holdingAnimation, fadeOutAnimation);

        AnimatorSet waveAnimatorSet = new AnimatorSet();
        waveAnimatorSet.playTogether(scaleSet, alphaSet);
        // The start delay applies again on every restart, so each loop repeats the stagger.
        waveAnimatorSet.setStartDelay(startOffset);

        return waveAnimatorSet;
    }

    /**
     * Callback of dismiss animation.
     */
    public interface DismissCallback {
        void onDismissed();
    }

    public void dismiss(final DismissCallback dismissCallback) {
        // Stop waves and pulse animation first.
        mWaveAnimator.cancel();
        mMainAnimator.cancel();

        // Start stop button animator.
        ObjectAnimator markAnimationX = ObjectAnimator.ofFloat(mStopRecord, "scaleX", 1.0F, 0);
        ObjectAnimator markAnimationY = ObjectAnimator.ofFloat(mStopRecord, "scaleY", 1.0F, 0);
        AnimatorSet markAnimationSet = new AnimatorSet();
        markAnimationSet.playTogether(markAnimationX, markAnimationY);
        markAnimationSet.setDuration(333);
        markAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils.setVisibilityIfChanged(mRootView, View.GONE);
                // dismissCallback may be null; the root is hidden either way.
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        markAnimationSet.start();
    }

    /**
     * Show and start recording container.
     */
    public void start() {
        ViewUtils.setVisibilityIfChanged(mRootView, View.VISIBLE);
        mMainAnimator.start();
    }

    /**
     * This must be called before start() after a dismiss, otherwise the waves play only one round.
     */
    public void clearCancelled() {
        mCancelled = false;
    }
}
