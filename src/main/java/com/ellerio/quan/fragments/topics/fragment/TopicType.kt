/*
 * Lists the topic list filters, each with a display label. fromTopicsStyle maps a label back to
 * its constant.
 */
package com.ellerio.quan.fragments.topics.fragment

enum class TopicType (
    val topicsStyle: String
) {
    TYPE_ALL("全部"),
    TYPE_QUESTIONS_AND_ANSWERS("问答"),
    TYPE_TIME_RANGE("时间区域主题"),
    TYPE_FILE("文件"),
    TYPE_IMAGE("图片"),
    TYPE_GROUP_OWNER("只看星主"),
    TYPE_REJECTED("回收站主题"),
    TYPE_REJECTED_NOTE("回收站笔记"),
    TYPE_HASHTAG("标签主题"),
    TYPE_CHECKINS("打卡主题"),
    TYPE_CHECKINS_DATE("特定天数打卡主题"),
    TYPE_ASK_ME_QUESTION("等我回答"),
    TYPE_ESSENCE("精华"),
    TYPE_USER_ANSWERED_TOPICS("用户回答"),
    TYPE_TASK("作业"),
    TYPE_TASK_AND_SOLUTIONS("作业主题");

    companion object {
        /**
         * Scans the constants in declaration order and returns the one whose label exactly equals
         * typeStr. An unknown or differently spelled string gives null.
         */
        fun fromTopicsStyle(typeStr: String): TopicType? {
            values().forEach {
                if (it.topicsStyle == typeStr) {
                    return it
                }
            }
            return null
        }
    }
}
