package app.level;

import androidx.annotation.NonNull;

import ui.refresh.RefreshLayout;

/**
 * Told when the user pulled a {@link RefreshLayout} far enough to refresh.
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
