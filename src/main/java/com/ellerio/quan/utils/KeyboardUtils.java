/*
 * Measures and controls the soft keyboard for an activity. Keyboard height is the root view height
 * minus the bottom of the visible window frame, minus a navigation bar height found by comparing
 * real and reported display heights. adjustKeyboardLayout turns that height into bottom padding on
 * the content view. The show and hide helpers go through the InputMethodManager system service,
 * and the Activity variant of hideKeyboard acts on the focused view's window token.
 */
package com.ellerio.quan.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

public class KeyboardUtils {

    /**
     * 获取键盘高度
     */
    public static int getKeyboardHeight(@NonNull Activity activity) {
        // 整个view的区域
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Example: a root height of 2000, a visible frame bottom of 1200 and a 100 px navigation
        // bar give 700. The result is not clamped, so it drops below 0 when the frame reaches the
        // root bottom and a navigation bar height is still subtracted.
        return activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom - getNavigationBarHeight(activity);
    }

    /**
     * Keeps the activity's content above the keyboard: the content view's bottom padding follows
     * the keyboard height, and goes back to 0 once the keyboard is hidden.
     */
    public static void adjustKeyboardLayout(@NonNull Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Clamped at 0 so that a negative measurement never becomes negative padding.
        int bottom = Math.max(getKeyboardHeight(activity), 0);
        if (content.getPaddingBottom() != bottom) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), bottom);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static int getNavigationBarHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;

        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int realHeight = displayMetrics.heightPixels;

        // getMetrics leaves out system decorations while getRealMetrics covers the whole display,
        // and the difference is taken as the navigation bar. For example, 2340 real and 2200
        // reported give 140, and equal heights give 0.
        if (realHeight > displayHeight) {
            return realHeight - displayHeight;
        }

        return 0;
    }


    /**
     * 是否显示键盘
     */
    public static boolean isKeyboardShowing(@NonNull Activity activity) {
        //获取屏幕的高度
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The visible frame height is subtracted from the reported screen height, and a difference
        // above one third of the screen counts as showing. For example, a screen 2200 high with a
        // 1200 visible frame gives 1000, which is above 733, so the result is true.
        int heightDiff = metrics.heightPixels - (r.bottom - r.top);
        return heightDiff > metrics.heightPixels/3;
    }


    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(@NonNull Activity activity) {
        final View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }

        InputMethodManager imm = getInputMethodManager(activity);
        // When the input method is not active, nothing is hidden.
        if (!imm.isActive()) {
            return;
        }

        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(@NonNull Context context, @NonNull EditText ed) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public static void showSoftInput(@NonNull Context context, @NonNull EditText editText) {
        InputMethodManager inputManager = getInputMethodManager(context);
        // Focus is requested first so that the edit text is the focused view when showSoftInput
        // runs with SHOW_IMPLICIT.
        editText.requestFocus();
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(@NonNull Context context, @NonNull EditText editText) {
        showSoftInput(context, editText);
    }

    public static void hideKeyboard(@NonNull Context context, @NonNull EditText editText) {
        hideSoftInput(context, editText);
    }

    private static InputMethodManager getInputMethodManager(@NonNull Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static boolean isKeyboardActive(@NonNull Context context) {
        final InputMethodManager imm = getInputMethodManager(context);
        return imm.isActive();
    }
}
