/*
 * Room database with six entity tables at schema version 2, using Converters for column types Room
 * cannot store directly. Only three of the tables get a DAO here. exportSchema is false, so no
 * schema file is written, and any change to the entities needs a new version.
 */
package com.ellerio.quan.manager

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ellerio.quan.database.model.GroupInfoPO
import com.ellerio.quan.database.model.ReadingCountPO
import com.ellerio.quan.database.model.ShowSharePopupPO
import com.ellerio.quan.topic.database.CommentBasicPO
import com.ellerio.quan.topic.database.Converters
import com.ellerio.quan.topic.database.FilePO
import com.ellerio.quan.topic.database.ImagePO
import ha.GroupInfoDao
import ha.ReadingCountDao
import ha.ShowSharePopupDao

@Database(
    entities = [
        ImagePO::class, FilePO::class, CommentBasicPO::class,
        GroupInfoPO::class, ReadingCountPO::class, ShowSharePopupPO::class,
    ],
    version = 2,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun groupInfoDao(): GroupInfoDao

    abstract fun readingCountDao(): ReadingCountDao

    abstract fun showSharePopupDao(): ShowSharePopupDao

}
