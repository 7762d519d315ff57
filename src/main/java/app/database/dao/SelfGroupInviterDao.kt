/*
 * Stores inviter rows per group. observeByGroupId emits a single nullable row, and emits null
 * again once deleteByGroupId has cleared the group.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.SelfGroupInviterPO
import kotlinx.coroutines.flow.Flow

@Dao
interface SelfGroupInviterDao {
    @Query("select * from SelfGroupInviterPO where groupId = :groupId")
    fun observeByGroupId(groupId: Long): Flow<com.ellerio.quan.database.model.SelfGroupInviterPO?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInviter(inviter: com.ellerio.quan.database.model.SelfGroupInviterPO)

    @Query("delete from SelfGroupInviterPO where groupId = :groupId")
    fun deleteByGroupId(groupId: Long)
}
