/*
 * Draws a page-loading bar as a rectangle filled from the left edge to progress times the width.
 * setProgress either animates forward from the current value or jumps to the new one; an animation
 * marked finished fades the bar out over 250 ms and then makes it invisible. One ValueAnimator is
 * kept in progressAnimator, cancelled before a replacement starts and cleared when it ends.
 */
package com.ellerio.quan.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 网页加载进度条
 */
public class WebPageLoadingView extends View {

    private final Paint paint = new Paint();

    /**
     * Fraction of the width filled; onDraw multiplies it by the width.
     */
    private float progress;
    private int color;

    private ValueAnimator progressAnimator;

    public WebPageLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WebPageLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        color = getResources().getColor(R.color.web_loading);
    }

    /**
     * No invalidate here, so the new color shows on the next draw.
     */
    public void setColor(int color) {
        this.color = color;
    }

    private void applyAnimatedValue(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        if (value != null) {
            progress = value;
            invalidate();
        }
    }

    private void animateTo(float toProgress, final boolean finishAfterLoaded) {
        // Cancelling fires the old animator's end callback, which may start a fade if that
        // animator was finishing; the new animator's start callback then cancels that fade again.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        float fromProgress = progress;
        float deltaProgress = toProgress - fromProgress;
        progressAnimator = ValueAnimator.ofFloat(fromProgress, toProgress);
        // Duration grows with distance, 800 ms for a full 0 to 1: going from 0.25 to 0.75 takes
        // 400 ms.
        long costTime = (long) (deltaProgress / 1f * 800);
        progressAnimator.setDuration(costTime);
        progressAnimator.addUpdateListener(animation -> applyAnimatedValue(animation));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Stops a fade left from an earlier finished load and restores full opacity, so
                // the bar reappears.
                WebPageLoadingView.this.animate().cancel();
                setAlpha(1f);
                ViewUtils.setVisibilityIfChanged(WebPageLoadingView.this, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressAnimator = null;

                // 动画结束后，根据需要淡出并隐藏该View
                if (!finishAfterLoaded) {
                    return;
                }
                WebPageLoadingView.this.animate().cancel();
                WebPageLoadingView.this.animate()
                        .alpha(0f)
                        .setDuration(250)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                ViewUtils.setVisibilityIfChanged(WebPageLoadingView.this, View.INVISIBLE);
                            }
                        });
            }
        });
        progressAnimator.start();
    }

    public void setProgress(float progress, boolean animated, boolean isFinished) {
        if (animated && this.progress < progress) {
            animateTo(progress, isFinished);
        } else {
            if (progressAnimator != null) {
                // Listeners are removed first, so the cancel reaches neither callback set in
                // animateTo and no fade starts.
                progressAnimator.removeAllListeners();
                progressAnimator.cancel();
                progressAnimator = null;
            }
            // A new load lands here (its first progress is below the finished 1.0), so a fade
            // still running is stopped before its end hides the bar.
            animate().cancel();
            setAlpha(1f);
            // A finished jump hides the bar at once, with no fade.
            ViewUtils.setVisibilityIfChanged(this, isFinished ? INVISIBLE : VISIBLE);
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before the view has a size.
        if (w == 0 || h == 0) {
            return;
        }

        canvas.save();
        paint.setColor(color);
        // At progress 0.3 on a 1000 px wide view the bar is 300 px wide.
        canvas.drawRect(0, 0, w * progress, h, paint);
        canvas.restore();
    }
}
