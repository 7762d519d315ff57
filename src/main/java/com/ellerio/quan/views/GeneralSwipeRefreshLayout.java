/*
 * Lets a chosen view, set through setTargetScrollView, decide whether the pull-to-refresh gesture
 * may start.
 */
package com.ellerio.quan.views;

import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GeneralSwipeRefreshLayout extends SwipeRefreshLayout
{
    private View targetScrollView;

    public GeneralSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 是否允许下拉刷新，会使用传统的判断方式判断是否可以下拉刷新
     *
     * @return 返回 true 则不可以下拉刷新，反之可以
     */
    @Override
    public boolean canChildScrollUp()
    {
        if (targetScrollView == null)
        {
            // Without a target, the layout's default check on its own child applies.
            return super.canChildScrollUp();
        }

        // 如果是ViewGroup我们可以更详细的判断
        if (targetScrollView instanceof ViewGroup)
        {
            final ViewGroup vg = (ViewGroup) targetScrollView;
            // True means the content is not at the top, which blocks refresh: a first child with
            // top -20 under padding top 0 is partly scrolled off, so this returns true.
            return targetScrollView.getScrollY() > 0 ||
                    (vg.getChildCount() > 0 && vg.getChildAt(0).getTop() < vg.getPaddingTop());
        }
        // 直接使用当前View判断
        else
        {
            return targetScrollView.canScrollVertically(-1);
        }

    }

    public void setTargetScrollView(View targetScrollView)
    {
        this.targetScrollView = targetScrollView;
    }
}
