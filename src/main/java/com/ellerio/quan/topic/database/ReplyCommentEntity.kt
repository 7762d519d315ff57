/*
 * An ObjectBox record of a reply to a comment, holding the target comment id, optional text, image
 * and file strings, and a useOrigin flag. Every property has a default, so the class can be built
 * without arguments.
 */
package com.ellerio.quan.topic.database

import io.objectbox.annotation.Entity

@Entity
class ReplyCommentEntity(
        /**
         * 回复的评论 id。
         */
        var replyCommentId: Long = 0,
        /**
         * 回复内容。
         */
        var text: String? = null,
        /**
         * 回复的图片，可为 null。
         */
        var image: String? = null,
        /**
         * 回复的文件，可为 null。
         */
        var file: String? = null,
        /**
         * 回复内容是否使用原装内容，默认为 false。
         */
        var useOrigin: Boolean = false
)
