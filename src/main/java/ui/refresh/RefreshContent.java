/*
 * Defines the scrollable content that a refresh layout wraps. It covers whether the content can
 * refresh or load more, how it is laid out, how it handles touches and which view scrolls. The
 * RefreshKernel and the header and footer views are handed in through setKernel or initialize.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {
    void setKernel(RefreshKernel kernel);

    boolean canLoadMore();

    boolean canRefresh();

    void setRefreshEnabled(boolean enabled);

    void layoutContent(int x, int y, int width);

    void initialize(RefreshKernel kernel, View headView, View footView);

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdater(int type);

    @NonNull
    View getScrollableView();

    @NonNull
    View getView();

    void handleTouch(MotionEvent event);
}
