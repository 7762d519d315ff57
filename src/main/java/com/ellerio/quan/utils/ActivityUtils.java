package com.ellerio.quan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.ellerio.quan.activities.BaseActivity;

/**
 * Finds the activity behind a context (unwrapping ContextWrappers) and tells whether it can
 * still be used.
 */
public class ActivityUtils {

    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        return findActivity(context);
    }

    @Nullable
    public static Activity fetchActivity(@Nullable Context context) {
        return findActivity(context);
    }

    /** The activity behind the context when it is a BaseActivity, else null. */
    @Nullable
    public static BaseActivity findBaseActivity(@Nullable Context context) {
        Activity activity = findActivity(context);
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    @Nullable
    public static BaseActivity getBaseActivity(@Nullable Context context) {
        return findBaseActivity(context);
    }

    @Nullable
    public static BaseActivity fetchBaseActivity(@Nullable Context context) {
        return findBaseActivity(context);
    }

    /** True when the context leads to an activity that is neither finishing nor destroyed. */
    public static boolean isActivityAlive(@Nullable Context context) {
        Activity activity = findActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(@Nullable Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActive(@Nullable Context context) {
        return isActivityAlive(context);
    }

    public static boolean isValid(@Nullable Context context) {
        return isActivityAlive(context);
    }

    /**
     * A context with no activity behind it (the application) counts as alive; one with an
     * activity is alive while that activity is.
     */
    public static boolean isContextAlive(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        return findActivity(context) == null || isActivityAlive(context);
    }

    public static boolean isContextValid(@Nullable Context context) {
        return isContextAlive(context);
    }

    /** Sets the result code (with no data) and closes the activity. */
    public static void finishActivityWithoutIntent(@Nullable Activity activity, int resultCode) {
        if (activity == null) {
            return;
        }
        activity.setResult(resultCode);
        activity.finish();
    }

    public static boolean isNetworkAvailable(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
