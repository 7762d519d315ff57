/*
 * Poster sharing actions: sharing one's own report, last week's ranking list or this week's live
 * ranking list; toString returns the stored label.
 */
package analytics;

public enum PosterShare {
    ShareMyPoster("ShareMyPoster"),  // 分享自己的战报
    ShareLastWeekRankingList("ShareLastWeekRankingList"),  // 分享上周榜单
    ShareThisWeekRankingList("ShareThisWeekRankingList"),  // 分享实时榜单
    ;

    public final String mValue;

    PosterShare(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
