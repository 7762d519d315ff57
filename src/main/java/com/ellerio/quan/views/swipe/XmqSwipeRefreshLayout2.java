/*
 * Implements its own pull-to-refresh on a FrameLayout: an XmqProgressView is added on top of the
 * content and slides down from above the top edge as the finger drags down. Touches flow from
 * dispatchTouchEvent into onInterceptTouchEvent. That method starts tracking a finger once the
 * target content can no longer scroll up, and it intercepts as soon as a downward drag passes the
 * touch slop. onTouchEvent then feeds the rest of the gesture to the same handlers. motionStatus
 * moves from IDLE to DRAG when the drag starts, back to IDLE on a short release or a cancel, and
 * to REFRESHING once a long release has settled, staying there until setRefreshing(false).
 */
package com.ellerio.quan.views.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.widget.ListViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import binder.MotionActionMapper;
import com.ellerio.quan.utils.Logger2;
import display.DensityUtils;

public class XmqSwipeRefreshLayout2 extends FrameLayout {
    private static final String TAG = "XmqSwipeRefreshLayout2";

    /**
     * Gesture state shared by all handlers; toString gives the lower-case label used in trace
     * messages.
     */
    private enum MotionStatus {
        DRAG("drag"), REFRESHING("refreshing"), IDLE("idle");

        public final String mValue;

        MotionStatus(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    private XmqProgressView progressView;
    /**
     * Content whose scroll position decides whether a pull may start; findTargetView finds it
     * lazily when it is not set explicitly.
     */
    private View targetView;

    // 是否支持下拉刷新; true=支持; false=不支持
    private boolean refreshEnabled = true;
    /**
     * When true, an ancestor that can still scroll up also blocks the pull.
     */
    private boolean checkParentScroll;

    /**
     * Scaled system touch slop in pixels; it is both the threshold for starting a drag and the
     * offset applied to startDragPoint.
     */
    private int touchSlop;
    /**
     * 86 dp in pixels: the visible pull needed to refresh, and the base of the resting position
     * while refreshing.
     */
    private int totalDragDistance;

    /**
     * Where tracking began: the first move seen while the content was at its top, not necessarily
     * the ACTION_DOWN point.
     */
    private final PointF initialDownPoint = new PointF();

    // 开始拖拽时的参考点, 拖拽距离以此为起点计算.
    private final PointF startDragPoint = new PointF();

    // -1 表示无效的 Pointer; 否则表示当前跟踪的手指.
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    // 当前触摸事件的状态
    private MotionStatus motionStatus = MotionStatus.IDLE;

    // 复用的点实例, 避免重复构造.
    private final PointF reusablePoint = new PointF(0, 0);

    // 最近一次启动的 progress view 位移动画.
    private ValueAnimator progressAnimator;

    public interface OnRefreshListener {
        void onRefresh();
    }

    // 下拉刷新后的回调处理
    private OnRefreshListener refreshListener;

    public XmqSwipeRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * 判断视图中是否有可滚动的父容器.
     */
    private boolean hasScrollableParent() {
        // Starts at this layout itself and climbs the parent chain. The NestedScrollingParent test
        // runs first, so a non-View parent at the top of the chain is never cast to View.
        ViewParent parent = this;
        do {
            if (parent instanceof NestedScrollingParent && canViewScrollUp((View) parent)) {
                return true;
            }
            parent = parent.getParent();
        } while (parent != null);
        return false;
    }

    private boolean canChildScrollUp() {
        // The lookup is retried on each call while no target exists, so a child added after
        // construction is still found.
        if (targetView == null) {
            findTargetView();
        }
        // With no target, the content is treated as scrollable, which keeps a pull from ever
        // starting.
        if (targetView == null) {
            return true;
        }
        if (canViewScrollUp(targetView)) {
            return true;
        }
        // Ancestors are consulted only after setCheckParentScroll(true).
        if (!checkParentScroll) {
            return false;
        }
        return hasScrollableParent();
    }

    /**
     * For a ViewGroup, any of three signals counts as scrolled: a positive scrollY, a first child
     * whose top sits above the top padding (top -20 with paddingTop 0), or
     * canScrollVertically(-1).
     */
    private boolean canViewScrollUp(@NonNull View view) {
        if (view instanceof ListView) {
            return ListViewCompat.canScrollList((ListView) view, -1);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            return view.getScrollY() > 0
                    || vg.getChildCount() > 0 && vg.getChildAt(0).getTop() < vg.getPaddingTop()
                    || view.canScrollVertically(-1);
        }
        return view.canScrollVertically(-1);
    }

    /**
     * Only a downward move counts: yDiff must exceed touchSlop and two thirds of the horizontal
     * distance. With touchSlop 24, a move of x 30 and y 25 starts a drag (25 > 24 and 25 > 20),
     * while x 60 and y 30 does not (30 < 40).
     */
    private void checkStartDragging(PointF movePoint) {
        float xDiff = movePoint.x - initialDownPoint.x;
        float yDiff = movePoint.y - initialDownPoint.y;

        boolean rewriteStatus = false;
        // 纵向移动超过 touchSlop 且大于横向移动的 2/3 时开始拖拽.
        if (yDiff > touchSlop && yDiff > Math.abs(xDiff) * 2 / 3f) {
            if (motionStatus != MotionStatus.DRAG) {
                rewriteStatus = true;
                // The drag origin is shifted down by touchSlop, so the drag distance starts near
                // zero at the threshold instead of jumping by the slop.
                startDragPoint.x = initialDownPoint.x;
                startDragPoint.y = initialDownPoint.y + touchSlop;
                motionStatus = MotionStatus.DRAG;
            }
        }
        MotionActionMapper.trackEvent(TAG, "checkStartDragging: yDiff = " + yDiff + "; mTouchSlop = " + touchSlop + "; mMotionStatus = " + motionStatus);
        // handleStartDrag runs only on the transition into DRAG, once per gesture.
        if (rewriteStatus) {
            handleStartDrag(movePoint);
        }
    }

    private void findTargetView() {
        if (targetView == null) {
            // A single child is taken as the target whatever its type. With several children, the
            // first ListView, ScrollView or RecyclerView wins; if none matches, the target stays
            // null.
            if (getChildCount() == 1) {
                targetView = getChildAt(0);
                // Finding a target is what adds the progress view to this layout.
                initTargetView();
            } else {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof ListView
                            || child instanceof ScrollView
                            || child instanceof RecyclerView) {
                        targetView = child;
                        initTargetView();
                        break;
                    }
                }
            }
        }

        MotionActionMapper.trackEvent(TAG, "findTargetView(); mTargetView=" + (targetView == null ? null : targetView.getClass().getName()));
    }

    private void initTargetView() {
        MotionActionMapper.trackEvent(TAG, "initTargetView(); mTargetView=" + (targetView == null ? null : targetView.getClass().getName()));
        initProgressView();
    }

    /**
     * Places the progress view at standardTranslation plus translation scaled by the 0 to 1
     * animated fraction. Starting at -60 with a translation of 60, a fraction of 0.5 gives -30.
     */
    private void updateTranslation(ValueAnimator valueAnimator, float standardTranslation,
                                   float translation, ValueAnimator animator) {
        try {
            float factor = (float) valueAnimator.getAnimatedValue();
            progressView.setTranslationY(standardTranslation + translation * factor);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 获取事件当前的有效点事件.
     * 如果事件 id 指定不明确 或者 点事件无效, 就会返回 null.
     */
    private PointF getActivePointerPoint(MotionEvent ev) {
        // The result is the shared reusablePoint and is overwritten by the next call, so a caller
        // that keeps it must copy it.
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            return null;
        }
        int pointerIndex = ev.findPointerIndex(activePointerId);
        // A negative index means the tracked finger is not part of this event.
        if (pointerIndex < 0) {
            return null;
        }

        reusablePoint.x = ev.getX(pointerIndex);
        reusablePoint.y = ev.getY(pointerIndex);
        return reusablePoint;
    }

    private void handleDrag(PointF movePoint) {
        // Only the vertical distance from startDragPoint moves the view; xDiff is only logged.
        float xDiff = movePoint.x - startDragPoint.x;
        float yDiff = movePoint.y - startDragPoint.y;
        MotionActionMapper.trackEvent(TAG, "handleDrag: DragXYDiff = " + xDiff + ", " + yDiff);
        moveProgressView(yDiff);
    }

    /**
     * Upward moves clamp to zero, which parks the view exactly its own height above the top. The
     * offset grows with the square root of move times 150, so the pull slows as it lengthens: a
     * move of 150 shows 150 px, a move of 600 only 300 px. Progress uses the raw move instead:
     * with height 60 and totalDragDistance 258, a move of 159 gives (159 - 60) / 198 = 0.5.
     */
    private void moveProgressView(float move) {
        move = Math.max(0, move);
        double prgPx = Math.sqrt(move * 150.0);
        progressView.setTranslationY(-progressView.getHeight() + (float) prgPx);

        float progress;
        if (move > totalDragDistance) {
            progress = 1f;
        } else if (move > progressView.getHeight()) {
            // This branch runs only when height < move <= totalDragDistance, so supportDistance is
            // positive here.
            int supportDistance = totalDragDistance - progressView.getHeight();
            progress = (move - progressView.getHeight()) / supportDistance;
        } else {
            progress = 0f;
        }
        progressView.setProgress(progress);

        MotionActionMapper.trackEvent(TAG, "handleProgressViewTranslationY: TranslationY = " + progressView.getTranslationY() + "; Progress = " + progress);
    }

    private void handleMotionEnd(MotionEvent ev, boolean cancel) {
        PointF curPoint = getActivePointerPoint(ev);
        // With no tracked finger there is nothing to finish, and motionStatus is left unchanged.
        // No finger is tracked during REFRESHING, so a release then does not end the refresh.
        if (curPoint == null) {
            MotionActionMapper.trackEvent(TAG, "handleMotionEnd: Ignore; No Finger");
            return;
        }

        MotionActionMapper.trackEvent(TAG, "handleMotionEnd");

        // A cancelled gesture, or a release before a drag began, hides the indicator; only a
        // release while dragging can lead to a refresh.
        if (cancel || motionStatus != MotionStatus.DRAG) {
            onCancelDrag(curPoint);
        } else {
            onFinishDrag(curPoint);
        }

        // 停止跟踪当前手指
        activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    private void handleMotionMove(MotionEvent ev) {
        PointF curPoint = getActivePointerPoint(ev);
        if (curPoint == null) {
            MotionActionMapper.trackEvent(TAG, "handleMotionMove: Ignore; No Finger");
            return;
        }
        MotionActionMapper.trackEvent(TAG, "handleMotionMove: mMotionStatus = " + motionStatus);
        // Both IDLE and REFRESHING take the default branch, but during REFRESHING no finger is
        // tracked, so the early return above stops it first.
        switch (motionStatus) {
            case DRAG:
                handleDrag(curPoint);
                break;

            default:
                checkStartDragging(curPoint);
                break;
        }
    }

    private void handleMotionStart(MotionEvent ev) {
        // Tracking starts only from IDLE and only once per gesture; later move events at the top
        // return early here.
        if (motionStatus != MotionStatus.IDLE) {
            MotionActionMapper.trackEvent(TAG, "handleMotionStart: Ignore; mMotionStatus = " + motionStatus);
            return;
        }

        if (activePointerId != MotionEvent.INVALID_POINTER_ID) {
            MotionActionMapper.trackEvent(TAG, "handleMotionStart: Ignore; Had Finger");
            return;
        }

        // 开始跟踪第一个手指
        activePointerId = ev.getPointerId(0);

        PointF curPoint = getActivePointerPoint(ev);
        if (curPoint == null) {
            MotionActionMapper.trackEvent(TAG, "handleMotionStart: Ignore; No Finger");
            return;
        }

        // Copies the shared point, since reusablePoint is overwritten on every lookup.
        initialDownPoint.set(curPoint);
        MotionActionMapper.trackEvent(TAG, "handleMotionStart: InitialDown = " + initialDownPoint);
    }

    private void handleStartDrag(PointF movePoint) {
        float xDiff = movePoint.x - startDragPoint.x;
        float yDiff = movePoint.y - startDragPoint.y;
        MotionActionMapper.trackEvent(TAG, "handleStartDrag: DragXYDiff = " + xDiff + ", " + yDiff + "; mStartDragPoint = " + startDragPoint);
        // Stops a running snap-back or settle animation so it does not compete with the finger for
        // translationY.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        moveProgressView(yDiff);
        // Makes the indicator visible and plays its one-shot animation while the drag is under
        // way.
        progressView.playFinishAnimation();
    }

    private void onCancelDrag(PointF movePoint) {
        MotionActionMapper.trackEvent(TAG, "onCancelDrag");
        // The indicator's translation is left where it is; it fades out through dismissIfVisible,
        // and the next drag repositions it.
        progressView.dismissIfVisible();
        motionStatus = MotionStatus.IDLE;
    }

    private void onFinishDrag(PointF movePoint) {
        MotionActionMapper.trackEvent(TAG, "onFinishDrag");
        // The test uses the damped offset, where translationY + height = sqrt(move × 150). With
        // totalDragDistance at 258 px, the finger must travel about 444 px past the slop point
        // (258² / 150 ≈ 443.8) to refresh.
        if (progressView.getTranslationY() + progressView.getHeight() < totalDragDistance) {
            // 手势移动距离没有超过刷新区域, 取消刷新
            animateProgressViewTo(-progressView.getHeight(), 220, null);
            motionStatus = MotionStatus.IDLE;
        } else {
            // Settles so that 86% of totalDragDistance shows below the top, 222 px for 258.
            // motionStatus stays DRAG for these 180 ms, so new touches are intercepted, but no new
            // finger is tracked until REFRESHING begins.
            animateProgressViewTo(-progressView.getHeight() + totalDragDistance * .86f, 180,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            try {
                                motionStatus = MotionStatus.REFRESHING;
                                progressView.startRefreshAnimation();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }

                            // The callback sits outside the try, so an exception from onRefresh is
                            // not swallowed here.
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        }
                    });
        }
    }

    private void animateProgressViewTo(float translationY, long duration,
                                       @Nullable Animator.AnimatorListener listener) {
        // The start is read when the animator is created, so the move begins from wherever the
        // view currently sits.
        float standardTranslation = progressView.getTranslationY();
        float distance = translationY - standardTranslation;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(valueAnimator ->
                updateTranslation(animator, standardTranslation, distance, valueAnimator));
        animator.setDuration(duration);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        // Only the latest animator is kept, so handleStartDrag can cancel it.
        progressAnimator = animator;
        animator.start();
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The progress view is created here but is added as a child only once a target view is
        // known.
        progressView = new XmqProgressView(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        totalDragDistance = DensityUtils.dpToPx(context, 86f);
        findTargetView();
    }

    private void initProgressView() {
        MotionActionMapper.trackEvent(TAG, "initProgressView(); mProgressView=" + progressView);
        // 先移除之前添加的 progress view.
        if (progressView.getParent() != null) {
            // Adding a view that still has a parent throws, so repeated setTargetScrollView calls
            // remove it first.
            removeView(progressView);
        }

        LayoutParams lp = generateDefaultLayoutParams();
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        // Appended after the content, so the FrameLayout draws it above the target.
        addView(progressView, lp);
        // Leaves the indicator stopped and invisible until a drag starts.
        progressView.playFinishAnimation();
        progressView.hideAndStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            MotionActionMapper.trackEvent(TAG, "mTargetView = " + targetView);
        }
        // Building this message calls canChildScrollUp, which may look up the target view even
        // when refresh is disabled.
        MotionActionMapper.trackFlagEvent(TAG, true, "dispatchTouchEvent(); Event = " + MotionActionMapper.fromMotionEvent(ev) + "; canScrollUp = " + canChildScrollUp());
        boolean ret = false;
        try {
            // Clears any request by a child, such as a scrolling list, to stop interception, so
            // onInterceptTouchEvent keeps seeing the gesture's moves.
            requestDisallowInterceptTouchEvent(false);
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger2.d(TAG, e);
        }
        MotionActionMapper.trackFlagEvent(TAG, false, "dispatchTouchEvent() -> " + ret);
        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With refresh disabled, every touch stays with the children and no finger is tracked.
        if (!refreshEnabled) {
            return false;
        }

        MotionActionMapper.trackFlagEvent(TAG, true, "onInterceptTouchEvent(); Event = " + MotionActionMapper.fromMotionEvent(ev) + "; canScrollUp = " + canChildScrollUp());
        // ACTION_DOWN falls to the default branch; tracking begins with a move, once the content
        // is at its top.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!canChildScrollUp()) {
                    // 内容已在顶部时, 从移动事件开始跟踪手指.
                    handleMotionStart(ev);
                }
                handleMotionMove(ev);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                handleMotionEnd(ev, false);
                break;

            case MotionEvent.ACTION_CANCEL:
                handleMotionEnd(ev, true);
                break;

            case MotionEvent.ACTION_UP:
                handleMotionEnd(ev, false);
                break;

            default:
                break;
        }

        // 只在 DRAG 状态下拦截事件.
        boolean ret = motionStatus == MotionStatus.DRAG;
        MotionActionMapper.trackFlagEvent(TAG, false, "onInterceptTouchEvent() -> " + ret);
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionActionMapper.trackFlagEvent(TAG, true, "onTouchEvent(); Event = " + MotionActionMapper.fromMotionEvent(ev) + "; canScrollUp = " + canChildScrollUp());
        // Reached once DRAG interception has redirected the gesture here. No new finger is tracked
        // in this method, only moves and ends of the current one.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                handleMotionMove(ev);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                handleMotionEnd(ev, false);
                break;

            case MotionEvent.ACTION_CANCEL:
                handleMotionEnd(ev, true);
                break;

            case MotionEvent.ACTION_UP:
                handleMotionEnd(ev, false);
                break;

            default:
                break;
        }

        MotionActionMapper.trackFlagEvent(TAG, false, "onTouchEvent() -> " + true);
        // Claims every event that reaches it.
        return true;
    }

    public void setRefreshing(boolean refreshing) {
        // Only false has an effect: it fades the indicator and returns to IDLE so that new pulls
        // can start.
        if (!refreshing) {
            progressView.dismissIfVisible();
            motionStatus = MotionStatus.IDLE;
        }
    }

    /**
     * 设置滚动视图
     */
    public void setTargetScrollView(View targetScrollView) {
        // Re-adds the progress view as the top child; passing null lets findTargetView search
        // again later.
        this.targetView = targetScrollView;
        initTargetView();
    }

    public void setCheckParentScroll(boolean checkParent) {
        this.checkParentScroll = checkParent;
    }

    public void setEnableRefresh(boolean enable) {
        this.refreshEnabled = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * True from the end of the settle animation until setRefreshing(false).
     */
    public boolean isRefreshing() {
        return motionStatus == MotionStatus.REFRESHING;
    }
}
