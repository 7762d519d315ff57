/*
 * Enum of topic kinds, each paired with its string form.
 */
package com.ellerio.quan.database.model

enum class TopicTypePO(val strValue: String) {
    Talk("talk"),
    QuestionAndAnswer("q&a"),
    Task("task"),
    Solution("solution"),
    Unknown("unknown");

    companion object {
        /**
         * The match is exact and case-sensitive, so any other string, such as "Talk", yields
         * Unknown.
         */
        fun fromString(sValue: String): TopicTypePO {
            return TopicTypePO.values().find { it.strValue == sValue } ?: Unknown
        }
    }
}
