/*
 * Wraps a changed draft in an event. Its four queries report whether an answer or topic draft's
 * publishing failed or succeeded, and each returns false for any other draft type.
 */
package app.draft

import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.TopicDraft2

data class DraftStatusChangeEvent(
    val draft: Draft<*>
) {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    var handled: Boolean = false

    fun isAnswerPublishFailed(): Boolean {
        if (draft !is AnswerDraft2) return false
        return draft.status.statusType == Draft.StatusType.PUBLISH_FAILED
    }

    fun isAnswerPublishSucceed(): Boolean {
        if (draft !is AnswerDraft2) return false
        return draft.status.statusType == Draft.StatusType.PUBLISH_SUCCEED
    }

    fun isTopicPublishFailed(): Boolean {
        if (draft !is TopicDraft2) return false
        return draft.status.statusType == Draft.StatusType.PUBLISH_FAILED
    }

    fun isTopicPublishSucceed(): Boolean {
        if (draft !is TopicDraft2) return false
        return draft.status.statusType == Draft.StatusType.PUBLISH_SUCCEED
    }

}
