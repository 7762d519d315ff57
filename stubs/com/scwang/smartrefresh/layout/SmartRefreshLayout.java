// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout, not served by a registry):
// named only by a generated binding; a pull-to-refresh layout around its content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends the refresh animation. */
    public void finishRefresh() {
        setRefreshing(false);
    }
}
