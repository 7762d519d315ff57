/*
 * Copies the toolbar and container views, found by id, into the activity's fields, and clears
 * those fields again on unbind.
 */
package com.ellerio.quan.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ellerio.quan.R;
import com.ellerio.quan.views.XmqToolbar;

import butterknife.internal.Utils;

public class TimeRangeTopicsActivity_ViewBinding implements Unbinder {
    private TimeRangeTopicsActivity target;

    @UiThread
    public TimeRangeTopicsActivity_ViewBinding(
            TimeRangeTopicsActivity target,
            View view) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has another type,
        // rather than leaving the field null.
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", XmqToolbar.class);
        target.mFlContainer = Utils.findRequiredViewAsType(view, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes any second unbind call return early.
        TimeRangeTopicsActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mToolbar = null;
        target.mFlContainer = null;
    }
}
