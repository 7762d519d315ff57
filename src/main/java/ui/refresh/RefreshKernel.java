/*
 * Lets refresh components control their host layout. They can create a height animator, toggle
 * refresh, set the listener, the header, the footer and their heights, and reset. Every setter and
 * reset returns the kernel, so calls can be chained, and getRefreshLayout returns the host.
 */
package ui.refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import app.level.OnRefreshListener;

public interface RefreshKernel {

    ValueAnimator createAnimator(int endHeightValues);

    RefreshKernel setEnableRefresh(boolean enabled);

    RefreshKernel setRefreshListener(@NonNull OnRefreshListener listener);

    RefreshKernel setRefreshHeader(@NonNull RefreshComponent header, boolean wrappedContent);

    RefreshKernel setFooterHeight(int footerHeight, boolean animation);

    RefreshKernel setHeaderHeight(int headerHeight);

    RefreshKernel setRefreshFooter(@NonNull RefreshComponent footer, int headerWrapped);

    RefreshKernel reset();

    @NonNull
    RefreshLayout getRefreshLayout();

}
