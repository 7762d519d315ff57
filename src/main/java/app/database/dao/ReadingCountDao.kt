/*
 * Records reading counts, each stamped with a readTime, and reads them back over a time range.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.ReadingCountPO
import org.joda.time.DateTime

@Dao
interface ReadingCountDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReadingCount(po: com.ellerio.quan.database.model.ReadingCountPO)

    /**
     * SQL between includes both bounds, so a row read exactly at beginTime or endTime is counted.
     */
    @Query("select sum(readingCount) from reading_count where readTime between :beginTime and :endTime")
    fun sumReadingCount(beginTime: DateTime, endTime: DateTime): Int

    /**
     * Uses the same inclusive range as sumReadingCount, so both queries see the same rows.
     */
    @Query("select * from reading_count where readTime between :beginTime and :endTime")
    fun findBetween(beginTime: DateTime, endTime: DateTime): MutableList<com.ellerio.quan.database.model.ReadingCountPO>?
}
