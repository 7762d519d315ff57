/*
 * Click events on the discover screen, named as view, element and action joined by underscores;
 * toString returns the stored label, which matches the constant name exactly.
 */
package analytics;

public enum DiscoverClickEvent {
    DiscoverView_TabItem_Click("DiscoverView_TabItem_Click"),  // 切换tab

    DiscoverView_BannerItem_Click("DiscoverView_BannerItem_Click"), // 点击Banner

    /**
     * Recommend-group module events: the AnothersButton press and a tap on one group item; the
     * topic pair below follows the same pattern.
     */
    DiscoverView_RecommendGroup_AnothersButton_Click("DiscoverView_RecommendGroup_AnothersButton_Click"),
    DiscoverView_RecommendGroup_GroupItem_Click("DiscoverView_RecommendGroup_GroupItem_Click"),

    DiscoverView_RecommendTopic_AnothersButton_Click("DiscoverView_RecommendTopic_AnothersButton_Click"),
    DiscoverView_RecommendTopic_TopicItem_Click("DiscoverView_RecommendTopic_TopicItem_Click"),
    ;

    public final String mValue;

    DiscoverClickEvent(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
