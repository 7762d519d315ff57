/*
 * A horizontal picker that keeps the selected child centered in the viewport. A LinearLayout
 * container sits between the scroll view and the children, with a leading and a trailing Space
 * around them. The child at index i therefore lives at container position i + 1, and the addView
 * overrides place new children before the trailing Space. After the first layout both Spaces are
 * sized so the first and last child can reach the center. Clicks, flings, touch release and
 * selectChild all end in scrollToIndex, which either animates scrollX or jumps while the view is
 * hidden, then reports a changed selection to the OnSelectChangedListener; requests made before
 * that first layout are stored in the pending fields and replayed.
 */
package com.ellerio.quan.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.utils.ViewUtils;

public class HorizontalScrollMiddlePointer extends HorizontalScrollView {

    public interface OnSelectChangedListener {
        void onSelectChanged(int position, View child);
    }

    /**
     * Selects the clicked child. Clicks during an animation are ignored apart from analytics
     * tracking. Subtracting one from indexOfChild undoes the leading Space offset, and a view
     * outside the container gives -2 and is skipped.
     */
    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (animating) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            int position = container.indexOfChild(v) - 1;
            if (position >= 0) {
                scrollToIndex(position, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Drives scrollX from a ValueAnimator; if userScrolling is set, the animation is cancelled on
     * its next frame rather than competing with the touch.
     */
    private class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (userScrolling) { // 用户主动操作了，干掉动画。
                animation.cancel();
                return;
            }

            if (animation.getAnimatedValue() instanceof Integer) {
                try {
                    setScrollX((Integer) animation.getAnimatedValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * The container itself goes to the scroll view, because init adds it through addView. Any
     * other child is placed in the container before trailingSpace.
     */
    @Override
    @Deprecated // 这边由HorizontalScrollMiddlePointer去维护
    public void addView(View child) {
        // The container check is needed because the framework's addView overloads call one
        // another, so adding the container itself re-enters these overrides. Before init assigns
        // container, views go straight to the scroll view.
        if (container != null && child != container) {
            addChildView(child, -1, child.getLayoutParams());
            return;
        }
        super.addView(child);
    }

    @Override
    @Deprecated // 这边由HorizontalScrollMiddlePointer去维护
    public void addView(View child, int index) {
        if (container != null && child != container) {
            addChildView(child, index, child.getLayoutParams());
            return;
        }
        super.addView(child, index);
    }

    @Override
    @Deprecated // 这边由HorizontalScrollMiddlePointer去维护
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (container != null && child != container) {
            addChildView(child, -1, params);
            return;
        }
        super.addView(child, params);
    }

    @Override
    @Deprecated // 这边由HorizontalScrollMiddlePointer去维护
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (container != null && child != container) {
            addChildView(child, index, params);
            return;
        }
        super.addView(child, index, params);
    }

    /**
     * Maps a child index to a container slot while keeping the two Spaces at the ends. Example
     * with leading, A, B, trailing (count 4): index -1, 2 or higher gives slot 3, just before
     * trailing; index 0 gives slot 1, before A. Each added child gets the shared click listener,
     * replacing any listener it had.
     */
    private void addChildView(View child, int index, ViewGroup.LayoutParams params) {
        int count = container.getChildCount();
        int at = (index < 0 || index + 1 >= count) ? count - 1 : index + 1;
        if (params == null) {
            container.addView(child, at);
        } else {
            container.addView(child, at, params);
        }
        child.setOnClickListener(childClickListener);
    }

    @Override
    @Deprecated // 这边由HorizontalScrollMiddlePointer去维护
    public void addView(View child, int width, int height) {
        // ViewGroup builds layout params here and calls addView(child, -1, params), so this path
        // still ends up in the container.
        super.addView(child, width, height);
    }

    @Override
    @Deprecated // 这边由HorizontalScrollMiddlePointer去维护
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        return super.addViewInLayout(child, index, params);
    }

    @Override
    @Deprecated // 这边由HorizontalScrollMiddlePointer去维护
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    /**
     * Builds the container with both Spaces already in place, so getChildViewCount starts at zero,
     * and sets the default animation speed to 300 dp per second.
     */
    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        setVerticalFadingEdgeEnabled(false);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = generateDefaultLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        addView(container, params);


        leadingSpace = new Space(context);
        trailingSpace = new Space(context);
        container.addView(leadingSpace);
        container.addView(trailingSpace);

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        velocityPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, displayMetrics);


        // 设定/计算开始的2个Space View的宽度。
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout may report zero width at first; the listener stays registered until a
                // real width arrives, then removes itself so the sizing runs once.
                if (getWidth() <= 0) {
                    return;
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                viewportWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                // Two thirds of the viewport is more than the half needed to center an end child.
                // Example: a 900 px viewport gives 600 px Spaces; the first child's center at 600
                // + childWidth / 2 needs scrollX = 150 + childWidth / 2, which is never negative.
                edgeSpace = (int) (viewportWidth * 2f / 3f);
                leadingSpace.setLayoutParams(new LinearLayout.LayoutParams(edgeSpace, ViewGroup.LayoutParams.WRAP_CONTENT));
                trailingSpace.setLayoutParams(new LinearLayout.LayoutParams(edgeSpace, ViewGroup.LayoutParams.WRAP_CONTENT));

                laidOut = true;
                // A request queued by selectChild takes priority; otherwise the first child is
                // selected without animation.
                if (pendingScroll) {
                    selectChild(pendingIndex, pendingSmooth);
                    pendingScroll = false;
                } else if (getChildViewCount() > 0) {
                    selectChild(0, false);
                }
            }
        });
    }

    public HorizontalScrollMiddlePointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalScrollMiddlePointer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private LinearLayout container;
    private View leadingSpace; // 前置Space，类似于ListView的header，设置完第0个元素后让其在View的中间位置。
    private View trailingSpace; // 后置Space，类似于ListView的footer，设置完最后一个元素后让其在View的中间位置。
    private int edgeSpace; // 两端留白区域的宽度
    private int viewportWidth; // 可视区域的宽度
    /**
     * Width assumed for every child. It is used to estimate centers before layout and to find the
     * nearest child when snapping; if it stays at 0, snapping does nothing.
     */
    private int childWidth; // Child View宽度
    /**
     * -1 means nothing is selected yet; fling ignores input until a selection exists.
     */
    private int selectedIndex = -1;
    /**
     * Animation speed in pixels per second, converted from dp.
     */
    private float velocityPx;

    private boolean userScrolling;
    private long lastScrollTime;
    /**
     * True from scrollToIndex until the scroll lands; touches, clicks and snapping are ignored in
     * the meantime.
     */
    private boolean animating;

    private OnSelectChangedListener onSelectChangedListener;
    private boolean laidOut; // child view是否已经布局好了。
    private boolean pendingScroll; // 是否有一个滚动任务在Pending。

    private int pendingIndex; // pendingScroll = true的情况下，要滚动到的位置。
    private boolean pendingSmooth; // pendingScroll = true的情况下，Pending的这个滚动任务是平滑还是非平滑。

    /**
     * Valid indexes run from 0 to getChildViewCount() - 1; index + 1 skips the leading Space.
     */
    public View getChildViewAt(int index) {
        if (getChildViewCount() > 0) {
            return container.getChildAt(index + 1);
        } else {
            return null;
        }
    }

    public void setChildViewWidth(int width) {
        childWidth = width;
    }

    public int getChildViewCount() {
        // The leading and trailing Spaces are subtracted from the container's count.
        if (container.getChildCount() > 2) {
            return container.getChildCount() - 2;
        } else {
            return 0;
        }
    }

    public void setAnimationVelocityDip(float velocityDip) {
        velocityPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, velocityDip,
                getContext().getResources().getDisplayMetrics());
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }


    /**
     * Touches are swallowed while animating. On release, the scroll view handles the event first,
     * then the view snaps to a child unless a fling already started an animation.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (animating) {
            return false;
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            userScrolling = false;
            boolean handled = super.onTouchEvent(ev);
            snapToNearestChild();
            return handled;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        lastScrollTime = System.currentTimeMillis();
    }

    /**
     * Turns a fling into a single step: positive velocity selects the next child and negative
     * velocity the previous one, with smooth scrolling. Nothing happens at either end, with no
     * selection, or at zero velocity, and the scroll view's own fling is not run.
     */
    @Override
    public void fling(int velocityY) {
        int currentIndex = getCurrentSelectedChildIndex();
        if (currentIndex < 0) { // 没有选中的元素，不处理
            return;
        }

        if (velocityY > 0 && currentIndex + 1 < getChildViewCount()) {
            selectChild(currentIndex + 1, true);
        } else if (velocityY < 0 && currentIndex - 1 >= 0) {
            selectChild(currentIndex - 1, true);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public int getCurrentSelectedChildIndex() {
        return selectedIndex;
    }

    /**
     * Completes a non-smooth scroll: applies the target position, clears animating, notifies if
     * the index changed and shows the view again.
     */
    private void onScrollFinished(int scrollX, boolean notifySelectStateChanged, int selectedIndex) {
        setScrollX(scrollX);
        animating = false;
        if (notifySelectStateChanged) {
            notifySelected(selectedIndex);
        }
        // 滚动前切换为INVISIBLE，滑动到正确位置后再切换为VISIBLE
        ViewUtils.setVisibilityIfChanged(this, View.VISIBLE);
    }
    

    /**
     * Centers the child at index in the viewport by scrolling to the child's center minus half the
     * viewport. notifySelectStateChanged is computed before selectedIndex is updated, so
     * reselecting the current child scrolls but does not notify.
     */
    private void scrollToIndex(final int index, boolean smooth) {
        animating = true;

        //noinspection UnnecessaryLocalVariable
        final int i = index;
        View view = getChildViewAt(index);
        int scrollXDest; // 滚动到的位置X坐标。

        // 还没有布局完，只能靠计算了。
        if (view == null || view.getLeft() < edgeSpace || view.getWidth() <= 0) {
            int left = edgeSpace + index * childWidth;
            scrollXDest = left + childWidth / 2;
        } else { // 这里已经布局完毕，求得真实的center作为scrollXDest
            scrollXDest = (view.getLeft() + view.getRight()) / 2;
        }

        int scrollXSrc = getScrollX();
        int scrollX = scrollXDest - viewportWidth / 2;
        final boolean notifySelectStateChanged = (selectedIndex != index);
        selectedIndex = i;


        if (smooth) {
            ValueAnimator animator = ValueAnimator.ofInt(scrollXSrc, scrollX);
            // Duration is distance over speed, with a 500 ms floor. Example: 650 px at 900 px per
            // second gives 722 ms.
            long duration = (long) (Math.abs(scrollX - scrollXSrc) / velocityPx * 1000);
            animator.setDuration(duration < 500 ? 500 : duration);
            animator.setInterpolator(new LinearOutSlowInInterpolator());
            animator.addUpdateListener(new ScrollUpdateListener());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    if (notifySelectStateChanged) {
                        notifySelected(i);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }
            });
            animator.start();
        } else {
            // The jump is posted so it runs after pending layout; hiding the view until
            // onScrollFinished keeps the old position from being drawn in between.
            ViewUtils.setVisibilityIfChanged(this, View.INVISIBLE);
            post(() -> onScrollFinished(scrollX, notifySelectStateChanged, i));
        }
    }

    /**
     * Public entry point for selection. Before the first layout, only the latest request is kept
     * for replay. Afterwards the index is clamped, so 7 with five children selects 4 and -3
     * selects 0.
     */
    public void selectChild(int index, boolean smooth) {
        if (!laidOut) {
            pendingScroll = true;
            pendingIndex = index;
            pendingSmooth = smooth;
            return;
        }

        if (getChildViewCount() <= 0) {
            return;
        }

        if (index < 0) {
            index = 0;
        } else if (index >= getChildViewCount()) {
            index = getChildViewCount() - 1;
        }

        scrollToIndex(index, smooth);
    }

    /**
     * Picks the child whose slot covers the viewport center. Example: scrollX 650, viewport 900,
     * edgeSpace 600 and childWidth 200 give (650 + 450 - 600) / 200 = 2. Integer division and
     * clamping send centers that fall inside the Spaces to the first or last child.
     */
    private void snapToNearestChild() {
        if (animating) {
            return;
        }

        int childViewCount = getChildViewCount();
        if (viewportWidth <= 0 || childWidth <= 0 || childViewCount <= 0) {
            return;
        }

        int scrollX = getScrollX();
        int selectedChildIndex = (scrollX + viewportWidth / 2 - edgeSpace) / childWidth;

        if (selectedChildIndex < 0) {
            selectedChildIndex = 0;
        } else if (selectedChildIndex >= childViewCount) {
            selectedChildIndex = childViewCount - 1;
        }

        scrollToIndex(selectedChildIndex, true);
    }
    
    /**
     * The child is looked up when the notification fires and is null if no children remain.
     */
    private void notifySelected(int selectedIndex) {
        if (null != onSelectChangedListener) {
            View child = (getChildViewCount() > 0) ? getChildViewAt(selectedIndex) : null;
            onSelectChangedListener.onSelectChanged(selectedIndex, child);
        }
    }

    /**
     * One instance is shared by every routed child; field initializers run right after the super
     * constructor, so it exists before init adds anything.
     */
    private final View.OnClickListener childClickListener = new OnClickListenerImpl();
}
