/*
 * Pager that can switch off user paging and can replace its scroll animator with one of fixed
 * duration. Both touch hooks first check the manual-scroll flag, then delegate to ViewPager. Any
 * IllegalArgumentException from ViewPager becomes a logged warning and an unhandled event.
 * setScrollSpeed swaps the pager's private scroller through reflection and affects every scroll
 * started after it.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 功能增强的 {@link ViewPager}，主要体现在:
 * 1. 增强滑动控制功能
 * 2. 对其已知的流程式异常加以捕获并打印 Warning 级别日志，便于分析问题
 */
public class PowerViewPager extends ViewPager {

    public PowerViewPager(Context context) {
        super(context);
    }

    /**
     * Defaults to true; when false, neither touch hook passes events to ViewPager, so swipes never
     * move pages.
     */
    private boolean manualScrollable = true;

    public PowerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以手动滚动
     */
    public void setManualScrollable(boolean scrollable) {
        manualScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!manualScrollable) {
            // Returning false here never steals the gesture, so child views keep receiving the
            // touches.
            return false;
        }

        // 捕获 IllegalArgumentException 后不再拦截事件，直接返回 false
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w("PowerViewPager", "onInterceptTouchEvent:" + e.toString());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!manualScrollable) {
            return false;
        }

        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.w("PowerViewPager", "onTouchEvent:" + e.toString());
            return false;
        }
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private static class FixedSpeedScroller extends Scroller {
        /**
         * Duration in milliseconds given to every startScroll, whatever duration the caller
         * requested.
         */
        private int speed;

        private FixedSpeedScroller(Context context, int speed) {
            super(context);
            this.speed = speed;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, speed);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, speed);
        }
    }

    /**
     * Set the fixed duration used for every scroll
     */
    public void setScrollSpeed(int speedDuration) {
        try {
            // Looks up the private field by name. If the field is missing or cannot be set, the
            // exception is logged and the existing scroller stays in place. Each successful call
            // installs a new scroller instance.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(
                    getContext(), speedDuration);
            scroller.set(this, fixedSpeedScroller);
        } catch (Exception e) {
            Log.w("PowerViewPager", "onTouchEvent:" + e.toString());
        }
    }

}
