/*
 * Navigation places reported to analytics, the group list page or the bottom bar; toString returns
 * the stored label.
 */
package analytics;

public enum NavigationTab {
    GroupListView("GroupListView"),  // Navigation页面
    NavigationBar("NavigationBar"),   // 底部NavigationBar
    ;

    public final String mValue;

    NavigationTab(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
