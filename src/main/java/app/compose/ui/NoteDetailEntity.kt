/*
 * Holds the values shown for one note, built from a NotePO database model by the companion's
 * create factory. create copies each field across, converts the creation and modification times
 * with toInstant and maps inReviewing to isReviewing.
 */
package app.compose.ui

import com.ellerio.quan.database.model.NotePO
import org.joda.time.Instant

data class NoteDetailEntity(
    val avatarUrl: String,
    val name: String,
    val time: Instant,
    val modifyTime: Instant?,
    val location: String,
    val note: String,
    val refTopicOwnerName: String,
    val refTopicText: String,
    val refTopicId: Long,
    val ownerId: Long,
    val liked: Boolean,
    val isReviewing: Boolean
) {
    companion object {
        fun create(item: NotePO): NoteDetailEntity {
            return NoteDetailEntity(
                avatarUrl = item.ownerAvatarUrl,
                name = item.ownerName,
                time = item.createTime.toInstant(),
                modifyTime = item.modifyTime?.toInstant(),
                location = item.ownerLocation,
                note = item.text,
                refTopicOwnerName = item.refTopicOwnerName,
                refTopicText = item.refTopicText,
                refTopicId = item.refTopicId,
                ownerId = item.ownerId,
                liked = item.liked,
                isReviewing = item.inReviewing
            )
        }
    }
}
