/*
 * Page a user came from, the group list or the discover screen; toString returns the stored label.
 */
package analytics;

public enum PageSource {
    GroupListView("GroupListView"),  // Navigation页面
    DiscoverView("DiscoverView"),  // 发现页面
    ;

    public final String mValue;

    PageSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
