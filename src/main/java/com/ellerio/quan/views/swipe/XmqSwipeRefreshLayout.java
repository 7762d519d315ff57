/*
 * Extends the library SwipeRefreshLayout with a switch that turns pull-to-refresh off and an
 * optional explicit view for the at-top check. When refreshEnabled is false, the layout neither
 * intercepts touches nor accepts nested scrolls, so gestures go straight to the children.
 * Otherwise it behaves as the parent class does.
 */
package com.ellerio.quan.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 主要用于禁用 SwipeRefreshLayout 的滑动刷新.
 */
public abstract class XmqSwipeRefreshLayout extends SwipeRefreshLayout {
    // 是否支持下拉刷新; true=支持; false=不支持
    private boolean refreshEnabled = true;
    /**
     * Optional view consulted by canChildScrollUp; while it is null, the parent class's own check
     * is used.
     */
    private View targetView;

    public XmqSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        if (targetView == null) {
            return super.canChildScrollUp();
        }
        if (targetView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) targetView;
            // A ViewGroup counts as scrolled when it can scroll up, has scrollY, or when its first
            // child sits above the top padding. This is the case for a list that is partly scrolled.
            return targetView.canScrollVertically(-1)
                    || targetView.getScrollY() > 0
                    || vg.getChildCount() > 0 && vg.getChildAt(0).getTop() < vg.getPaddingTop();
        } else {
            // Views that are not ViewGroups are judged only by whether they can still scroll
            // upwards.
            return ViewCompat.canScrollVertically(targetView, -1);
        }
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch with the children, so no pull toward a refresh can
        // begin here.
        if (!refreshEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Refusing here keeps this layout out of nested scrolling started by children such as a
        // RecyclerView.
        if (!refreshEnabled) {
            return false;
        }
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    public void setCheckParentScroll(boolean checkParent) {
    }

    public void setEnableRefresh(boolean enable) {
        refreshEnabled = enable;
    }

    /**
     * Takes effect on the next canChildScrollUp call; passing null returns to the parent's check.
     */
    public void setTargetScrollView(View targetScrollView) {
        this.targetView = targetScrollView;
    }
}
