/*
 * ObjectBox entity that stores one comment on a topic: its text, ids, like and reward flags and
 * counters. It has ToOne links to its owner, to the comment it replies to and to the member it
 * replies to. Files, images and replies are backlinks, filled from the ToOne fields that point at
 * this comment.
 */
package com.ellerio.quan.topic.entity

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

// 因为使用了@Entity注解，在编译时会根据当前类生成一个ObComment_类，里面定义了相应的成员变量及其映射。
@Entity
class ObComment() {

    @Id
    var id: Long = 0

    var text = ""
    var createTime: String = ""
    var topicId: Long = 0

    var commentId: Long = 0
    var localId: Long = 0
    var groupId: Long = 0

    var selfLiked: Boolean = false
    var selfRewarded: Boolean = false
    var likesCount: Long = 0
    var rewardsCount: Long = 0
    var repliesCount: Long = 0

    /* Relations */
    @Backlink(to = "replieeComment")
    lateinit var repliedComments: List<@JvmSuppressWildcards ObComment?>

    /**
     * With no target named, ObjectBox uses ObFile's only ToOne of ObComment, which is its comment
     * field.
     */
    @Backlink
    lateinit var files: List<@JvmSuppressWildcards ObFile?>

    @Backlink
    lateinit var images: List<@JvmSuppressWildcards ObImage?>

    lateinit var owner: ToOne<@JvmSuppressWildcards ObMember>

    /**
     * repliedComments backlinks to this field, so setting a reply's replieeComment lists that
     * reply under the target comment.
     */
    lateinit var replieeComment: ToOne<@JvmSuppressWildcards ObComment>

    lateinit var repliee: ToOne<@JvmSuppressWildcards ObMember>

}
