package wechat;

/**
 * A main-screen tab that reloads its content when its already selected tab is tapped again.
 */
public interface RefreshableTab {
    void refresh();
}
