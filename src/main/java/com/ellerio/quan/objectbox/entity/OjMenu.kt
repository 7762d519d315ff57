/*
 * ObjectBox entity for a group's topic menu, read from JSON by Jackson. presetType links a menu to
 * a TopicFilter, and presetTopicsType and fromPresetTypeTopics translate between that filter and
 * TopicType. spanTitle builds the displayed title from noFlagTitle and marks digest menus with a
 * badge span. Factory methods in the companion build preset menus locally.
 */
package com.ellerio.quan.objectbox.entity

import android.content.Context
import android.text.SpannableString
import android.text.Spanned

import app.span.VerifiedBadgeSpan

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.R
import com.ellerio.quan.fragments.topics.fragment.TopicType

import io.objectbox.annotation.Entity

import org.joda.time.DateTime

import org.apache.commons.lang3.StringUtils

import app.checkin3.TopicFilter

@Entity
class OjMenu {
    @JsonIgnore
    var dbId: Long = 0

    @JsonIgnore
    var groupId: Long = 0

    /**
     * menu_id is marked required for Jackson, unlike the other JSON keys here.
     */
    @JsonProperty(required = true, value = "menu_id")
    var menuId: Long = 0

    /**
     * Filled only by parseHashtagId from the nested hashtag object, and stays 0 when that object
     * or its id is missing.
     */
    @JsonIgnore
    var hashtagId: Long = 0

    @JsonProperty("title")
    var title: String = ""

    @JsonIgnore
    var index: Long = 0

    /**
     * 菜单类型, 定义可查看主题的规则
     *@see TopicFilter
     */
    @JsonProperty("preset_type")
    var presetType: String? = null

    //属于预设菜单
    @JsonProperty("preset")
    var isPreset: Boolean? = null

    //保存最近查询到的这个菜单的主题的创建时间
    @JsonProperty("latest_topic_create_time")
    var latestTopicCreateTime: DateTime = DateTime(0L)

    /**
     * Compares presetType with each filter's mValue; a null or unlisted value, such as
     * TopicFilter.CHECKINS, gives null.
     */
    fun presetTopicsType(): TopicType? {
        return when (presetType) {
            TopicFilter.ALL.mValue -> TopicType.TYPE_ALL
            TopicFilter.UNANSWERED_QUESTIONS.mValue -> TopicType.TYPE_ASK_ME_QUESTION
            TopicFilter.DIGESTS.mValue -> TopicType.TYPE_ESSENCE
            TopicFilter.BY_OWNER.mValue -> TopicType.TYPE_GROUP_OWNER
            TopicFilter.WITH_FILES.mValue -> TopicType.TYPE_FILE
            TopicFilter.WITH_IMAGES.mValue -> TopicType.TYPE_IMAGE
            TopicFilter.TASKS.mValue -> TopicType.TYPE_TASK
            TopicFilter.QUESTIONS.mValue -> TopicType.TYPE_QUESTIONS_AND_ANSWERS
            else -> null
        }
    }

    /**
     * 用于显示菜单的标题, 它将携带 [VerifiedBadgeSpan] 提示筛选数据的显示类型
     */
    fun spanTitle(isSelected: Boolean, context: Context): SpannableString {
        val noFlagTitle = noFlagTitle()

        // Only a digest menu gets the badge; all other menus, including those with a null type,
        // return the plain title.
        val isEssence = presetTopicsType() == TopicType.TYPE_ESSENCE

        //精华主题标注V
        return if (isEssence) {
            // Two spaces are prepended, and the span covers only index 0 to 1. The selected state
            // chooses the on_tertiary colour and the unselected state chooses tertiary.
            SpannableString("  $noFlagTitle").apply {
                setSpan(
                    if (isSelected) VerifiedBadgeSpan(context, R.color.on_tertiary)
                    else VerifiedBadgeSpan(context, R.color.tertiary), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableString(noFlagTitle)
        }
    }

    @JsonProperty("hashtag")
    private fun parseHashtagId(hashtag: Map<String, Any?>) {
        // A non-numeric or absent hashtag_id yields 0.
        hashtagId = (hashtag["hashtag_id"] as? Number)?.toLong() ?: 0
    }

    /**
     * Removes "#" from both ends only, so "#tag#" becomes "tag" and "a#b" is left unchanged.
     */
    fun noFlagTitle(): String = StringUtils.strip(title, "#")

    companion object {
        /**
         * 全部主题的预设菜单
         */
        fun fromPresetTypeAllTopics(): OjMenu = fromPresetTypeTopics(TopicType.TYPE_ALL)


        // This is the reverse of presetTopicsType, and any TopicType not listed falls back to the
        // ALL filter.
        fun fromPresetTypeTopics(type: TopicType): OjMenu {
            val filter = when (type) {
                TopicType.TYPE_ALL -> TopicFilter.ALL
                TopicType.TYPE_QUESTIONS_AND_ANSWERS -> TopicFilter.QUESTIONS
                TopicType.TYPE_FILE -> TopicFilter.WITH_FILES
                TopicType.TYPE_IMAGE -> TopicFilter.WITH_IMAGES
                TopicType.TYPE_GROUP_OWNER -> TopicFilter.BY_OWNER
                TopicType.TYPE_ASK_ME_QUESTION -> TopicFilter.UNANSWERED_QUESTIONS
                TopicType.TYPE_ESSENCE -> TopicFilter.DIGESTS
                TopicType.TYPE_TASK -> TopicFilter.TASKS
                else -> TopicFilter.ALL
            }
            return OjMenu().apply {
                isPreset = true
                presetType = filter.mValue
                // The title comes from the TopicType's topicsStyle, so a type that fell back to
                // ALL keeps its own title while filtering all topics.
                title = type.topicsStyle
            }
        }

        /**
         * 打卡的预设菜单
         */
        fun fromPresetTypeCheckins(): OjMenu {
            // The checkins menu has no TopicType mapping, so presetTopicsType does not map it to a
            // topic type.
            return OjMenu().apply {
                isPreset = true
                presetType = TopicFilter.CHECKINS.mValue
                title = "打卡"
            }
        }
    }
}
