/*
 * Maps achievement kinds from the API model to analytics labels. Each constant holds the string
 * that is reported, and toString returns it. getTypeByApiType converts an Achievement.Type into
 * the matching constant.
 */
package analytics;

import com.ellerio.quan.data2.Achievement;

public enum AchievementType {
    GroupAge("GroupAge"),
    MembershipDuration("MembershipDuration"),
    MembersCount("MembersCount"),
    FollowersCount("FollowersCount"),
    OnScoreboard("OnScoreboard"),
    OnWeeklyReportActiveRanklist("OnWeeklyReportActiveRanklist"),
    ;

    public final String mValue;

    AchievementType(String value) {
        mValue = value;
    }

    /**
     * Returns null for a null input and, through the default branch, for any API type without a
     * case here, so callers must handle null. For example, ON_SCOREBOARD yields OnScoreboard,
     * whose toString is "OnScoreboard".
     */
    public static AchievementType getTypeByApiType(Achievement.Type apiType) {
        if (apiType == null) {
            return null;
        }

        switch (apiType) {
            case GROUP_AGE:
                return GroupAge;
            case MEMBERSHIP_DURATION:
                return MembershipDuration;
            case MEMBERS_COUNT:
                return MembersCount;
            case FOLLOWERS_COUNT:
                return FollowersCount;
            case ON_SCOREBOARD:
                return OnScoreboard;
            case ON_WEEKLY_REPORT_ACTIVE_RANKLIST:
                return OnWeeklyReportActiveRanklist;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return mValue;
    }
}
