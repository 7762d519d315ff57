/*
 * Holds one topic menu entry for a group, filled from JSON by Jackson and stored as an ObjectBox
 * entity, with local-only fields marked JsonIgnore. The preset_type string is the shared state:
 * presetTopicsType maps it to a TopicType, and spanTitle uses that result to decide whether the
 * title gets an icon. The companion factories go the other way, building preset menus from a
 * TopicType, so a built menu maps back to the same type.
 */
package com.ellerio.quan.ojmodel

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.fragments.topics.fragment.TopicType
import io.objectbox.annotation.Entity
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import pb.PresetType
import xc.EssenceSpan

@StabilityInferred(parameters = 0)
@Entity
class OjMenu {

    @JsonIgnore
    var dbId: Long = 0

    @JsonProperty(value = "menu_id", required = true)
    var menuId: Long = 0

    @JsonIgnore
    var groupId: Long = 0

    @JsonProperty("preset")
    var isPreset: Boolean? = null

    @JsonProperty("preset_type")
    var presetType: String? = null

    @JsonProperty("title")
    var title: String = ""

    @JsonIgnore
    var hashtagId: Long = 0

    /**
     * Jackson calls this private method with the whole "hashtag" object and keeps only its numeric
     * id; a missing or non-numeric hashtag_id leaves 0.
     */
    @JsonProperty("hashtag")
    private fun parseHashtagId(hashtag: Map<String, Any?>) {
        hashtagId = (hashtag["hashtag_id"] as? Number)?.toLong() ?: 0
    }

    /**
     * If JSON gives no timestamp, the value stays at the epoch (0 ms).
     */
    @JsonProperty("latest_topic_create_time")
    var latestTopicCreateTime: DateTime = DateTime(0L)

    @JsonIgnore
    var index: Long = 0

    /**
     * Removes every leading and trailing '#' but keeps inner ones, so "#Tips#" becomes "Tips" and
     * "##" becomes "".
     */
    fun noFlagTitle(): String {
        return StringUtils.strip(title, "#")
    }

    /**
     * A null or unknown presetType gives null, and so does CHECKINS, which has no TopicType branch
     * here.
     */
    fun presetTopicsType(): TopicType? {
        val menuPresetType = presetType
        return when (menuPresetType) {
            PresetType.ALL.value -> TopicType.TYPE_ALL
            PresetType.UNANSWERED_QUESTIONS.value -> TopicType.TYPE_ASK_ME_QUESTION
            PresetType.DIGESTS.value -> TopicType.TYPE_ESSENCE
            PresetType.BY_OWNER.value -> TopicType.TYPE_GROUP_OWNER
            PresetType.WITH_FILES.value -> TopicType.TYPE_FILE
            PresetType.WITH_IMAGES.value -> TopicType.TYPE_IMAGE
            PresetType.TASKS.value -> TopicType.TYPE_TASK
            PresetType.QUESTIONS.value -> TopicType.TYPE_QUESTIONS_AND_ANSWERS
            else -> null
        }
    }

    fun spanTitle(isSelected: Boolean, context: Context): SpannableString {
        val ss = SpannableString(noFlagTitle())
        // 精华的话，中间多空一格填充上精华图标
        if (presetTopicsType() == TopicType.TYPE_ESSENCE) {
            // The span covers only index 0, so the icon takes the first of the two spaces and one
            // space stays between the icon and the title. The selected flag only chooses between
            // two resource ids.
            val span = SpannableString("  $ss")
            val resId = if (isSelected) 2131689919 else 2131689918
            span.setSpan(
                    EssenceSpan(context, resId),
                    0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            return span
        }

        return ss
    }

    companion object {
        fun fromPresetTypeAllTopics() = fromPresetTypeTopics(TopicType.TYPE_ALL)

        fun fromPresetTypeCheckins(): OjMenu {
            return OjMenu().apply {
                isPreset = true
                presetType = PresetType.CHECKINS.value
                title = "打卡"
            }
        }

        /**
         * Any type outside the eight listed maps to the ALL preset, but the title still comes from
         * type.title().
         */
        fun fromPresetTypeTopics(type: TopicType): OjMenu {
            val ojMenu = OjMenu().apply {
                isPreset = true
                presetType = when (type) {
                    TopicType.TYPE_ALL -> PresetType.ALL.value
                    TopicType.TYPE_QUESTIONS_AND_ANSWERS -> PresetType.QUESTIONS.value
                    TopicType.TYPE_FILE -> PresetType.WITH_FILES.value
                    TopicType.TYPE_IMAGE -> PresetType.WITH_IMAGES.value
                    TopicType.TYPE_GROUP_OWNER -> PresetType.BY_OWNER.value
                    TopicType.TYPE_ASK_ME_QUESTION -> PresetType.UNANSWERED_QUESTIONS.value
                    TopicType.TYPE_ESSENCE -> PresetType.DIGESTS.value
                    TopicType.TYPE_TASK -> PresetType.TASKS.value
                    else -> PresetType.ALL.value
                }
                title = type.title()
            }

            return ojMenu
        }
    }
}
