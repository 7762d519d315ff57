/*
 * Concrete subclass of XmqSwipeRefreshLayout2 that adds nothing beyond its XML inflation
 * constructor.
 */
package com.ellerio.quan.views.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class XmqSwipeRefreshLayoutImpl extends XmqSwipeRefreshLayout2 {
    public XmqSwipeRefreshLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
