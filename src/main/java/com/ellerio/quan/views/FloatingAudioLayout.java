/*
 * Hosts one floating audio controller that the user drags around and that settles against the left
 * or right edge. Touch events pass through onInterceptTouchEvent and onTouchEvent into shared
 * down, move, up and cancel handlers. These handlers follow one pointer id, start a drag once
 * movement passes the touch slop, and call snapToEdge on release. snapToEdge picks the nearer
 * side, shifts tucked-up states partly off screen, clamps Y, reports the target to the listener
 * and moves the view either at once or over a 250 ms animation. Position and status set before the
 * controller has a size are stored and applied from its global layout callback.
 */
package com.ellerio.quan.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ellerio.quan.views.FloatingAudioView.Status2;

public class FloatingAudioLayout extends FrameLayout {
    private FloatingAudioView audioView;
    private FloatingActionListener listener;

    /**
     * Minimum movement in pixels, from the system configuration, before a press becomes a drag.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Touch point at which the drag began; moves are measured from it rather than from the down
     * point, so the view does not jump by the slop distance.
     */
    private float lastX;
    private float lastY;
    /**
     * Controller position captured when the drag began; each move sets the view to this position
     * plus the finger offset.
     */
    private float startViewX;
    private float startViewY;
    private boolean dragging;
    /**
     * Set when a touch expands the tucked-up controller, so the following release snaps even
     * without a drag.
     */
    private boolean pendingStatusChange;

    /**
     * While true, frames of a running snap animation are dropped; each new animated snap resets it
     * to false.
     */
    private boolean ignoreAnim;
    private ValueAnimator snapAnimator;
    private boolean touching;
    /**
     * Values requested while the controller still has zero size; null means nothing is waiting.
     */
    private Float pendingX;
    private Float pendingY;
    private Status2 pendingStatus;
    /**
     * Id of the pointer being followed; while it is INVALID_POINTER_ID, the move, up and cancel
     * handlers ignore events.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public FloatingAudioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FloatingAudioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        audioView = new FloatingAudioView(context);
        audioView.setOnActionListener(new AudioViewListener());
        // Pending values can be applied only once the controller has a measured size, which this
        // callback signals.
        audioView.setOnGlobalLayoutListener(floatingAudioView -> applyPendingPosition(floatingAudioView));
        audioView.setOnStatusChangedListener((floatingAudioView, status) -> dispatchStatusChanged(floatingAudioView, status));
        addView(audioView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void applyPendingPosition(FloatingAudioView view) {
        boolean needSnap = false;
        // Values are applied in the order X, Y, status, and then one unanimated snap corrects the
        // combined result; only a nonzero pending X is applied here.
        if (pendingX != null && pendingX != 0) {
            audioView.setX(pendingX);
            pendingX = null;
            needSnap = true;
        }
        if (pendingY != null) {
            audioView.setY(pendingY);
            pendingY = null;
            needSnap = true;
        }
        if (pendingStatus != null) {
            audioView.setStatus(pendingStatus);
            pendingStatus = null;
            needSnap = true;
        }
        if (needSnap) {
            snapToEdge(false);
        }
    }

    private void dispatchStatusChanged(FloatingAudioView view, Status2 status) {
        if (listener != null) {
            listener.onStatusChanged(this, status);
        }
    }

    private void handleDown(MotionEvent event) {
        // Follows the event's first pointer; if the index lookup below fails, the id is cleared so
        // later moves and releases are ignored.
        activePointerId = event.getPointerId(0);
        touching = true;
        dragging = false;
        int pointerIndex = findActivePointerIndex(event);
        if (pointerIndex < 0) {
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            return;
        }

        downX = event.getX(pointerIndex);
        downY = event.getY(pointerIndex);
        RectF rectF = new RectF();
        getViewBounds(rectF);
        // The down coordinates are in this layout's space, the same space as the controller's X/Y
        // bounds.
        if (rectF.contains(downX, downY)) {
            touching = true;
        } else {
            // A press outside the controller while it shows a paused state tucks it into the side
            // it sits on, with an animated snap.
            if (Status2.isPause(audioView.getStatus())) {
                audioView.setStatus(isOnLeftHalf() ? Status2.leftTuckup : Status2.rightTuckup);
                snapToEdge(true);
            }
        }
    }

    private void onPointerDown(MotionEvent event) {
        handleDown(event);
    }

    private void handleMove(MotionEvent event) {
        int pointerIndex = findActivePointerIndex(event);
        if (pointerIndex < 0) {
            return;
        }

        if (dragging) {
            moveViewToTouch(event.getX(pointerIndex), event.getY(pointerIndex));
        } else {
            startDragIfMoved(event.getX(pointerIndex), event.getY(pointerIndex));
        }
    }

    private void startDragIfMoved(float x, float y) {
        float dx = x - downX;
        float dy = y - downY;
        // This check runs only until a drag starts, because handleMove then calls moveViewToTouch
        // instead. Example: a down at x 100 with a slop of 8 and a move to x 110 sets lastX to
        // 110; a later move to 130 puts the view 20 pixels right of where it started.
        if ((Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) && !dragging) {
            lastX = downX + dx;
            lastY = downY + dy;
            dragging = true;
            // Stops any snap that is still running, so it does not fight the finger.
            cancelSnapAnimation();
            startViewX = audioView.getX();
            startViewY = audioView.getY();
        }
    }

    private void moveViewToTouch(float x, float y) {
        float dx = x - lastX;
        float dy = y - lastY;

        audioView.setX(startViewX + dx);
        audioView.setY(startViewY + dy);
    }

    private void handleUp(MotionEvent event) {
        // A release whose event lacks the followed pointer leaves all state untouched.
        if (findActivePointerIndex(event) < 0) {
            return;
        }

        // Read before the flags are cleared, because clearing them first would lose the decision
        // to snap.
        boolean needSnap = pendingStatusChange || dragging;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        touching = false;
        dragging = false;
        pendingStatusChange = false;
        if (needSnap) {
            snapToEdge(true);
        }
    }

    private void onPointerUp(MotionEvent event) {
        handleUp(event);
    }

    private void handleCancel(MotionEvent event) {
        if (findActivePointerIndex(event) < 0) {
            return;
        }
        // A cancel ends the gesture like a release, so an interrupted drag still settles on an
        // edge.
        boolean needSnap = pendingStatusChange || dragging;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        touching = false;
        dragging = false;
        pendingStatusChange = false;
        if (needSnap) {
            snapToEdge(true);
        }
    }

    private int findActivePointerIndex(MotionEvent event) {
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            return -1;
        }
        return event.findPointerIndex(activePointerId);
    }

    private void getViewBounds(RectF rectF) {
        rectF.left = audioView.getX();
        rectF.top = audioView.getY();
        // The bounds use the controller width and height including its shadow extension, not the
        // view's measured size.
        rectF.right = rectF.left + audioView.getControllerAndShadowExtendWidth();
        rectF.bottom = rectF.top + audioView.getControllerAndShadowExtendHeight();
    }

    private boolean isOnLeftHalf() {
        RectF rectF = new RectF();
        getViewBounds(rectF);
        float center = (rectF.right + rectF.left) / 2;
        // Integer halving of the width; a centre exactly on the middle counts as left, the same
        // rule snapToEdge uses.
        return center <= (getWidth() / 2);
    }

    private void cancelSnapAnimation() {
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }
    }

    private void snapToEdge(boolean animated) {
        cancelSnapAnimation();
        float targetX = 0;
        float targetY = 0;
        RectF rectF = new RectF();
        getViewBounds(rectF);

        float controllerWidth = audioView.getControllerAndShadowExtendWidth();
        float controllerHeight = audioView.getControllerAndShadowExtendHeight();
        float currentX = audioView.getX();
        float currentY = audioView.getY();

        float center = (rectF.right + rectF.left) / 2;
        float parentCenter = getWidth() / 2;
        // 先移动Layout到左/右侧
        if (center <= parentCenter) {
            audioView.setStatusDirection(true);
            // Example for the right side: with a width of 1080, a controller width of 200 and a
            // centre at 700, which is past 540, targetX becomes 880, flush with the right edge.
            targetX = 0;
        } else {
            targetX = getWidth() - controllerWidth;
            audioView.setStatusDirection(false);
        }

        // 移动大小
        if (Status2.isTuckup(audioView.getStatus())) {
            // Tucked-up states slide the controller past its edge by hideLength, leaving
            // tuckupWidth minus edgeMargin of it on screen; left tucks move negative, right tucks
            // positive.
            float hideLength = controllerWidth - (FloatingAudioView.tuckupWidth - FloatingAudioView.edgeMargin);
            if (audioView.getStatus() == Status2.leftTuckup) {
                targetX -= hideLength;
            } else {
                targetX += hideLength;
            }
        }

        // 如果Y轴超出边界，根据边界重新定位
        if (rectF.top < 0) {
            targetY = 0;
        } else if (rectF.bottom > getHeight()) {
            targetY = getHeight() - controllerHeight;
        } else {
            // Inside the vertical bounds, Y stays where it is; only overflow at the top or bottom
            // is clamped.
            targetY = currentY;
        }

        if (listener != null) {
            // The listener receives the final target before the move, even when the move is
            // animated.
            listener.onPositionChanged(this, targetX, targetY);
        }

        if (!animated) {
            audioView.setX(targetX);
            audioView.setY(targetY);
        } else {
            float finalX = targetX;
            float finalY = targetY;
            float startX = currentX;
            float startY = currentY;
            float moveX = finalX - currentX;
            float moveY = finalY - currentY;
            // Animates a fraction from 0 to 1 and moves the view by that fraction of the distance
            // on each frame, so the start and the distance are captured once here.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.setDuration(250);
            // Cleared so that an earlier setIgnoreAnim(true) does not freeze this new animation.
            ignoreAnim = false;
            animator.addUpdateListener(animation -> applyAnimationFrame(startX, moveX, startY, moveY, animation));
            snapAnimator = animator;
            animator.start();
        }
    }

    private void applyAnimationFrame(float startX, float moveX, float startY, float moveY, ValueAnimator animation) {
        // Frames are skipped but the animator keeps running, so the view stays where the last
        // applied frame left it.
        if (ignoreAnim) {
            return;
        }
        try {
            float value = (Float) animation.getAnimatedValue();
            audioView.setX(startX + moveX * value);
            audioView.setY(startY + moveY * value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Until both this layout and the controller have a size, touches pass through unless a
        // drag is already under way.
        if (!dragging && !isReadyForTouch()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are handled only between a down seen here and the following release or
                // cancel.
                if (!touching) {
                    return false;
                }
                handleMove(event);
                break;

            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                handleCancel(event);
                break;

            default:
                break;
        }
        // Children keep receiving events until a drag starts; returning true then lets this layout
        // take over the rest of the gesture.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                break;

            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;

            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;

            case MotionEvent.ACTION_CANCEL:
                handleCancel(event);
                break;

            default:
                break;
        }
        // A false result on a down tells the parent that this layout does not want the rest of
        // that gesture.
        return dragging;
    }

    private boolean isReadyForTouch() {
        return getWidth() > 0 && getHeight() > 0 && audioView.getWidth() > 0 && audioView.getHeight() > 0;
    }

    public void setStatus(Status2 status) {
        // A controller with zero width or height has not been laid out yet, so the status waits
        // for applyPendingPosition.
        if (audioView.getWidth() == 0 || audioView.getHeight() == 0) {
            pendingStatus = status;
        } else {
            audioView.setStatus(status);
            snapToEdge(false);
        }
    }

    /**
     * Reports the controller's current X, which differs from a requested X until the layout
     * applies that value.
     */
    public float getTargetPositionX() {
        return audioView.getX();
    }

    public void setTargetPositionX(float x) {
        if (audioView.getWidth() == 0 || audioView.getHeight() == 0) {
            pendingX = x;
        } else {
            audioView.setX(x);
            // A set position is corrected at once by an unanimated snap, so a free X ends up on
            // the nearer edge.
            snapToEdge(false);
        }
    }

    public float getTargetPositionY() {
        return audioView.getY();
    }

    public void setTargetPositionY(float y) {
        if (audioView.getWidth() == 0 || audioView.getHeight() == 0) {
            pendingY = y;
        } else {
            audioView.setY(y);
            snapToEdge(false);
        }
    }

    public void setAvatarUri(String uri) {
        audioView.setAvatarUri(uri);
    }

    public void setIgnoreAnim(boolean ignoreAnim) {
        this.ignoreAnim = ignoreAnim;
    }

    public void setOnFloatingActionListener(FloatingActionListener listener) {
        this.listener = listener;
    }

    public interface FloatingActionListener {
        void onClick(FloatingAudioLayout l);

        void onPlay(FloatingAudioLayout l);

        void onPause(FloatingAudioLayout l);

        void onClose(FloatingAudioLayout l);

        void onPositionChanged(FloatingAudioLayout l, float x, float y);

        void onStatusChanged(FloatingAudioLayout l, Status2 status);
    }

    private class AudioViewListener implements FloatingAudioView.OnActionListener {
        @Override
        public void onLeftTuckupClick(FloatingAudioView l) {
            // Tuckup clicks restore the full controller on its current side; the left one shows a
            // paused state and the right one a playing state, each snapped without animation.
            audioView.setStatus(isOnLeftHalf() ? Status2.leftPause : Status2.rightPause);
            snapToEdge(false);
            if (listener != null) {
                listener.onPause(FloatingAudioLayout.this);
            }
        }

        @Override
        public void onTouchTuckup(FloatingAudioView l) {
            // 显示全功能
            audioView.setStatus(isOnLeftHalf() ? Status2.leftPause : Status2.rightPause);
            // The snap waits for the release in handleUp, so the expanded controller settles once
            // the finger lifts.
            pendingStatusChange = true;
        }

        @Override
        public void onAvatarClick(FloatingAudioView l) {
            if (listener != null) {
                listener.onClick(FloatingAudioLayout.this);
            }
        }

        @Override
        public void onRightTuckupClick(FloatingAudioView l) {
            audioView.setStatus(isOnLeftHalf() ? Status2.leftPlay : Status2.rightPlay);
            snapToEdge(false);
            if (listener != null) {
                listener.onPlay(FloatingAudioLayout.this);
            }
        }

        @Override
        public void onCloseClick(FloatingAudioView l) {
            // Close changes the status without a snap; the listener decides what happens next.
            audioView.setStatus(Status2.close);
            if (listener != null) {
                listener.onClose(FloatingAudioLayout.this);
            }
        }
    }
}
