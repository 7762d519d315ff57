/*
 * A translucent black overlay with a transparent circle cut out that shrinks onto a focus area.
 * Attaching the view starts a 600 ms animator that drives progress from 0 to 1 through
 * setProgress. Each step redraws, moving the cleared circle's radius from a screen-covering value
 * down to half of focusWidth around circleCenterX and circleCenterY. When the animation ends, the
 * registered OnAnimationEndListener is called.
 */
package com.ellerio.quan.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.utils.DeviceInfo;

public class FocusView extends FrameLayout {
    private OnAnimationEndListener animationListener;
    private float progress;
    private int focusWidth;
    private int radius;
    private Paint paint = new Paint();
    private int circleCenterX, circleCenterY;
    private ObjectAnimator animator;

    public FocusView(@NonNull Context context) {
        this(context, null);
    }

    public FocusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The start radius is the screen diagonal plus 1000 px, so at progress 0 the circle covers the
     * screen from any center on it; a 1080 by 1920 screen gives 2202 + 1000 = 3202.
     */
    private void init() {
        setWillNotDraw(false);// 让框架知道我们需要绘制(ViewGroup有一个默认的WillNotDraw)
        // 使用硬件layer, 让 PorterDuff.Mode.CLEAR 的合成只作用于本view绘制的内容.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // 我们使用它计算要绘制时候的半径, 用于填充整个View
        radius = (int) Math.hypot(DeviceInfo.getScreenWidth(getContext()), DeviceInfo.getScreenHeight(getContext())) + 1000;
        paint.setColor(ThemeColors.themeColorC);
        paint.setAntiAlias(true);
        // CLEAR erases the mask wherever the circle is drawn, so the paint colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // 构造动画
        animator = ObjectAnimator.ofFloat(this, "progress", 0.0f, 1.0f);
        animator.setDuration(600);
        // Only the end callback does work; it forwards to whichever listener is set when the
        // animation finishes.
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(FocusView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts on every attach, each time from progress 0.
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制半透明黑色遮罩
        canvas.drawColor(0x99000000);
        // 绘制用于清除遮罩的圆, 半径随progress从radius变化到focusWidth的一半
        float animatorRadius = (focusWidth / 2 - radius) * getProgress() + radius;
        // Linear interpolation: with radius 3202 and focusWidth 200, progress 0.5 gives (100 -
        // 3202) * 0.5 + 3202 = 1651; focusWidth / 2 is integer division, so an odd width rounds
        // down.
        canvas.drawCircle(circleCenterX, circleCenterY, animatorRadius, paint);
    }

    public int getCircleCenterX() {
        return circleCenterX;
    }

    public int getCircleCenterY() {
        return circleCenterY;
    }

    public int getFocusZoneWidth() {
        return focusWidth;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Holds a single listener, replacing any earlier one; it is read only when the animation ends,
     * so it may be set after attaching.
     */
    public void setAnimationUpdateListener(FocusView.OnAnimationEndListener listener) {
        animationListener = listener;
    }

    /**
     * 设置聚焦区域的宽度.
     *
     * @param newFocusWidth 新的宽度.
     */
    public void setFocusWidth(int newFocusWidth) {
        // Only stored here; the new width shows on the next draw, normally the next animation
        // frame.
        focusWidth = newFocusWidth;
    }

    /**
     * 设置动画进度并重绘.
     * <p>
     * 注意: 函数名是getter/setter的形式, 这是动画需要的语法.
     *
     * @param newProgress 新的动画进度.
     */
    public void setProgress(float newProgress) {
        progress = newProgress;
        invalidate();
    }

    /**
     * 动画结束时的回调.
     */
    interface OnAnimationEndListener {
        void onAnimationEnd(FocusView focusView);
    }
}
