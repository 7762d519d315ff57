/*
 * Lists the user's recycle-bin notes in the group topics presenter by turning each note into a
 * talk Topic. Responses arrive in loadTopics, and convertNotes maps every note through
 * noteToTopic. The resulting topics are flagged before being passed to onTopicsLoaded. Paging
 * reuses each built topic's createTime, taken from the note, to request older notes.
 */
package app.topic

import api.ApiResult
import app.checkin3.DraftTopicType
import app.checkin3.InvisibleReason
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.identifier.RemoteTopicIdentifier
import com.ellerio.quan.data2.Note
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMyRecycleBinNotesRequest

/**
 * The request sent here carries no group id, so the base presenter is given -1.
 */
class NoteTopicLoader : GroupTopicsPresenter(-1L, false, null) {


    private fun loadTopics(endTime: Long?, isLoadMore: Boolean, requester: Any) {
        onLoadStarted(isLoadMore, requester)

        val listener = object : GetMyRecycleBinNotesRequest.Listener() {
            override fun onResult(result: ApiResult, respData: GetMyRecycleBinNotesRequest.RespData?) {
                if (result.isSucceed) {
                    // A succeeded result with no data or no notes list posts nothing, so no loaded
                    // event follows the started one.
                    if (respData != null && respData.notes != null) {
                        val topics = convertNotes(respData.notes!!)
                        for (topic in topics) {
                            // Every converted note is marked rejected and converted before
                            // delivery.
                            topic.rejected = true
                            topic.converted = true
                        }
                        onTopicsLoaded(isLoadMore, requester, topics)
                    }
                } else {
                    onLoadFailed(isLoadMore, requester, result)
                }
            }
        }

        val builder = GetMyRecycleBinNotesRequest.Builder(listener)
        // A null endTime is passed through unchanged here instead of being replaced by a default.
        builder.endTime = endTime
        builder.count = 30L
        RequestTagHandler.sendRequest(this, builder.build())
    }

    override fun loadTopTopics(requester: Any) {
        val topic = getTopicsPresenter()?.getTopics()?.lastOrNull()
        if (topic != null) {
            // Subtracting 1 ms from the oldest shown topic's createTime excludes it from the next
            // page.
            loadTopics(topic.createTime - 1, true, requester)
        }
    }

    override fun refreshTopics(requester: Any) {
        loadTopics(getTopicsCount(), false, requester)
    }

    private fun convertNotes(notes: List<Note?>): ArrayList<Topic> {
        val topics = ArrayList<Topic>()
        for (note in notes) {
            // A null entry in the list throws here.
            topics.add(noteToTopic(note!!))
        }
        return topics
    }

    private fun noteToTopic(note: Note): Topic {
        val groupBuilder = Group.Builder()
        // Group id and name come from the referenced topic's group and are null when the note has
        // no reference.
        groupBuilder.setId(note.reference?.topic?.group?.groupId)
        groupBuilder.setName(note.reference?.topic?.group?.name)

        val ownerBuilder = Member.Builder()
        ownerBuilder.setId(note.owner.userId)
        ownerBuilder.setName(note.owner.name)
        ownerBuilder.setAvatarUrl(note.owner.avatarUrl)
        ownerBuilder.setLocation(note.owner.location)

        val talkBuilder = TalkTopic.TalkBuilder()
        talkBuilder.setText(note.text)
        talkBuilder.setOwner(ownerBuilder.build())

        val referencedTopic = TalkTopic.ReferencedTopic()
        if (note.reference == null) {
            // A note without a reference still gets a referenced topic, marked invisible with
            // NOTE_DELETED, instead of none.
            referencedTopic.mInvisible = true
            referencedTopic.mInvisibleReason = InvisibleReason.NOTE_DELETED
        } else {
            referencedTopic.mInvisible = false

            val referenceOwnerBuilder = Member.Builder()
            referenceOwnerBuilder.setId(note.reference?.topic?.owner()?.userId)
            referenceOwnerBuilder.setName(note.reference?.topic?.owner()?.name)

            val text = note.reference?.text ?: ""
            val referenceTalkBuilder = TalkTopic.TalkBuilder()
            referenceTalkBuilder.setText(text)
            referenceTalkBuilder.setOwner(referenceOwnerBuilder.build())

            val topic = Topic.Builder()
            // The rebuilt referenced topic has no remote id. It keeps only the reference text,
            // empty when missing, plus the referenced owner's id and name.
            topic.setIdentifier(RemoteTopicIdentifier(null))

            topic.setTalk(referenceTalkBuilder.build())
            referencedTopic.mTopic = topic.build()
        }

        val builder = Topic.Builder()
        builder.setIdentifier(RemoteTopicIdentifier(note.noteId))
        builder.setGroup(groupBuilder.build())
        builder.setType(DraftTopicType.talk)
        builder.setTalk(talkBuilder.build())
        // This createTime is what loadTopTopics later subtracts 1 from to fetch older notes.
        builder.setCreateTime(note.createTime.millis)
        builder.setReferencedTopic(referencedTopic)
        return builder.build()
    }
}
