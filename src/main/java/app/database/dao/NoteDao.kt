/*
 * Caches notes in NotePO. Callers can observe one note or an owner's notes newest first, insert
 * with replace-on-conflict, delete by note or by owner, and toggle a like locally.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.NotePO
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

@Dao
interface NoteDao {

    @Query("SELECT * FROM NotePO WHERE noteId = :noteId")
    fun observeNote(noteId: Long): Flow<com.ellerio.quan.database.model.NotePO?>

    @Query("SELECT * FROM NotePO WHERE ownerId = :userId ORDER BY createTime DESC")
    fun observeNotesByOwner(userId: Long): Flow<List<com.ellerio.quan.database.model.NotePO>>

    /**
     * MIN over no rows is null, so an owner without notes gets null.
     */
    @Query("SELECT MIN(createTime) FROM NotePO WHERE ownerId = :userId")
    fun getEarliestCreateTime(userId: Long): DateTime?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotes(items: List<com.ellerio.quan.database.model.NotePO>)

    /**
     * Sets liked and shifts likesCount by one in a single statement. For example, 5 becomes 6 when
     * liked is true and 4 when it is false. Calling it twice with the same value shifts the count
     * twice.
     */
    @Query("UPDATE NotePO SET liked = :liked,likesCount = likesCount + CASE WHEN :liked THEN 1 ELSE -1 END WHERE noteId = :noteId")
    fun updateLiked(noteId: Long, liked: Boolean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(item: com.ellerio.quan.database.model.NotePO)

    @Query("DELETE FROM NotePO WHERE noteId = :noteId")
    fun deleteNote(noteId: Long)

    @Query("DELETE FROM NotePO WHERE ownerId = :userId")
    fun deleteByOwnerId(userId: Long)
}
