/*
 * Holds a member's id, name, alias and avatar URL as plain columns inside a comment row;
 * fromMember copies them, converting the id to Long.
 */
package com.ellerio.quan.topic.database

import com.ellerio.quan.data.Member

data class EmbeddedCommentMember(
    var userId: Long,
    var name: String,
    var alias: String,
    var avatarUrl: String
) {
    companion object {
        fun fromMember(member: Member): EmbeddedCommentMember {
            return EmbeddedCommentMember(
                member.id.toLong(),
                member.name,
                member.alias,
                member.avatarUrl
            )
        }
    }
}
