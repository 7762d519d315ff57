/*
 * Builds a Room-embeddable snapshot of a TalkTopic.Talk, adding an embedded article to the owner
 * and video that the task and solution forms carry.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded
import com.ellerio.quan.data.TalkTopic

data class EmbeddedTopicTalk(
    @Embedded val owner: EmbeddedBasicMember,
    val text: String? = null,
    @Embedded val video: EmbeddedVideo? = null,
    @Embedded val article: EmbeddedArticle? = null,
    var images: List<ImagePO>? = null,
    var files: List<FilePO>? = null
) {

    companion object {
        fun fromTalk(talk: TalkTopic.Talk): EmbeddedTopicTalk {
            return EmbeddedTopicTalk(
                EmbeddedBasicMember.fromMember(talk.owner),
                talk.text,
                talk.remoteVideo?.run { EmbeddedVideo.fromVideo(this) },
                talk.article?.run {
                    // Missing title or URLs become empty strings, so an article is built whenever
                    // the talk has one, with article_id passed through unchanged.
                    EmbeddedArticle(this.article_id, this.title ?: "", this.article_url ?: "", this.inline_article_url ?: "")
                },
                talk.images?.map { ImagePO.fromImage(it) },
                talk.files?.map { FilePO.fromFile(it) }
            )
        }
    }
}
