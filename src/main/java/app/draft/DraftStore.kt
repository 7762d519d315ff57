/*
 * Holds saved drafts in four Gson-serialized lists, one per draft kind, and offers lookup,
 * filtered listing, insertion and removal by draftId. addDraft first drops any stored draft with
 * the same draftId, then applies its per-kind uniqueness rules. findDraft and hasDraft search the
 * lists in place, while listDrafts copies matches into a new list ordered by DraftTimeComparator.
 */
package app.draft

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.NoteDraft
import com.ellerio.quan.draft2.TopicDraft2

data class DraftStore(
        @SerializedName("topic_drafts") private val topicDrafts: ArrayList<TopicDraft2> = ArrayList(),
        @SerializedName("answer_drafts") private val answerDrafts: ArrayList<AnswerDraft2> = ArrayList(),
        @SerializedName("comment_drafts") private val commentDrafts: ArrayList<CommentDraft2> = ArrayList(),
        @SerializedName("note_drafts") private val noteDrafts: ArrayList<NoteDraft> = ArrayList()
) {

    /**
     * Returns the first draft whose draftId equals the argument, scanning the topic, answer,
     * comment and note lists in that order. A non-null draftType limits the scan to that one list.
     * A null draftId matches a stored draft whose draftId is null.
     */
    fun findDraft(draftId: String?, draftType: DraftType? = null): Draft<*>? {
        if (draftType == null || draftType == DraftType.TopicDraft) {
            topicDrafts.forEach {
                if (it.draftId == draftId) {
                    return it
                }
            }
        }
        if (draftType == null || draftType == DraftType.AnswerDraft) {
            answerDrafts.forEach {
                if (it.draftId == draftId) {
                    return it
                }
            }
        }
        if (draftType == null || draftType == DraftType.CommentDraft) {
            commentDrafts.forEach {
                if (it.draftId == draftId) {
                    return it
                }
            }
        }
        if (draftType == null || draftType == DraftType.NoteDraft) {
            noteDrafts.forEach {
                if (it.draftId == draftId) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Builds a fresh list, so callers can change it without touching the store. A null draftType
     * takes topic, answer and comment drafts but leaves note drafts out; note drafts come only
     * when NoteDraft is asked for.
     */
    fun listDrafts(draftType: DraftType?, statusType: Draft.StatusType?, groupId: Long?, topicId: Long?): ArrayList<Draft<*>> {
        val result = ArrayList<Draft<*>>()
        when (draftType) {
            null -> {
                result.addAll(topicDrafts)
                result.addAll(answerDrafts)
                result.addAll(commentDrafts)
            }
            DraftType.TopicDraft -> result.addAll(topicDrafts)
            DraftType.AnswerDraft -> result.addAll(answerDrafts)
            DraftType.CommentDraft -> result.addAll(commentDrafts)
            DraftType.NoteDraft -> result.addAll(noteDrafts)
        }
        // Each non-null filter must match for a draft to stay, and null filters accept everything;
        // for example, a statusType plus groupId 5 keeps only drafts with that status in group 5,
        // whatever their topicId.
        if (statusType != null || groupId != null || topicId != null) {
            val iterator = result.iterator()
            while (iterator.hasNext()) {
                val draft = iterator.next()
                if (statusType != null && draft.status.statusType != statusType) {
                    iterator.remove()
                    continue
                }
                if (groupId != null && draft.groupId != groupId) {
                    iterator.remove()
                    continue
                }
                if (topicId != null && draft.topicId != topicId) {
                    iterator.remove()
                }
            }
        }
        // Newest first: a draft modified at 200 comes before one modified at 100.
        result.sortWith(DraftTimeComparator)
        return result
    }

    /**
     * Inserts a draft, replacing any draft with the same draftId in any list. Answer drafts are
     * kept one per topicId, and note drafts one per topicId and noteId pair, so the new draft
     * evicts older ones that share those keys.
     */
    fun addDraft(draft: Draft<*>) {
        removeDraft(draft.draftId)
        when (draft) {
            is TopicDraft2 -> topicDrafts.add(draft)
            is CommentDraft2 -> commentDrafts.add(draft)
            is AnswerDraft2 -> {
                // 移除同一个话题下的其他答案草稿，只能有一个草稿
                val iterator = answerDrafts.iterator()
                while (iterator.hasNext()) {
                    val answerDraft = iterator.next()
                    if (draft.topicId == answerDraft.topicId) {
                        iterator.remove()
                    }
                }
                answerDrafts.add(draft)
            }
            is NoteDraft -> {
                // 删除同一个话题下的同一个笔记的草稿
                val iterator = noteDrafts.iterator()
                while (iterator.hasNext()) {
                    val noteDraft = iterator.next()
                    if (draft.topicId == noteDraft.topicId && draft.noteId == noteDraft.noteId) {
                        iterator.remove()
                    }
                }
                noteDrafts.add(draft)
            }
        }
    }

    /**
     * Removes and returns the first draft with a matching draftId, checking the topic, comment,
     * answer and note lists in that order, and stops after that one. Returns null if none matches.
     */
    fun removeDraft(draftId: String?): Draft<*>? {
        val topicIterator = topicDrafts.iterator()
        while (topicIterator.hasNext()) {
            val draft = topicIterator.next()
            if (draft.draftId == draftId) {
                topicIterator.remove()
                return draft
            }
        }
        val commentIterator = commentDrafts.iterator()
        while (commentIterator.hasNext()) {
            val draft = commentIterator.next()
            if (draft.draftId == draftId) {
                commentIterator.remove()
                return draft
            }
        }
        val answerIterator = answerDrafts.iterator()
        while (answerIterator.hasNext()) {
            val draft = answerIterator.next()
            if (draft.draftId == draftId) {
                answerIterator.remove()
                return draft
            }
        }
        val noteIterator = noteDrafts.iterator()
        while (noteIterator.hasNext()) {
            val draft = noteIterator.next()
            if (draft.draftId == draftId) {
                noteIterator.remove()
                return draft
            }
        }
        return null
    }

    fun hasDraft(draftId: String?): Boolean {
        return findDraft(draftId) != null
    }

    override fun toString(): String {
        return "EditorDraft(topicDrafts=$topicDrafts, answerDrafts=$answerDrafts, commentDrafts=$commentDrafts, noteDrafts=$noteDrafts)"
    }

    /**
     * Orders drafts by lastModifiedTime, descending. A missing time counts as 0, so such drafts go
     * after timed ones, and null entries sort to the end.
     */
    object DraftTimeComparator : Comparator<Draft<*>> {
        override fun compare(o1: Draft<*>?, o2: Draft<*>?): Int {
            if (o1 == o2) {
                return 0
            }
            if (o1 == null) {
                return 1
            }
            if (o2 == null) {
                return -1
            }
            if ((o1.lastModifiedTime ?: 0L) > (o2.lastModifiedTime ?: 0L)) {
                return -1
            } else if ((o1.lastModifiedTime ?: 0L) < (o2.lastModifiedTime ?: 0L)) {
                return 1
            }
            return 0
        }
    }
}
