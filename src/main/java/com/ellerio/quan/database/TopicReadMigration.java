/*
 * Room migration from schema 12 to 13 creating TopicReadPO, with one row per topicId holding its
 * groupId and lastReadTime, plus an index on groupId.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class TopicReadMigration extends Migration {

    public TopicReadMigration() {
        super(12, 13);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `TopicReadPO` (`topicId` INTEGER NOT NULL, " +
                "`groupId` INTEGER NOT NULL, " +
                "`lastReadTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`topicId`))");
        // The primary key is topicId alone, so this index is what serves lookups by groupId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TopicReadPO_groupId` ON `TopicReadPO` (`groupId`)");
    }
}
