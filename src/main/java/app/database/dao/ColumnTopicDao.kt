/*
 * Stores which topics are attached to which column in ColumnTopicInfoPO. Inserts overwrite rows
 * with the same key, and the group query is a Flow that re-emits whenever the table changes.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.ColumnTopicInfoPO
import kotlinx.coroutines.flow.Flow

@Dao
interface ColumnTopicDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopics(vararg pos: com.ellerio.quan.database.model.ColumnTopicInfoPO)

    @Query("delete from ColumnTopicInfoPO where columnId = :columnId")
    fun deleteByColumnId(columnId: Long)

    /**
     * Newest attachments come first, sorted by attachTime descending.
     */
    @Query("select * from ColumnTopicInfoPO where groupId = :groupId order by attachTime desc")
    fun observeByGroupId(groupId: Long): Flow<List<com.ellerio.quan.database.model.ColumnTopicInfoPO>>

    @Query("select * from ColumnTopicInfoPO where topicId = :topicId")
    fun findByTopicId(topicId: Long): com.ellerio.quan.database.model.ColumnTopicInfoPO?
}
