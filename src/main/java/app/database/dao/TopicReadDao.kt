/*
 * Saves a read record per topic, replacing any stored one with the same key, and observes it as a
 * Flow that emits null until a record exists.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.TopicReadPO
import kotlinx.coroutines.flow.Flow

@Dao
interface TopicReadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopicRead(topicReadPO: com.ellerio.quan.database.model.TopicReadPO)

    @Query("select * from TopicReadPO where topicId = :topicId")
    fun observeByTopicId(topicId: Long): Flow<com.ellerio.quan.database.model.TopicReadPO?>
}
