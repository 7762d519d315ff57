/*
 * Wraps a starry-sky answer and its question as a feed entry. The Instant time goes to the base
 * class as epoch millis, and related is always false.
 */
package com.ellerio.quan.data.dynamic

import com.ellerio.quan.data2.DynamicSkyAnswer
import com.ellerio.quan.data2.DynamicSkyQuestion
import org.joda.time.Instant

/**
 * Feed entry for an answer posted in the starry sky; it opens the answer's detail page.
 */
class SkyQaDynamic(val dynamicId: Long,
                   val createTime: Instant,
                   val answer: DynamicSkyAnswer,
                   val question: DynamicSkyQuestion)
    : Dynamic(DynamicAction.STARRY_SKY_CREATE_ANSWER, dynamicId, createTime.millis, false) {

    /**
     * A missing answer owner gives a null owner id.
     */
    override fun getOwnerUserId(): Long? =
        answer.owner?.userId

    override fun toSummary(): DynamicSummary {
        val builder = DynamicSummary.Builder(this, dynamicId,
                DynamicAction.STARRY_SKY_CREATE_ANSWER, createTime.millis)
        // A null owner leaves the actor id, name and avatar null.
        builder.setActorId(answer.owner?.userId)
        builder.setActorName(answer.owner?.name)
        builder.setActorAvatarUrl(answer.owner?.avatarUrl)
        // The question's title is used, or its content when the title is null.
        builder.setQuestionText(question.title ?: question.content)
        builder.setText(answer.content)
        builder.setLikesCount(answer.likesCount)
        builder.setCommentsCount(answer.commentsCount)
        return builder.build()
    }
}
