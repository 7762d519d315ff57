/*
 * Room migration from schema 9 to 10 that recreates TopicAttachColumnPO without the earlier title,
 * text and attachTime columns, adding columnTopicsCount and a three-part key of column, topic and
 * group.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class TopicAttachColumnMigration extends Migration {

    public TopicAttachColumnMigration() {
        super(9, 10);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopicAttachColumnPO` (" +
                "`columnId` INTEGER NOT NULL, " +
                "`topicId` INTEGER NOT NULL, " +
                "`groupId` INTEGER NOT NULL, " +
                "`columnTopicsCount` INTEGER NOT NULL, " +
                "PRIMARY KEY(`columnId`, `topicId`, `groupId`)" +
                ")");
    }
}
