/*
 * Reads and writes member aliases in alias_info, one lookup per user and group pair; inserting a
 * clashing row replaces the stored one.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.AliasInfoPO

@Dao
interface AliasDao {
    /**
     * Returns null when no row matches this user and group.
     */
    @Query("select alias from alias_info where userId == :userId and groupId == :groupId")
    fun findAlias(userId: Long, groupId: Long): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAlias(item: AliasInfoPO)
}
