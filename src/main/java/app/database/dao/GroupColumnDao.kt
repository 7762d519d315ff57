/*
 * Room access for a group's columns, the columns each topic is attached to, a per-group summary,
 * and timed check snapshots of each column. Writers insert with replace-on-conflict and clear rows
 * by group or topic id. Readers return Flows that re-run when the underlying tables change. Each
 * snapshot row records, for one column at one checkTime, its topic count and last attach time. The
 * snapshot queries compare current columns against the most recent check.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.CheckColumnSnapPO
import com.ellerio.quan.database.model.GroupColumnPO
import com.ellerio.quan.database.model.GroupColumnSummaryPO
import com.ellerio.quan.database.model.TopicAttachColumnPO
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

@Dao
interface GroupColumnDao {

    /**
     * Emits null while the group has no summary row, then emits the row once insertSummary writes
     * it.
     */
    @Query("select * from GroupColumnSummaryPO where groupId = :groupId")
    fun observeSummary(groupId: Long): Flow<com.ellerio.quan.database.model.GroupColumnSummaryPO?>

    /**
     * Rows with the same key are overwritten, but stored columns missing from the argument stay
     * until deleteByGroupId removes them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertColumns(vararg groupColumns: com.ellerio.quan.database.model.GroupColumnPO)

    @Query("delete from GroupColumnPO where groupId = :groupId")
    fun deleteByGroupId(groupId: Long)

    @Query("select * from TopicAttachColumnPO where topicId = :topicId")
    fun observeTopicAttachColumns(topicId: Long): Flow<List<com.ellerio.quan.database.model.TopicAttachColumnPO>>

    /**
     * Columns come back sorted by customIndex, smallest first.
     */
    @Query("select * from GroupColumnPO where groupId = :groupId order by customIndex asc")
    fun observeColumns(groupId: Long): Flow<List<com.ellerio.quan.database.model.GroupColumnPO>>

    /**
     * Picks the latest checkTime at or before beforeTime and returns every snapshot row of that
     * one check. For example, with checks at 10:00 and 12:00 and beforeTime 11:00, only the 10:00
     * rows come back. With no check at or before beforeTime, the inner select is null and the list
     * is empty.
     */
    @Query("select * from CheckColumnSnapPO where groupId = :groupId and checkTime = (select checkTime from CheckColumnSnapPO where groupId = :groupId and checkTime <= :beforeTime order by checkTime desc limit 1)")
    fun observeSnapshotBefore(
        groupId: Long,
        beforeTime: DateTime
    ): Flow<List<com.ellerio.quan.database.model.CheckColumnSnapPO>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCheckSnaps(vararg pos: com.ellerio.quan.database.model.CheckColumnSnapPO)

    @Query("select count(*) from GroupColumnPO where groupId = :groupId")
    fun observeColumnCount(groupId: Long): Flow<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSummary(groupColumnSummaryPO: com.ellerio.quan.database.model.GroupColumnSummaryPO)

    /**
     * Pair this delete with insertTopicAttachColumns to replace a topic's column list; inserting
     * alone leaves stale rows in place.
     */
    @Query("delete from TopicAttachColumnPO where topicId = :topicId")
    fun deleteTopicAttachByTopicId(topicId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopicAttachColumns(vararg pos: com.ellerio.quan.database.model.TopicAttachColumnPO)

    @Query("select sum(topicsCount) from GroupColumnPO where groupId = :groupId")
    fun observeTopicsCount(groupId: Long): Flow<Int>

    /**
     * Columns of the group that got a topic after the latest check snapshot (all columns with a
     * topic while the group was never checked).
     */
    @Query("select count(*) from GroupColumnPO c where c.groupId = :groupId and c.lastTopicAttachTime > coalesce((select s.lastTopicAttachTime from CheckColumnSnapPO s where s.groupId = :groupId and s.columnId = c.id and s.checkTime = (select max(checkTime) from CheckColumnSnapPO where groupId = :groupId)), 0)")
    fun observeUnreadCount(groupId: Long): Flow<Int>

    /**
     * Topics added to the group's columns since the latest check snapshot; a column missing from
     * the snapshot counts all its topics.
     */
    @Query("select sum(max(c.topicsCount - coalesce((select s.topicCount from CheckColumnSnapPO s where s.groupId = :groupId and s.columnId = c.id and s.checkTime = (select max(checkTime) from CheckColumnSnapPO where groupId = :groupId)), 0), 0)) from GroupColumnPO c where c.groupId = :groupId")
    fun observeNewCount(groupId: Long): Flow<Int>
}
