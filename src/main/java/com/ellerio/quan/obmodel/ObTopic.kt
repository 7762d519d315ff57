/*
 * Caches a topic's like state locally. copyFromTopic copies the id, like count and liked flag from
 * a Topic, then appends one stored like for each of its latest likes.
 */
package com.ellerio.quan.obmodel

import com.ellerio.quan.data.Topic

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlin.jvm.Transient
import io.objectbox.relation.ToMany

@Entity
class ObTopic {
    /** Set by the cursor on put, as ObjectBox needs for the entity's relations. */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Id
    var dbId: Long = 0

    var topicId: Long = 0

    var likeCount: Long = 0

    var amILiked: Boolean = false

    @JvmField
    var latestLikes: ToMany<ObTopicLike> = ToMany(this, ObTopic_.latestLikes)

    /**
     * Appends rather than replaces, so calling it twice on one instance stores the likes twice.
     * Returns this for chaining.
     */
    fun copyFromTopic(topic: Topic): ObTopic {
        topicId = topic.id
        likeCount = topic.likesCount
        amILiked = topic.isLiked
        // Runs after topicId is assigned, so each like picks up the new topic id instead of the
        // previous one.
        latestLikes.addAll(topic.latestLikes.map {
            val like = ObTopicLike()
            like.copyFromLike(it).apply {
                this.topicId = this@ObTopic.topicId // 记得赋值
            }
        })
        return this
    }

}
