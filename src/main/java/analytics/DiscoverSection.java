/*
 * Labels for sections of the discover screen; the first three labels use a hyphen instead of the
 * underscore, so toString of Discover_Banner gives "Discover-Banner".
 */
package analytics;

public enum DiscoverSection {
    Discover_Banner("Discover-Banner"),  // 发现页顶部Banner模块
    Discover_RecommendGroup("Discover-RecommendGroup"),  // 推荐圈子模块
    Discover_RecommendTopic("Discover-RecommendTopic"),  // 推荐回答模块
    Footprint("Footprint"),
    DynamicView("DynamicView"),
    RecommendGroup("RecommendGroup"),
    ;

    public final String mValue;

    DiscoverSection(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
