package com.ellerio.quan.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The root view of the layout an activity set with setContentView, for view bindings to bind to.
 */
public class ActivityViewUtils {

    /** The first child of the activity's content frame (android.R.id.content). */
    public static View getContentView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }
}
