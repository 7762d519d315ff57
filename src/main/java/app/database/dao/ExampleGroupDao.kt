/*
 * Synchronous access to the ExampleGroupBean table: read every row, add one, update one by primary
 * key, or clear the table.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ellerio.quan.data.ExampleGroupBean

@Dao
interface ExampleGroupDao {
    @Query("SELECT * FROM ExampleGroupBean")
    fun getGroups(): List<com.ellerio.quan.data.ExampleGroupBean>?

    @Insert
    fun insertGroup(group: com.ellerio.quan.data.ExampleGroupBean)

    /**
     * Matches the row by primary key; a group with no stored row changes nothing.
     */
    @Update
    fun updateGroup(group: com.ellerio.quan.data.ExampleGroupBean)

    @Query("DELETE FROM ExampleGroupBean")
    fun deleteAll()
}
