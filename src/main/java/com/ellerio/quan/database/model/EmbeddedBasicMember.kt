/*
 * Mutable user summary that fromMember fills by copying a Member's name, alias and avatar URL.
 */
package com.ellerio.quan.database.model

import com.ellerio.quan.data.Member

data class EmbeddedBasicMember(
    var userId: Long,
    var name: String,
    var alias: String,
    var avatarUrl: String
) {
    companion object {
        fun fromMember(member: Member): EmbeddedBasicMember {
            // The id goes through toLong() because userId is stored as a Long.
            return EmbeddedBasicMember(
                userId = member.id.toLong(),
                name = member.name,
                alias = member.alias,
                avatarUrl = member.avatarUrl
            )
        }
    }
}
