/*
 * Finishes the activity it was built with on any click, whichever view was clicked.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation button closes the activity.
 */
class ToolbarBackClickListener implements View.OnClickListener {
    private final Activity activity;

    ToolbarBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
