// Stand-in for the Toaster library (com.hjq.toast, JitPack only): shows a Toast with an optional
// custom layout and gravity, after an optional delay. The layout's text goes into its TextView
// with id android:id/message (or the layout itself when that is a TextView).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;
    private static int layoutId;
    private static boolean hasGravity;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }

    public static void setLayout(int id) {
        layoutId = id;
    }

    public static void setGravity(int g, int x, int y) {
        hasGravity = true;
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(CharSequence text, long delayMillis) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
        HANDLER.postDelayed(() -> showNow(text), Math.max(0L, delayMillis));
    }

    private static void showNow(CharSequence text) {
        Toast toast;
        if (layoutId != 0) {
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast = new Toast(application);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            // Without a layout this is a system text toast, for which setGravity below does
            // nothing on Android 11 and later when the app targets it.
            toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        }
        if (hasGravity) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
