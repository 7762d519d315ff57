/*
 * Room migration from schema 5 to 6 creating ColumnTopicInfoPO keyed by the column and topic pair,
 * so one topic can appear under several columns, with an index on attachTime.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ColumnTopicInfoMigration extends Migration {

    public ColumnTopicInfoMigration() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Unlike the tables from GroupColumnMigration, title and text here are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColumnTopicInfoPO` (" +
                "`columnId` INTEGER NOT NULL, " +
                "`topicId` INTEGER NOT NULL, " +
                "`title` TEXT, " +
                "`text` TEXT, " +
                "`attachTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`columnId`, `topicId`)" +
                ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ColumnTopicInfoPO_attachTime` ON `ColumnTopicInfoPO` (`attachTime`)");
    }
}
