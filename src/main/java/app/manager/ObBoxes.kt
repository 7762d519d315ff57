/*
 * Gives app-wide access to ObjectBox boxes over one shared BoxStore, with helpers for per-group
 * sticky counts and per-topic close states. boxStore must be assigned before any box property or
 * helper is used, because every accessor reads it. Each lazy box is created on first access and
 * then reused, while the helpers look up their box on every call.
 */
package app.manager

import com.ellerio.quan.database.model.CreateTopicJobEntity
import com.ellerio.quan.database.model.GroupStickyCountEntity
import com.ellerio.quan.objectbox.entity.ObAudio
import com.ellerio.quan.objectbox.entity.ObAudioPlayerSettings
import com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment
import com.ellerio.quan.objectbox.entity.ObShareCheckinInfo
import com.ellerio.quan.objectbox.entity.OjHashtag
import com.ellerio.quan.topic.database.TopicCloseStateEntity
import io.objectbox.BoxStore

object ObBoxes {

    lateinit var boxStore: BoxStore

    val latestCheckDigestBox by
        lazy { boxStore.boxFor(ObLatestCheckGroupDigestFragment::class.java) }

    val createTopicJobBox by lazy { boxStore.boxFor(CreateTopicJobEntity::class.java) }

    val audioBox by lazy { boxStore.boxFor(ObAudio::class.java) }

    val hashtagBox by lazy { boxStore.boxFor(OjHashtag::class.java) }

    val shareCheckinBox by lazy { boxStore.boxFor(ObShareCheckinInfo::class.java) }

    val audioPlayerSettingsBox by
        lazy { boxStore.boxFor(ObAudioPlayerSettings::class.java) }

    fun getGroupStickyCount(groupId: Long): Long {
        // The group id is the entity id, so a group with no stored row reads as a count of zero.
        val countEntity = boxStore.boxFor(GroupStickyCountEntity::class.java).get(groupId)
        return countEntity?.stickyCount ?: 0
    }

    fun saveGroupStickyCount(groupId: Long, stickyCount: Long) {
        val countEntity = GroupStickyCountEntity(groupId, stickyCount)
        boxStore.boxFor(GroupStickyCountEntity::class.java).put(countEntity)
    }

    fun saveTopicCloseState(closeStateEntity: TopicCloseStateEntity?) {
        // A null entity is ignored instead of being stored.
        closeStateEntity ?: return
        boxStore.boxFor(TopicCloseStateEntity::class.java).put(closeStateEntity)
    }

    fun getTopicCloseState(topicId: Long): TopicCloseStateEntity? {
        val box = boxStore.boxFor(TopicCloseStateEntity::class.java)
        return box.get(topicId)
    }

    fun isTopicClosed(topicId: Long): Boolean {
        // A topic counts as closed whenever a close-state row exists for its id, whatever the row
        // holds.
        return getTopicCloseState(topicId) != null
    }

    fun removeTopicCloseState(topicId: Long) {
        val box = boxStore.boxFor(TopicCloseStateEntity::class.java)
        box.remove(topicId)
    }
}
