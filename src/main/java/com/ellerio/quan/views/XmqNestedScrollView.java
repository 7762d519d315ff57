/*
 * A NestedScrollView whose scroll delta for bringing a child rectangle on screen is always zero,
 * so the base class never auto-scrolls when a focused child or a requested rectangle would
 * otherwise be brought into view.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class XmqNestedScrollView extends NestedScrollView {

    public XmqNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XmqNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // 禁用滚动到定位元素的行为
        return 0;
    }

}
