/*
 * Stores one like as a flat row. It copies the owner's fields out of a Like and can rebuild a
 * Member from them.
 */
package com.ellerio.quan.obmodel

import com.ellerio.quan.data.Like
import com.ellerio.quan.data.Member

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObTopicLike {

    @Id
    var dbId: Long = 0

    var topicId: Long = 0

    var userId: Long = 0

    var number: Long = 0

    var name: String = ""

    var alias: String = ""

    var avatarUrl: String = ""

    var createTime: Long = 0

    fun copyFromLike(like: Like): ObTopicLike {
        createTime = like.time
        val user = like.owner
        // With a null owner only createTime changes and the user fields keep their earlier values.
        // A null number is stored as 0.
        if (user != null) {
            userId = user.id
            number = user.number ?: 0L
            name = user.name
            alias = user.alias
            avatarUrl = user.avatarUrl
        }
        return this
    }

    /**
     * The Member gets only id, alias, name, avatar URL and number, so any other field of the
     * original owner is not restored.
     */
    fun ownerMember(): Member {
        return Member.Builder()
            .setId(userId)
            .setAlias(alias)
            .setName(name)
            .setAvatarUrl(avatarUrl)
            .setNumber(number)
            .build()
    }

}
