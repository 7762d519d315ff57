// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served by a registry): a frame
// whose last child (the main view) is dragged to the left to reveal the first child (the secondary
// view) lying behind it at the right edge.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends FrameLayout {
    interface OpenListener {
        void onOpenChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private boolean opened;
    private OpenListener openListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return revealWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The main view moves only leftward. The library lets the app:dragEdge attribute
                // pick the edge, and this stub ignores that attribute.
                return Math.max(getPaddingLeft() - revealWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Any leftward speed opens the view and any rightward speed closes it. The library
                // first compares the speed with a minimum fling velocity.
                boolean open = xvel < 0 || (xvel == 0 && child.getLeft() < getPaddingLeft() - revealWidth() / 2);
                settle(open, true);
            }
        });
    }

    void setOpenListener(OpenListener listener) {
        openListener = listener;
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animation) {
        settle(true, animation);
    }

    public void close(boolean animation) {
        settle(false, animation);
    }

    private void settle(boolean open, boolean animation) {
        View main = mainView();
        boolean changed = opened != open;
        opened = open;
        if (main != null) {
            int left = getPaddingLeft() - (open ? revealWidth() : 0);
            if (animation && dragHelper.smoothSlideViewTo(main, left, main.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                main.offsetLeftAndRight(left - main.getLeft());
            }
        }
        if (changed && openListener != null) {
            openListener.onOpenChanged(this, open);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The secondary view sits at the right edge; the main view keeps its open or closed place.
        if (getChildCount() >= 2) {
            View secondary = getChildAt(0);
            int r = right - left - getPaddingRight();
            secondary.layout(r - secondary.getMeasuredWidth(), secondary.getTop(), r, secondary.getBottom());
        }
        View main = mainView();
        if (main != null && opened) {
            main.offsetLeftAndRight(getPaddingLeft() - revealWidth() - main.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
