/*
 * Lists the kinds of achievement, from group age and membership to ranking placements, plus
 * Unknown.
 */
package com.ellerio.quan.activities

enum class AchievementType {
    // 小组年龄
    GroupAge,
    MembershipDuration,
    // 小组成员数量达到多少
    MembersCount,
    // 小组关注者数量多少
    FollowersCount,
    // 排行榜上榜
    OnScoreboard,
    // 周报活跃榜上榜
    OnWeeklyReportActiveRanklist,
    Unknown
}
