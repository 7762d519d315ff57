/*
 * Tracks soft keyboard visibility for an activity by watching layout passes on a root view and
 * comparing its height with the display height. onCreate records the display height and a
 * threshold of one quarter of it. onResume attaches the layout watcher on the first resume only.
 * Each layout pass whose root height differs from the last one seen calls
 * onKeyboardVisibilityChanged with the result of isKeyboardVisible, and onDestroy detaches the
 * watcher.
 */
package com.ellerio.quan.im.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ellerio.quan.activities.BaseActivity;

/**
 * 感知输入法弹出、收起的监听器基类。
 */
public abstract class SoftKeyboardListenerActivity extends BaseActivity {
    private int screenHeight;
    private int keyboardThreshold;

    private View rootView;

    private final GlobalLayoutWatcher layoutListener = new GlobalLayoutWatcher();
    private int lastKeyboardHeight;
    private boolean listening;

    /**
     * 输入法显隐回调，开发者需重写
     *
     * @param visible true - 输入法显示，false - 输入法隐藏
     */
    protected abstract void onKeyboardVisibilityChanged(boolean visible);

    protected boolean isKeyboardVisible() {
        if (rootView == null) {
            return false;
        }
        // On a 2000 px display the threshold is 500, so a 1300 px root gives 700 and counts as
        // visible, while an 1800 px root gives 200 and does not.
        int search = screenHeight - rootView.getHeight();
        return search > keyboardThreshold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);

        screenHeight = screenSize.y;
        keyboardThreshold = screenHeight / 4;
    }

    @Override
    protected void onDestroy() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // listening is never reset, so later resumes do not register a second watcher.
        if (!listening) {
            listening = true;
            rootView = getRootView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (rootView == null) {
                return;
            }

            int currentRootHeight = rootView.getHeight();
            // lastKeyboardHeight holds the last root height and starts at 0, so the first layout
            // with a nonzero height always reports.
            if (currentRootHeight == lastKeyboardHeight) {
                return;
            }

            lastKeyboardHeight = currentRootHeight;
            boolean keyboardVisible = isKeyboardVisible();
            onKeyboardVisibilityChanged(keyboardVisible);
        }
    }
}
