/*
 * Models an achievement record that Gson maps to and from JSON, using mutable data classes keyed
 * by SerializedName. The root holds an id, a type and a time, plus optional nested blocks for the
 * group, user, join and follower details, period and "me" figures, each of which is a nested data
 * class. Two enums, Type and TemplateType, keep their exact wire strings in strValue. Each enum
 * has a GsonTypeAdapter that writes strValue and reads it back through getByStrValue. Neither enum
 * carries a JsonAdapter annotation here, so Gson uses these adapters only when they are registered
 * on the builder.
 */
package com.ellerio.quan.data2

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it,
 * and keys missing from the JSON keep these defaults: achievement_id stays 0, type stays UNKNOWN
 * and the rest stay null.
 */
data class Achievement(

        // 成就id
        @SerializedName("achievement_id")
        var achievement_id: Long = 0,

        // 成就类型
        @SerializedName("type")
        var type: Type = Type.UNKNOWN,

        // 成就时间
        @SerializedName("achieve_time")
        var achieve_time: UTCTime? = null,

        // 群龄
        @SerializedName("created_duration")
        var created_duration: String? = null,

        // 群聚天数
        @SerializedName("joined_duration")
        var joined_duration: String? = null,

        // 模板类型
        @SerializedName("template_type")
        var template_type: TemplateType? = null,

        // 数量
        @SerializedName("number")
        var number: Long? = null,

        // 邀请链接
        @SerializedName("invite_url")
        var invite_url: String? = null,

        // 脚印链接
        @SerializedName("footprint_url")
        var footprint_url: String? = null,

        @SerializedName("group")
        var group: Group? = null,

        @SerializedName("user")
        var user: User? = null,

        @SerializedName("join_details")
        var join_details: JoinDetails? = null,

        @SerializedName("follower_details")
        var follower_details: FollowerDetails? = null,

        @SerializedName("period")
        var period: Period? = null,

        @SerializedName("me")
        var me: Me? = null

) {


    // 成就类型
    enum class Type(val strValue: String) { // case sensitive!

        /**
         * The strValue strings are the exact JSON values, and matching is case sensitive.
         */
        GROUP_AGE("group_age"),

        MEMBERSHIP_DURATION("membership_duration"),

        MEMBERS_COUNT("members_count"),

        FOLLOWERS_COUNT("followers_count"),

        ON_SCOREBOARD("on_scoreboard"),

        ON_WEEKLY_REPORT_ACTIVE_RANKLIST("on_weekly_report_active_ranklist"),

        // 未知
        UNKNOWN("{unknown}") ;

        /**
         * Returns the wire string rather than the constant name, so string templates print the
         * JSON form; for example, "$t" with GROUP_AGE gives "group_age".
         */
        override fun toString(): String {
            return strValue
        }

        companion object {

            /**
             * Scans values() in order and returns the first exact match. A null input or any
             * unmatched string, such as "Group_Age", gives null rather than UNKNOWN, so UNKNOWN is
             * returned only for the literal "{unknown}".
             */
            fun getByStrValue(strValue: String?): Type? {
                for (s in values()) if (s.strValue == strValue) return s
                // 未查询到
                return null
            }

        }

        /**
         * Serializes Type as its bare wire string instead of the constant name.
         */
        class GsonTypeAdapter : TypeAdapter<Type>() {

            override fun write(out: JsonWriter?, value: Type?) {
                // When value is null, out.value receives a null String and writes JSON null.
                out?.value(value?.strValue)
            }

            override fun read(`in`: JsonReader?): Type? {
                // A JSON null must be consumed with nextNull so the reader moves past it; skipping
                // this would leave the token in place and break the next read.
                if (`in`?.peek() == JsonToken.NULL) {
                    `in`?.nextNull()
                    return null
                }
                // nextString also accepts a number token as text, but any text with no matching
                // strValue returns null.
                return getByStrValue(`in`?.nextString())
            }

        }


    }


    /**
     * Holds only the two template codes T1 and T2. The lone semicolon ends the constant list
     * before the members.
     */
    enum class TemplateType(val strValue: String) { // case sensitive!

        T1("T1"),

        T2("T2"),

        ;

        override fun toString(): String {
            return strValue
        }

        companion object {

            /**
             * Uses the same exact, case-sensitive scan as Type.getByStrValue, and returns null for
             * null or unknown codes.
             */
            fun getByStrValue(strValue : String?): TemplateType? {
                for (t in values()) if (t.strValue == strValue) return t
                // 未查询到
                return null
            }

        }

        /**
         * Mirrors Type.GsonTypeAdapter: it writes strValue, maps JSON null to null, and resolves
         * strings through getByStrValue.
         */
        class GsonTypeAdapter : TypeAdapter<TemplateType>() {

            override fun write(out: JsonWriter?, value: TemplateType?) {
                out?.value(value?.strValue)
            }

            override fun read(`in`: JsonReader?): TemplateType? {
                if (`in`?.peek() == JsonToken.NULL) {
                    `in`?.nextNull()
                    return null
                }
                return getByStrValue(`in`?.nextString())
            }

        }

    }



    /**
     * Describes the group the achievement refers to; owner reuses the Member type.
     */
    data class Group(

            // 圈子id
            @SerializedName("group_id")
            var group_id: Long = 0,

            // 圈子名
            @SerializedName("name")
            var name: String? = null,

            // 创建时间
            @SerializedName("create_time")
            var create_time: UTCTime? = null,

            // 圈主
            @SerializedName("owner")
            var owner: Member? = null,

            // 圈子数据
            @SerializedName("statistics")
            var statistics: GroupStatistics? = null

    )

    /**
     * Each part of the group statistics is an optional sub-object that stays null when its key is
     * absent.
     */
    data class GroupStatistics(

            // 用户数据
            @SerializedName("members")
            var members: Members? = null,

            // 话题标签数据
            @SerializedName("hashtags")
            var hashtags: Hashtags? = null,

            // 短文数据
            @SerializedName("topics")
            var topics: Topics? = null

    )

    data class Members(

            // 成员总数
            @SerializedName("count")
            var count: Long = 0

    )


    /**
     * hot_hashtags is null when the key is missing, and an empty list when the JSON array is
     * empty.
     */
    data class Hashtags(

            // 总数
            @SerializedName("hashtags_count")
            var hashtags_count: Long = 0,

            // 热门话题
            @SerializedName("hot_hashtags")
            var hot_hashtags: ArrayList<String>? = null

    )


    /**
     * topics_count has no default, so Topics has no no-argument constructor, and code that builds
     * one directly must pass a count.
     */
    data class Topics(

            // 总共
            @SerializedName("topics_count")
            var topics_count: Long,

            // 精华短文
            @SerializedName("digests_count")
            var digests_count: Long = 0,

            // 总字数
            @SerializedName("words_count")
            var words_count: Long = 0

    )


    /**
     * Holds the current user's figures for the group and the time they joined it.
     */
    data class User(

            // 用户参与度
            @SerializedName("statistics")
            var statistics: UserStatistics? = null,

            // 加入时间
            @SerializedName("join_time")
            var join_time: UTCTime? = null

    )

    /**
     * All counters default to 0, so a missing key reads the same as a zero count.
     */
    data class UserStatistics(

            // 发帖数
            @SerializedName("topics_count")
            var topics_count: Long = 0,

            // 总字数
            @SerializedName("words_count")
            var words_count: Long = 0,

            // 阅读数
            @SerializedName("reading_count")
            var reading_count: Long = 0,

            // 读者数
            @SerializedName("readers_count")
            var readers_count: Long = 0,

            // 精华短文
            @SerializedName("digests_count")
            var digests_count: Long = 0,

            // 赞
            @SerializedName("liked_count")
            var liked_count: Long = 0,

            // 回帖数
            @SerializedName("replied_comments_count")
            var replied_comments_count: Long = 0

    )


    /**
     * Wraps the member tied to a join-based achievement together with that member's join time.
     */
    data class JoinDetails(

            // 当前成员
            @SerializedName("current_member")
            var current_member: CurrentMember? = null

    )

    data class CurrentMember(

            // 团员
            @SerializedName("member")
            var member: Member? = null,

            // 入团时间
            @SerializedName("join_time")
            var join_time: UTCTime? = null

    )


    /**
     * The first follower carries only a time, while the current follower also carries the user.
     */
    data class FollowerDetails(

            // 首位
            @SerializedName("first_follower")
            var first_follower: FirstFollower? = null,

            // 当前
            @SerializedName("current_follower")
            var current_follower: CurrentFollower? = null

    )

    data class FirstFollower(

            // 首次粉丝时间
            @SerializedName("follow_time")
            var follow_time: UTCTime? = null

    )

    data class CurrentFollower(

            // 用户
            @SerializedName("user")
            var user: Member? = null,

            // 关注时间
            @SerializedName("follow_time")
            var follow_time: UTCTime? = null

    )


    /**
     * Both bounds are optional times, and nothing here checks that begin_time comes before
     * end_time.
     */
    data class Period(

            // 开始时间
            @SerializedName("begin_time")
            var begin_time: UTCTime? = null,

            // 结束时间
            @SerializedName("end_time")
            var end_time: UTCTime? = null

    )


    /**
     * rank starts at -1 and keeps that value when the JSON omits "rank", which keeps it apart from
     * any rank the server sends.
     */
    data class Me(

            // 用户
            @SerializedName("member")
            var member: Member? = null,

            // 活跃数据统计
            @SerializedName("statistics")
            var statistics: MeStatistics? = null,

            // 排名
            @SerializedName("rank")
            var rank: Long = -1

    )

    /**
     * Carries its own rank, also defaulting to -1 and separate from Me.rank. The counts default to
     * 0 when absent.
     */
    data class MeStatistics(

            // 活跃天数
            @SerializedName("active_days")
            var active_days: Long = 0,

            // 发帖数
            @SerializedName("topics_count")
            var topics_count: Long = 0,

            // 回复总数
            @SerializedName("comments_count")
            var comments_count: Long = 0,

            // 获赞数
            @SerializedName("likes_count")
            var likes_count: Long = 0,

            // 排名
            @SerializedName("rank")
            var rank: Long = -1

    )


}
