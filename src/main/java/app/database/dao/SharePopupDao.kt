/*
 * Logs each share popup shown for a group, so callers can find the latest one or count the popups
 * shown in a time window.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellerio.quan.database.model.ShowSharePopupPO
import org.joda.time.DateTime

@Dao
interface SharePopupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPopup(po: com.ellerio.quan.database.model.ShowSharePopupPO)

    /**
     * Newest by popupTime; returns null when the group has no popup yet.
     */
    @Query("select * from show_share_popup where groupId = :groupId order by popupTime desc limit 1")
    fun findLatestByGroupId(groupId: Long): com.ellerio.quan.database.model.ShowSharePopupPO?

    @Query("select count(*) from show_share_popup where popupTime between :begin and :end and groupId = :groupId")
    fun countBetween(begin: DateTime, end: DateTime, groupId: Long): Int
}
