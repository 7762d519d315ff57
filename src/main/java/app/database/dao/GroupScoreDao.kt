/*
 * Keeps a GroupScoreBean row per group and lets callers refresh only part of it through
 * partial-entity updates.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ellerio.quan.data.GroupScoreBean
import com.ellerio.quan.data.GroupThisMonthScoreBean
import com.ellerio.quan.data.GroupYesterdayScoreBean

@Dao
interface GroupScoreDao {

    @Query("SELECT * FROM GroupScoreBean WHERE group_id=:groupId")
    fun findByGroupId(groupId: Long): com.ellerio.quan.data.GroupScoreBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScore(groupScoreBean: com.ellerio.quan.data.GroupScoreBean)

    /**
     * Each GroupYesterdayScoreBean's fields are written into the GroupScoreBean row with the same
     * primary key, and its other columns are left untouched; with no matching row nothing is
     * written.
     */
    @Update(entity = com.ellerio.quan.data.GroupScoreBean::class)
    fun updateYesterdayScore(vararg groupYesterdayScoreBeans: com.ellerio.quan.data.GroupYesterdayScoreBean)

    /**
     * Same partial update as above, for the this-month fields.
     */
    @Update(entity = com.ellerio.quan.data.GroupScoreBean::class)
    fun updateThisMonthScore(vararg groupThisMonthScoreBeans: com.ellerio.quan.data.GroupThisMonthScoreBean)
}
