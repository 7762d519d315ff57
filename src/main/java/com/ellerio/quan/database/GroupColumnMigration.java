/*
 * Room migration from schema 4 to 5 creating two tables: GroupColumnPO keyed by column id, and
 * TopicAttachColumnPO, which links topics to columns under a composite topic and column key and
 * also stores groupId.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class GroupColumnMigration extends Migration {

    public GroupColumnMigration() {
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Every column in both tables is NOT NULL, so inserting a null for any field fails with a
        // constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupColumnPO` (" +
                "`id` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`coverUrl` TEXT NOT NULL, " +
                "`topicsCount` INTEGER NOT NULL, " +
                "`createTime` INTEGER NOT NULL, " +
                "`groupId` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`)" +
                ")");


        // 专栏-话题关系表
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopicAttachColumnPO` (" +
                "`topicId` INTEGER NOT NULL, " +
                "`columnId` INTEGER NOT NULL, " +
                "`groupId` INTEGER NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`text` TEXT NOT NULL, " +
                "`attachTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`topicId`, `columnId`)" +
                ")");
    }
}
