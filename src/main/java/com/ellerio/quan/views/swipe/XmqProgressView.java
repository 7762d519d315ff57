/*
 * Wraps a Lottie animation, inflated from a layout, as a progress indicator that can loop while
 * refreshing, play once, and fade out. Callers show it with startRefreshAnimation or
 * playFinishAnimation. dismissIfVisible then lets the current play run to its end without
 * repeating. The shared FadeOutListener reacts to that end, or to a cancel, by detaching itself
 * and starting a short shrink-and-fade set; when the set ends, hideAndStop leaves the container
 * invisible. Both start methods detach the listener before cancelling, so restarting does not go
 * through the fade-out path.
 */
package com.ellerio.quan.views.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

public class XmqProgressView extends FrameLayout {
    private LottieAnimationView animationView;

    /**
     * A single listener instance, so it can be removed by identity before it is added again and is
     * never registered on the Lottie view twice.
     */
    private final FadeOutListener animatorListener = new FadeOutListener();

    private class FadeOutListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationCancel(Animator animation) {
            onFadeOutFinished(XmqProgressView.this);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onFadeOutFinished(XmqProgressView.this);
        }
    }

    /**
     * The listener must be detached first: hideAndStop later cancels the Lottie animation, and a
     * listener still attached could hear that cancel and start the shrink again.
     */
    private static void onFadeOutFinished(XmqProgressView view) {
        view.animationView.removeAnimatorListener(view.animatorListener);
        view.playHideAnimation();
    }

    /**
     * Shrinks the Lottie view to half size around its centre while fading it to transparent over
     * 120 ms. The container stays visible until the set ends and hideAndStop runs.
     */
    private void playHideAnimation() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
        alphaAnim.setDuration(120);

        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.5f, 1f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(120);

        final AnimationSet set = new AnimationSet(true);
        set.addAnimation(alphaAnim);
        set.addAnimation(scaleAnim);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    hideAndStop();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationView.startAnimation(set);
    }

    public XmqProgressView(Context context) {
        super(context);
        initView(context, null);
    }

    public XmqProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public XmqProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The layout must contain a LottieAnimationView with id progress_view_animation, because every
     * other method dereferences animationView without a null check.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.progress_view, this);
        animationView = (LottieAnimationView) findViewById(R.id.progress_view_animation);
    }

    public void setProgress(float progress) {
    }

    /**
     * Does nothing when the container is not visible. A repeat count of zero lets a looping
     * refresh animation finish its current cycle. The listener is removed before it is added, so
     * repeated calls still register it only once.
     */
    public void dismissIfVisible() {
        if (isShowing()) {
            animationView.setRepeatCount(0);
            animationView.removeAnimatorListener(animatorListener);
            animationView.addAnimatorListener(animatorListener);
        }
    }

    /**
     * Reflects only the container's own visibility, not whether the Lottie animation is playing.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * INVISIBLE rather than GONE keeps the view's measured height, which the enclosing layout
     * reads through getHeight to position it.
     */
    public void hideAndStop() {
        animationView.clearAnimation();
        animationView.cancelAnimation();
        ViewUtils.setVisibilityIfChanged(this, View.INVISIBLE);
    }

    public void show() {
        animationView.setAlpha(1f);
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);
    }

    public void startRefreshAnimation() {
        show();
        // The listener is removed before the cancel below, so stopping the current play does not
        // start the fade-out.
        animationView.removeAnimatorListener(animatorListener);
        animationView.clearAnimation();
        animationView.cancelAnimation();
        // Loops over the whole frame range until dismissIfVisible drops the repeat count to zero.
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setMinAndMaxFrame(Integer.MIN_VALUE, Integer.MAX_VALUE);
        animationView.playAnimation();
    }

    public void playFinishAnimation() {
        show();
        animationView.removeAnimatorListener(animatorListener);
        animationView.clearAnimation();
        animationView.cancelAnimation();
        // Plays once with both frame bounds pinned at Integer.MAX_VALUE, unlike the full range
        // used while refreshing.
        animationView.setRepeatCount(0);
        animationView.setMinAndMaxFrame(Integer.MAX_VALUE, Integer.MAX_VALUE);
        animationView.playAnimation();
    }
}
