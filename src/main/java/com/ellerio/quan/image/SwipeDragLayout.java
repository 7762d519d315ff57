/*
 * Hosts a CustomSubsamplingScaleImageView as its first child and lets the user drag it downward to
 * dismiss it. Intercepted and directly delivered touch events go through the same handlers. These
 * track one pointer, start a drag once it moves down past the touch slop, and then scroll and
 * shrink the image with the finger. On release the drag scale decides between animating back to
 * rest and animating the image off the bottom, after which the listener gets onDragDismissed.
 * Progress, from 1 at rest down to 0, is reported to the listener throughout.
 */
package com.ellerio.quan.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * @Description draglayout控件, 用于放置图片, 用于拖动 进行 图片查看
 */
public class SwipeDragLayout extends FrameLayout {
    private static final long ANIMATION_DURATION = 300L;
    /**
     * A drag scale at or below this on release dismisses the image. With scale = 1 - dy/height,
     * that means a drop of at least 15% of the image height, for example 150 px on a 1000 px
     * image.
     */
    private static final float DISMISS_SCALE_THRESHOLD = 0.85F;

    /**
     * -1 means no pointer is tracked. handleDown only claims a pointer while it is -1, and up or
     * cancel resets it.
     */
    private int activePointerId = -1;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Finger position that maps to zero image offset during a drag, set in checkDragStart.
     */
    private float dragAnchorX;
    private float dragAnchorY;
    private int touchSlop;
    /**
     * Derived from the drag scale: 1 at rest, falling to 0 at a scale of 0.5 or below.
     */
    private float dragProgress = 1.0F;

    private CustomSubsamplingScaleImageView imageView;
    private DragStatusListener listener;
    private ValueAnimator backAnimator;
    /**
     * Set when the dismiss animation starts, so later releases do not start another one.
     */
    private boolean dismissing;

    // 回调监听器
    public interface DragStatusListener {
        void onDragProgressChanged(View view, float progress);
        void onDragDismissed(View view);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public SwipeDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Children are normally not attached yet at construction time, so this often finds
        // nothing, and canDrag retries the binding lazily.
        this.bindImageView();
    }

    private void bindImageView() {
        // Only the first child is considered, and only if it is a CustomSubsamplingScaleImageView.
        // Once bound, the reference is kept.
        if (this.imageView == null && this.getChildCount() > 0) {
            View firstChild = this.getChildAt(0);
            if (firstChild instanceof CustomSubsamplingScaleImageView) {
                this.imageView = (CustomSubsamplingScaleImageView) firstChild;
                this.updateDragProgress();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When dragging is not allowed, every event passes to the child unchanged, so zooming and
        // panning inside the image keep working.
        if (!this.canDrag()) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.handleDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.handleMove(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.handleCancel(event);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.handlePointerDown(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    this.handlePointerUp(event);
                    break;
                case MotionEvent.ACTION_UP:
                    this.handleUp(event);
                default: break;
            }

            // Returning true once a drag has started takes the rest of the gesture from the image,
            // so further events arrive in onTouchEvent.
            return this.dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.canDrag()) {
            return false;
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.handleDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.handleMove(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    this.handleCancel(event);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.handlePointerDown(event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    this.handlePointerUp(event);
                    break;
                case MotionEvent.ACTION_UP:
                    this.handleUp(event);
                default: break;
            }

            // Consumes every event while dragging is possible, so the layout keeps receiving the
            // gesture after intercepting it.
            return true;
        }
    }

    private boolean canDrag() {
        if (this.imageView == null) {
            this.bindImageView();
        }

        // Dragging is refused while the image is zoomed, animating or not yet ready, which leaves
        // those gestures to the image itself.
        return this.imageView != null && !this.imageView.isZoomed() && !this.imageView.isAnimating() && this.imageView.isReady();
    }

    private void handleDown(MotionEvent event) {
        if (this.activePointerId == -1) {
            // Always takes the pointer at index 0, even on a pointer-down. An extra finger is
            // ignored while a pointer is already tracked.
            this.activePointerId = event.getPointerId(0);

            // 按下操作的事件处理
            this.dragging = false;
            int activePointerIndex = this.findActivePointerIndex(event);
            if (activePointerIndex < 0) {
                this.activePointerId = -1;
            } else {
                this.downX = event.getX(activePointerIndex);
                this.downY = event.getY(activePointerIndex);
            }
        }
    }

    private void handlePointerDown(MotionEvent event) {
        this.handleDown(event);
    }

    private void handleMove(MotionEvent event) {
        int activePointerIndex = this.findActivePointerIndex(event);
        if (activePointerIndex < 0) {
            return;
        }

        if (this.dragging) {
            this.dragBy(event.getX(activePointerIndex), event.getY(activePointerIndex));
        } else {
            // Until the drag starts, only the vertical distance from the down point matters.
            this.checkDragStart(event.getY(activePointerIndex));
        }

    }

    private void handleUp(MotionEvent event) {
        int activePointerIndex = this.findActivePointerIndex(event);
        if (activePointerIndex < 0) {
            return;
        }

        // 操作完毕, 恢复状态
        this.activePointerId = -1;
        this.dragging = false;
        // Example: for a 1000 px tall image released 200 px below the anchor, the scale is 0.8,
        // which is at most 0.85, so the image is dismissed. At 100 px the scale is 0.9 and the
        // image animates back.
        if (this.imageView.getDragScale() <= DISMISS_SCALE_THRESHOLD) {
            this.animateDismiss();
        } else {
            this.animateBack();
        }
    }

    private void handlePointerUp(MotionEvent event) {
        this.handleUp(event);
    }

    private void handleCancel(MotionEvent event) {
        int activePointerIndex = this.findActivePointerIndex(event);
        if (activePointerIndex < 0) {
            return;
        }

        // 操作取消, 恢复状态
        this.activePointerId = -1;
        this.dragging = false;
        // A cancel never dismisses, whatever the current scale.
        this.animateBack();
    }

    private int findActivePointerIndex(MotionEvent event) {
        // Returns -1 either when no pointer is tracked or when the tracked pointer is absent from
        // this event, and callers then ignore the event.
        return this.activePointerId == -1 ? -1 : event.findPointerIndex(this.activePointerId);
    }

    private void checkDragStart(float eventY) {
        // Only downward movement starts a drag; upward or purely sideways motion is left to the
        // child.
        if (eventY - this.downY > (float) this.touchSlop && !this.dragging) {
            this.dragAnchorX = this.downX;
            // Offsetting the anchor by the slop makes the image start from zero offset instead of
            // jumping by the slop distance. For example, downY 400 and slop 16 give an anchor of
            // 416, so a finger at 420 moves the image 4 px.
            this.dragAnchorY = this.downY + (float) this.touchSlop;
            this.dragging = true;
            if (this.backAnimator != null) {
                // Stops a return animation that is still running, so it does not fight the new
                // drag.
                this.backAnimator.cancel();
            }
        }
    }

    private void dragBy(float eventX, float eventY) {
        float deltaX = eventX - this.dragAnchorX;
        float deltaY = eventY - this.dragAnchorY;
        // scrollTo with negated deltas moves the image content along with the finger.
        this.imageView.scrollTo(-((int) deltaX), -((int) deltaY));
        float dragScale;
        // Above the anchor the image still moves but keeps full size.
        if (deltaY <= 0.0F) {
            dragScale = 1.0F;
        } else {
            float heightRatio = deltaY / (float) this.imageView.getHeight();
            // Shrinks linearly with vertical distance: a drag of half the image height gives scale
            // 0.5.
            dragScale = 1.0F - heightRatio;
        }

        this.imageView.setDragScale(dragScale);
        this.updateDragProgress();
    }

    private void updateDragProgress() {
        // Maps scale 1 to progress 1 and scale 0.5 to progress 0, so 0.8 gives 0.6. Smaller scales
        // would go negative and are clamped to 0.
        float progress = ((this.imageView != null ? this.imageView.getDragScale() : 1.0F) - 0.5F) / 0.5F;
        this.dragProgress = progress < 0.0F ? 0.0F : progress;
        // 变更进度
        if (this.listener != null) {
            this.listener.onDragProgressChanged(this, this.dragProgress);
        }
    }

    private void animateBack() {
        // Starting values are captured once, so the animation runs from wherever the drag left the
        // scroll and scale back to offset 0,0 and scale 1.
        final float startX = (float) this.imageView.getScrollX();
        final float startY = (float) this.imageView.getScrollY();
        final float startScale = this.imageView.getDragScale();
        final float deltaX = 0.0F - startX;
        final float deltaY = 0.0F - startY;
        final float deltaScale = 1.0F - startScale;

        final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(valueAnimator -> onBackAnimationUpdate(startX, deltaX, startY, deltaY, startScale, deltaScale, valueAnimator));
        // Kept so checkDragStart can cancel it if a new drag begins.
        this.backAnimator = animator;
        animator.start();
    }

    private void onBackAnimationUpdate(float startX, float deltaX, float startY, float deltaY, float startScale, float deltaScale, ValueAnimator animator) {
        try {
            Float animatedValue = (Float) animator.getAnimatedValue();
            // Each frame places the image at start + delta * fraction, reaching the rest state at
            // fraction 1.
            this.imageView.scrollTo((int) (startX + deltaX * animatedValue), (int) (startY + deltaY * animatedValue));
            this.imageView.setDragScale(startScale + deltaScale * animatedValue);
            this.updateDragProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateDismiss() {
        if (this.dismissing) {
            return;
        }
        this.dismissing = true;
        final float startY = (float) this.imageView.getScrollY();
        // The target scrollY is minus the image height, which shifts the content down by its full
        // height, out of the bottom of the view.
        final float deltaY = (float) (-this.imageView.getHeight()) - startY;
        final float startProgress = this.dragProgress;
        // Progress is animated from its current value to 0 alongside the scroll.
        final float deltaProgress = 0.0F - startProgress;

        final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(valueAnimator -> onDismissAnimationUpdate(startY, deltaY, startProgress, deltaProgress, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // onDragDismissed fires only after the animation ends; any exception from the
                // listener is printed and swallowed.
                try {
                    if (SwipeDragLayout.this.listener != null) {
                        SwipeDragLayout.this.listener.onDragDismissed(SwipeDragLayout.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        animator.start();
    }

    private void onDismissAnimationUpdate(float startY, float deltaY, float startProgress, float deltaProgress, ValueAnimator animator) {
        try {
            Float value = (Float) animator.getAnimatedValue();
            this.imageView.setScrollY((int) (startY + deltaY * value));
            // dragProgress is only updated when a listener is set. The drag scale is left
            // unchanged, so the image keeps its released size as it slides out.
            if (this.listener != null) {
                this.dragProgress = startProgress + deltaProgress * value;
                this.listener.onDragProgressChanged(this, this.dragProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDragStatusChangedListener(DragStatusListener listener) {
        // May be null; every callback site checks for null before use.
        this.listener = listener;
    }
}
