package com.ellerio.quan.activities;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the shown file's index in the param and the toolbar's "n of m" title up to date.
 */
class FilePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final NetworkFileActivity activity;

    FilePageChangeListener(NetworkFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.param.index = position;
        activity.initToolbar();
    }
}
