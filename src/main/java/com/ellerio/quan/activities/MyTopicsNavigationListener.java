/*
 * A tap on the toolbar's navigation icon calls the activity's onBackPressed, the same method the
 * system back key triggers.
 */
package com.ellerio.quan.activities;

import android.view.View;

/**
 * The toolbar's back arrow of {@link MyTopicsActivity}.
 */
class MyTopicsNavigationListener implements View.OnClickListener {
    private final MyTopicsActivity activity;

    MyTopicsNavigationListener(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
