/*
 * Connects AppBarLayout children of a CoordinatorLayout to a listener that is told whether the bar
 * is fully expanded and whether it is fully collapsed. It also turns off nested scrolling on the
 * refresh host's layout. Each call adds new offset listeners, so calling it twice registers them
 * twice. Any error is printed and swallowed.
 */
package app.appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ui.listener.AppBarStateListener;
import ui.refresh.RefreshHost;

public class AppBarHelper {

    /**
     * 内容为{@link CoordinatorLayout}时，为其中的{@link AppBarLayout}添加偏移监听，
     * 把“完全展开”与“完全折叠”两个状态回调给listener。
     */
    public static void attachAppBarListeners(View container, RefreshHost kernel, AppBarStateListener layout) {
        try {
            if (container instanceof CoordinatorLayout) {
                // Nothing changes when the container is not a CoordinatorLayout.
                kernel.getLayout().setNestedScrollAllowed(false);

                // Only direct children are scanned, last to first; every AppBarLayout found gets
                // its own listener.
                for (int z = ((ViewGroup) container).getChildCount() - 1; z >= 0; z--) {
                    View child = ((ViewGroup) container).getChildAt(z);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child)
                                .addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                                    @Override
                                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                        boolean appBarPanel;
                                        boolean appBarShown;
                                        // The offset is 0 when expanded and goes negative while
                                        // collapsing; with a scroll range of 300, -300 gives
                                        // collapsed, and -100 gives neither state.
                                        appBarPanel = (verticalOffset >= 0); //AppBarLayout完全展开
                                        appBarShown = (appBarLayout.getTotalScrollRange() + verticalOffset) <= 0; //AppBarLayout完全折叠

                                        layout.onAppBarStateChanged(appBarPanel, appBarShown);
                                    }
                                });
                    }
                }
            }
        } catch (Throwable t) {
            // A failure here, such as a ClassCastException, leaves the caller running without
            // listeners.
            t.printStackTrace();
        }
    }
}
