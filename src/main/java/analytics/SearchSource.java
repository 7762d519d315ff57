/*
 * Screens from which a search starts: the group list, the search list or the discover page;
 * toString returns the stored label.
 */
package analytics;

public enum SearchSource {
    GroupListView("GroupListView"),  // 圈子列表页
    SearchView("SearchView"),  // 搜索列表页
    DiscoverView("DiscoverView"),  // 发现页面
    ;

    public final String mValue;

    SearchSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
