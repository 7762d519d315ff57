/*
 * Room access to ReadingLabelBean rows: read all rows or one by label, clear the table, insert,
 * update, and list the rows for one time ordered by count.
 */
package com.ellerio.quan.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ReadingLabelDao {

    @Query("SELECT * FROM ReadingLabelBean")
    fun queryAllBean(): List<ReadingLabelBean>

    @Query("SELECT * FROM ReadingLabelBean WHERE label=:label")
    fun queryBean(label: String): ReadingLabelBean?

    @Query("DELETE FROM ReadingLabelBean")
    fun deleteAll()

    /**
     * REPLACE overwrites any existing row that has the same label key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(label: List<ReadingLabelBean>)

    @Update
    fun updateBean(label: ReadingLabelBean)

    @Query("SELECT * FROM ReadingLabelBean where time=:time ORDER BY count DESC")
    fun queryMostBean(time: Long): List<ReadingLabelBean>
}
