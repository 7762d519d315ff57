/*
 * Room migration from schema 13 to 14 that adds the CheckColumnSnapPO table, with one row per
 * group, check time and column, plus an index.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class CheckColumnSnapMigration extends Migration {

    public CheckColumnSnapMigration() {
        super(13, 14);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `CheckColumnSnapPO` (" +
                "`groupId` INTEGER NOT NULL, " +
                "`checkTime` INTEGER NOT NULL, " +
                "`columnId` INTEGER NOT NULL, " +
                "`topicCount` INTEGER NOT NULL, " +
                "`lastTopicAttachTime` INTEGER NOT NULL, " +
                "PRIMARY KEY(`groupId`, `checkTime`, `columnId`)" +
                ")");
        // The index leads with checkTime and then groupId, while the primary key leads with
        // groupId, so filters on checkTime alone can still use an index.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CheckColumnSnapPO_checkTime_groupId` ON `CheckColumnSnapPO` (`checkTime`, `groupId`)");
    }
}
