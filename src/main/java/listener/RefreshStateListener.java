package listener;

import androidx.annotation.NonNull;

import ui.refresh.RefreshLayout;

/**
 * Receives the refresh state changes of a {@link RefreshLayout}; states are the layout's own codes.
 */
public interface RefreshStateListener {

    void onStateChanged(@NonNull RefreshLayout refreshLayout, int oldState, int newState);
}
