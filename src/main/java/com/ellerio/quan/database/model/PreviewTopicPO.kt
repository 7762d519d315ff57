/*
 * Turns a domain Topic into a flat Room row for topic previews, and reads that row's content back
 * without the caller needing to know the topic kind. fromTopic copies the shared fields and fills
 * only the embedded section that matches the topic's subclass; the column prefixes keep the
 * sections' columns apart in one table. The content accessors then check the sections in a fixed
 * order and return the first non-null value.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import org.joda.time.DateTime

/**
 * Normally at most one of talk, questionPO/answerPO, taskPO or solutionPO is set. A
 * question-and-answer topic can fill both questionPO and answerPO.
 */
@Entity
data class PreviewTopicPO(
        @PrimaryKey val topicId: Long,

        // 小组信息
        @Embedded val groupInfo: EmbeddedGroupInfoInPreviewTopic,
        val type: TopicTypePO,

        // 点赞次数
        val likesCount: Long,

        // 评论数目
        val commentCount: Long,

        val createTime: DateTime,

        // 是否需要开通圈子后阅读
        val renewToRead: Boolean = false,

        @Embedded(prefix = "talk")
        val talk: EmbeddedTopicTalk? = null,
        @Embedded(prefix = "question")
        val questionPO: EmbeddedQuestion? = null,
        @Embedded(prefix = "answer")
        val answerPO: EmbeddedAnswer? = null,
        @Embedded(prefix = "task")
        val taskPO: EmbeddedTask? = null,
        @Embedded(prefix = "solution")
        val solutionPO: EmbeddedSolution? = null,
        // 是否被回答，问答类话题才有
        var answered: Boolean? = null,
        // 引用的话题是否已经不可见
        val isReferencedTopicInvisible: Boolean? = null,
        val referencedTopicInvisibleReason: String? = null,
        val referencedPreviewTopicId: Long? = null
) {
    /**
     * Checks talk, task, solution, question and then answer. The chain ends in a newly built
     * member, so the result is never null even though the return type allows it.
     */
    fun owner(): EmbeddedBasicMember? {
        return talk?.owner ?: taskPO?.owner ?: solutionPO?.owner ?: questionPO?.owner
        ?: answerPO?.owner ?: EmbeddedBasicMember(0, "", "", "")
    }

    /**
     * Only talk, task and solution sections are checked. A question-and-answer topic therefore
     * always yields null here.
     */
    fun contentFiles(): List<FilePO>? {
        return talk?.files ?: taskPO?.files ?: solutionPO?.files
    }

    /**
     * The answer's images are checked before the question's. So a question-and-answer row with
     * answer images shows those, not the question's.
     */
    fun contentImages(): List<ImagePO>? {
        return talk?.images ?: taskPO?.images ?: solutionPO?.images ?: answerPO?.images
        ?: questionPO?.images
    }

    /**
     * Returns an empty string instead of null when no section has text. For example, a task row
     * whose task text is null falls through to the later sections and ends at "".
     */
    fun contentText(): String {
        return talk?.text ?: taskPO?.text ?: solutionPO?.text ?: answerPO?.text ?: questionPO?.text
        ?: ""
    }

    /**
     * Like contentFiles, this only looks at talk, task and solution.
     */
    fun contentVideo(): EmbeddedVideo? {
        return talk?.video ?: taskPO?.video ?: solutionPO?.video
    }

    companion object {
        /**
         * Each section below is null unless the topic is of the matching subclass and its inner
         * object is also non-null.
         */
        fun fromTopic(topic: Topic): PreviewTopicPO {
            val topicId = topic.id
            val groupInfo =
                    EmbeddedGroupInfoInPreviewTopic(
                            topic.groupId,
                            topic.groupName,
                            topic.group.description,
                            topic.group.background,
                            topic.group.type.mValue,
                            EmbeddedBasicMember.fromMember(topic.group.owner),
                            topic.group.estimatedMembersCount ?: "",
                            topic.group.isMember ?: false
                    )
            // The type is converted through its string value, so both enums must agree on that
            // string.
            val type = TopicTypePO.fromString(topic.type.mValue)
            val likesCount = topic.likesCount
            val commentCount = topic.commentsCount
            val createTime = DateTime(topic.createTime)
            // A missing renewToRead flag is stored as false, not null.
            val renewToRead = topic.renewToRead ?: false

            val talk = when (topic) {
                is TalkTopic -> topic.talk?.let { EmbeddedTopicTalk.fromTalk(it) }
                else -> null
            }
            // A QATopic fills both questionPO and this answerPO from the same topic.
            val questionPO = when (topic) {
                is QATopic -> topic.question?.let { EmbeddedQuestion.fromQuestion(it) }
                else -> null
            }
            val answerPO = when (topic) {
                is QATopic -> topic.answer?.let { EmbeddedAnswer.fromAnswer(it) }
                else -> null
            }
            val taskPO = when (topic) {
                is TaskTopic -> topic.task?.let { EmbeddedTask.fromTask(it) }
                else -> null
            }
            val solutionPO = when (topic) {
                is SolutionTopic -> topic.solution?.let { EmbeddedSolution.fromSolution(it) }
                else -> null
            }

            // Stays null for every type except QATopic, which the field comment above relies on.
            val answered = when (topic) {
                is QATopic -> topic.answered
                else -> null
            }
            // Referenced-topic data is kept only for TalkTopic. If referencedTopicInfo is missing,
            // all three of these fields stay null.
            val isPreviewTopicInvisible =
                when (topic) { is TalkTopic -> topic.referencedTopicInfo?.mInvisible; else -> null }
            val previewTopicInvisibleReason =
                when (topic) { is TalkTopic -> topic.referencedTopicInfo?.mInvisibleReason?.mValue; else -> null }
            val previewTopicId =
                when (topic) { is TalkTopic -> topic.referencedTopicInfo?.mTopic?.id; else -> null }

            return PreviewTopicPO(
                    topicId = topicId,
                    groupInfo = groupInfo,
                    type = type,
                    likesCount = likesCount,
                    commentCount = commentCount,
                    createTime = createTime,
                    renewToRead = renewToRead,
                    talk = talk,
                    questionPO = questionPO,
                    answerPO = answerPO,
                    taskPO = taskPO,
                    solutionPO = solutionPO,
                    answered = answered,
                    isReferencedTopicInvisible = isPreviewTopicInvisible,
                    referencedTopicInvisibleReason = previewTopicInvisibleReason,
                    referencedPreviewTopicId = previewTopicId
            )
        }
    }
}
