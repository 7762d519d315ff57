/*
 * Kinds of group statistic, plus an Unknown entry besides the four named kinds.
 */
package com.ellerio.quan.activities

enum class GroupStatType {
    GroupAge,
    MembershipDuration,
    MembersCount,
    FollowersCount,

    Unknown
}
