/*
 * Holds preview topics per group. A group's list is observed as a Flow, and inserts replace rows
 * with the same key.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.PreviewTopicPO
import kotlinx.coroutines.flow.Flow

@Dao
interface PreviewTopicDao {
    @Query("select * from PreviewTopicPo where groupId = :groupId")
    fun observeByGroupId(groupId: Long): Flow<List<com.ellerio.quan.database.model.PreviewTopicPO>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopics(vararg topic: com.ellerio.quan.database.model.PreviewTopicPO)

    /**
     * Clears the previews of every group, not just one.
     */
    @Query("delete from PreviewTopicPO")
    fun deleteAll()
}
