/*
 * Models a draft comment on a topic, optionally replying to another comment, with text, image
 * paths and file paths. Like the answer draft, it reports a preview type and URI where images come
 * before files. New drafts come from the companion factory, which assigns a random id and resolves
 * the group name.
 */
package com.ellerio.quan.draft2

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data2.FileType
import app.draft.DraftType
import java.util.UUID

class CommentDraft2 : Draft<CommentDraft2.CommentSucceedResp>() {
    var member:Member? = null
    /**
     * 回复的评论id
     */
    @SerializedName("replied_comment_id")
    var repliedCommentId: Long? = null

    /**
     * 评论内容
     */
    @SerializedName("text")
    var text: String? = null

    /**
     * 草稿图片
     */
    @SerializedName("images")
    var imagePaths: ArrayList<String>? = null

    /**
     * Only non-empty lists count as content in getFileType and getFileUri, so an empty list
     * behaves like null.
     */
    @SerializedName("files")
    var filePaths:ArrayList<String>? = null

    override val draftType: DraftType
        get() = DraftType.CommentDraft

    /**
     * Images are checked first. For example, one image and one file give IMAGE, no images and one
     * file give FILE, and two empty lists give null.
     */
    override fun getFileType(): FileType? {
        imagePaths?.let {
            if (it.size > 0) {
                return FileType.IMAGE
            }
        }
        filePaths?.let {
            if (it.size > 0) {
                return FileType.FILE
            }
        }
        return null
    }

    override val contentText: String?
        get() = text

    override fun getFileUri(): String? {
        imagePaths?.let {
            if (it.size > 0) {
                return "file://${it[0]}"
            }
        }

        filePaths?.let {
            if (it.size > 0) {
                // The preview for files is the app's voice-icon drawable, addressed by package
                // name and resource id, not the first file's path.
                return "res://${App.getAppContext().packageName}/${R.drawable.icn_voice_circle_sm}"
            }
        }

        return null
    }

    override fun toString(): String {
        return "CommentDraft(" +
                "repliedCommentId=$repliedCommentId, text=$text, imagePaths=$imagePaths, " +
                "filePaths=$filePaths) ${super.toString()}"
    }

    companion object CommentDraftFactory {
        /**
         * repliedCommentId may be null; it is stored as given.
         */
        fun createDraft(
            groupId: Long,
            groupName: String?,
            topicId: Long,
            repliedCommentId: Long?
        ): CommentDraft2 {
            val commentDraft = CommentDraft2()
            val randomUUID: UUID = UUID.randomUUID()
            commentDraft.draftId = randomUUID.toString()
            commentDraft.lastModifiedTime = System.currentTimeMillis()
            commentDraft.groupId = groupId
            if (!TextUtils.isEmpty(groupName)) {
                commentDraft.groupName = groupName
            } else {
                // Reached when groupName is null or empty. The name then comes from
                // SimpleGroupListManager and stays null if the group is unknown.
                commentDraft.groupName = SimpleGroupListManager.getInstance()[groupId]?.name
            }
            commentDraft.topicId = topicId
            commentDraft.repliedCommentId = repliedCommentId
            return commentDraft
        }
    }

    /**
     * Equality and hashing delegate to the wrapped comment. Publish-status comparisons of two
     * successful results therefore follow Comment's own equals.
     */
    class CommentSucceedResp(val comment: Comment) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentSucceedResp) return false

            if (comment != other.comment) return false

            return true
        }

        override fun hashCode(): Int {
            return comment.hashCode()
        }

        override fun toString(): String {
            return "SucceedResp(comment=$comment)"
        }
    }
}
