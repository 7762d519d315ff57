/*
 * Carries an achievement id and an optional condition as a PushParam; the nested enum stores each
 * condition as a lowercase string code that toString returns.
 */
package app.param

class AchievementParam(
    val achievementId: Long,
    val type: AchievementCondition?
) : PushParam() {
        enum class AchievementCondition(val strValue: String) {
            GROUP_AGE("group_age"),
            MEMBERSHIP_DURATION("membership_duration"),
            MEMBERS_COUNT("members_count"),
            FOLLOWERS_COUNT("followers_count"),
            ON_SCOREBOARD("on_scoreboard"),
            ON_WEEKLY_REPORT_ACTIVE_RANKLIST("on_weekly_report_active_ranklist");

            override fun toString(): String {
                return strValue
            }

            companion object {
                /**
                 * Reverses toString by checking every constant in declaration order; null input or
                 * any unmatched code, including differing case, yields null rather than an
                 * exception.
                 */
                fun fromStrValue(strValue: String?): AchievementCondition? {
                    for (type in AchievementCondition.values()) {
                        if (type.strValue == strValue) {
                            return type
                        }
                    }
                    return null
                }
            }
        }
    }
