package com.ellerio.quan.interfaces;

import android.view.View;

/**
 * A screen whose content can be scrolled on behalf of a view inside it.
 */
public interface ScrollHost {

    void scrollContent(int height, int duration);

    void smoothScrollToView(View view);
}
