/*
 * Lets the user drag the first child downward to dismiss it, provided that child implements
 * DragTarget and reports itself ready. One active pointer is tracked. Once it moves down past the
 * touch slop, the layout takes over the gesture, scrolls the target with the finger and shrinks
 * its drag scale with distance. On release, a scale of 0.85 or less plays a dismiss animation that
 * ends in onDragDismissed; a higher scale or a cancel animates the target back to rest.
 * Throughout, the scale is mapped to a 0 to 1 progress value for the DragStatusListener.
 */
package com.ellerio.quan.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class SwipeDragLayout extends FrameLayout {

    /**
     * Id of the one pointer driving the gesture; INVALID_POINTER_ID means no gesture is in
     * progress, and later pointers are ignored while it is set.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Origin for drag offsets, set when dragging starts. downY sits one touch slop below the press
     * so the target starts from zero: a press at y 100 with slop 16 gives downY 116, and a finger
     * at 130 moves the target 14 px.
     */
    private float downX;
    private float downY;
    private float dragStartX;
    private float dragStartY;
    private int touchSlop;
    /**
     * Becomes true only after a downward move beyond the slop; onInterceptTouchEvent returns it,
     * so children keep getting the touch until then.
     */
    private boolean dragging;
    private DragStatusListener statusListener;
    private DragTarget dragTarget;
    /**
     * Kept so that a new drag can cancel a restore still in progress.
     */
    private ValueAnimator restoreAnimator;
    /**
     * Set when the dismiss animation starts, so later releases cannot start it again.
     */
    private boolean dismissing;
    /**
     * 0到1的浮点数，1代表没有拖拽，0代表完全拖拽了
     */
    private float dragProgress = 1f;

    public SwipeDragLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Runs the same handling as onTouchEvent, since events reach this method first while a
        // child is handling the touch.
        if (!canHandleTouch()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchCanceled(event);
                break;
        }

        // Interception begins once the drag has started.
        return dragging;
    }

    /**
     * The target is looked up lazily because children are usually added after the constructor
     * runs, so the lookup in init may find none.
     */
    private boolean canHandleTouch() {
        if (dragTarget == null) {
            findDragTarget();
        }
        return dragTarget != null && dragTarget.isDragReady();
    }

    /**
     * Returns -1 when no pointer is active or the active pointer is absent from this event;
     * callers treat any negative index as nothing to do.
     */
    private int getActivePointerIndex(MotionEvent event) {
        if (activePointerId == MotionEvent.INVALID_POINTER_ID)
            return -1;
        else
            return event.findPointerIndex(activePointerId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canHandleTouch()) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchCanceled(event);
                break;
        }

        // Claims every event while the target is ready, so the rest of the gesture keeps arriving
        // here.
        return true;
    }

    private void findDragTarget() {
        if (dragTarget == null) {
            // Only the first child is considered; once it is found, the current progress is
            // reported right away.
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                if (child instanceof DragTarget) {
                    dragTarget = (DragTarget) child;
                    notifyDragProgress();
                }
            }
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        findDragTarget();
    }

    public SwipeDragLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void onPointerDown(MotionEvent event) {
        // Secondary pointers go through onTouchDown, which returns at once while a pointer is
        // already active.
        onTouchDown(event);
    }

    private void onPointerUp(MotionEvent event) {
        onTouchUp(event);
    }

    private void onTouchDown(MotionEvent event) {
        if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
            return;
        }

        // Pointer 0 becomes the active pointer, and its down position is the reference for the
        // slop check.
        activePointerId = event.getPointerId(0);
        dragging = false;
        int index = getActivePointerIndex(event);
        if (index < 0) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            return;
        }

        dragStartX = event.getX(index);
        dragStartY = event.getY(index);
    }

    private void onTouchMove(MotionEvent event) {
        int index = getActivePointerIndex(event);
        if (index < 0) {
            return;
        }

        if (dragging) {
            onDragMoved(event.getX(index), event.getY(index));
        } else {
            checkDragStart(event.getY(index));
        }
    }

    private void onTouchUp(MotionEvent event) {
        if (getActivePointerIndex(event) < 0) {
            return;
        }

        activePointerId = MotionEvent.INVALID_POINTER_ID;
        dragging = false;
        // The current scale decides the outcome: on a 1000 px target, a 200 px drag gives scale
        // 0.8 and dismisses, while 100 px gives 0.9 and restores.
        if (dragTarget.getDragScale() <= 0.85f) {
            animateDismiss();
        } else {
            animateRestore();
        }
    }

    private void onTouchCanceled(MotionEvent event) {
        if (getActivePointerIndex(event) < 0) {
            return;
        }

        activePointerId = MotionEvent.INVALID_POINTER_ID;
        dragging = false;
        // A cancelled gesture always restores and never dismisses.
        animateRestore();
    }

    private void checkDragStart(float y) {
        // Only a downward move measured from the press counts; upward or sideways movement never
        // starts a drag.
        if (y - dragStartY > touchSlop && !dragging) {
            downX = dragStartX;
            downY = dragStartY + touchSlop;
            dragging = true;
            if (restoreAnimator != null) {
                // Stops a restore that is still running so it does not fight the finger.
                restoreAnimator.cancel();
            }
        }
    }

    private void animateRestore() {
        float scrollX = dragTarget.getScrollX();
        float scrollY = dragTarget.getScrollY();
        float scale = dragTarget.getDragScale();
        // These deltas take the scroll back to 0,0 and the scale back to 1; each frame adds
        // fraction times delta to the start value. From scrollY -200 and scale 0.8, halfway gives
        // -100 and 0.9.
        final float dScrollX = 0 - scrollX;
        final float dScrollY = 0 - scrollY;
        final float dScale = 1 - scale;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(300);
        animator.addUpdateListener(animation ->
                animateRestoreStep(scrollX, dScrollX, scrollY, dScrollY, scale, dScale, animation));
        restoreAnimator = animator;
        animator.start();
    }

    /**
     * 播放以动画的形式解散
     */
    private void animateDismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        float scrollY = dragTarget.getScrollY();
        // The end scroll is minus the target height, which moves its content down by a full
        // height; from scrollY -200 on a 1000 px target the delta is -800. Progress runs from its
        // current value down to 0 alongside.
        final float dScrollY = -dragTarget.getHeight() - scrollY;
        final float dragProgressStart = dragProgress;
        final float dDragProgress = 0f - dragProgressStart;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation ->
                animateDismissStep(scrollY, dScrollY, dragProgressStart, dDragProgress, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Exceptions from the listener are caught and printed so they do not escape the
                // animator callback.
                try {
                    if (statusListener != null) {
                        statusListener.onDragDismissed(SwipeDragLayout.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        animator.start();

    }

    /**
     * 以动画的形式解散的每一步
     */
    private void animateDismissStep(float scrollY, float dScrollY, float dragProgressStart, float dDragProgress, ValueAnimator animation) {
        try {
            Float animatedValue = (Float) animation.getAnimatedValue();
            dragTarget.setScrollY((int) (scrollY + dScrollY * animatedValue));
            if (statusListener != null) {
                // Progress is updated only when a listener exists to receive it, and the scale
                // stays as it was at release.
                dragProgress = dragProgressStart + dDragProgress * animatedValue;
                statusListener.onDragProgress(this, dragProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复视图到初始状态的动画的每一步
     */
    private void animateRestoreStep(float scrollX, float dScrollX, float scrollY, float dScrollY, float scale, float dScale, ValueAnimator animation) {
        try {
            Float animatedValue = (Float) animation.getAnimatedValue();
            dragTarget.scrollTo((int) (scrollX + dScrollX * animatedValue), (int) (scrollY + dScrollY * animatedValue));
            dragTarget.setDragScale(scale + dScale * animatedValue);
            notifyDragProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDragMoved(float x, float y) {
        float dx = x - downX;
        float dy = y - downY;

        // Negative scroll values move the content the same way the finger moves, so the target
        // follows it.
        dragTarget.scrollTo(-(int) dx, -(int) dy);
        // Only a downward drag shrinks the scale: on a 1000 px target, dy 300 gives 0.7, and an
        // upward drag keeps 1. Past a full height the scale drops below 0.
        float v = dy / dragTarget.getHeight();
        final float scale;
        if (dy <= 0) {
            scale = 1f;
        } else {
            scale = 1f - v;
        }
        dragTarget.setDragScale(scale);
        notifyDragProgress();
    }

    /**
     * 监测并通知当前的拖拽进度
     */
    private void notifyDragProgress() {
        float dragScale = 1f;
        if (dragTarget != null) {
            dragScale = dragTarget.getDragScale();
            // While the target is not at its start state, nothing is reported and the stored
            // progress is kept.
            if (!dragTarget.isAtStart()) {
                return;
            }
        }
        // Maps scale 0.5 to 1 onto progress 0 to 1: scale 0.8 gives 0.6, and 0.4 gives -0.2, which
        // is clamped to 0. With no target the progress is 1.
        dragProgress = (dragScale - 0.5f) / 0.5f;
        if (dragProgress < 0) {
            dragProgress = 0;
        }

        if (statusListener != null) {
            statusListener.onDragProgress(this, dragProgress);
        }
    }

    public void setOnDragStatusChangedListener(DragStatusListener listener) {
        this.statusListener = listener;
    }

    public interface DragStatusListener {
        /**
         * 当拖拽的百分比变化时触发
         *
         * @param swipeDragLayout 当前拖拽布局
         * @param percent         拖拽的百分比，0.0到1.0，0.0表示缩放等级降到0.5及以下，1.0表示没有拖拽
         */
        void onDragProgress(View swipeDragLayout, float percent);

        /**
         * 当前拖拽布局被拖拽关闭时调用
         *
         * @param swipeDragLayout 当前的拖拽布局
         */
        void onDragDismissed(View swipeDragLayout);
    }

    /**
     * 给拖拽布局包含的句柄视图实现的接口
     */
    public interface DragTarget {
        /**
         * SwipeDragLayout布局获取是否响应拖拽时调用
         *
         * @return 当前View是否准备好进行拖拽
         */
        boolean isDragReady();

        /**
         * 监听句柄是否处于初始状态
         *
         * @return 句柄是否处于初始状态
         */
        boolean isAtStart();

        /**
         * 相当于{@link View#scrollTo(int, int)}
         */
        void scrollTo(int scrollX, int scrollY);

        /**
         * 设置拖拽的缩放等级
         */
        void setDragScale(float scale);

        /**
         * 获取缩放等级
         */
        float getDragScale();

        /**
         * 相当于{@link View#getScrollY()}
         */
        int getScrollY();

        /**
         * 相当于{@link View#getScrollX()}
         */
        int getScrollX();

        /**
         * 相当于{@link View#setScrollY(int)}
         */
        void setScrollY(int value);

        /**
         * 对应{@link View#getHeight()}
         */
        int getHeight();
    }
}
