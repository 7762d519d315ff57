/*
 * Room migration from schema 22 to 23 creating NotePO, with one row per noteId and an index on
 * ownerId so rows can be found by owner without scanning the whole table.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class NoteMigration extends Migration {

    public NoteMigration() {
        super(22, 23);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // modifyTime is the only nullable column; every other value, including the refTopic and
        // owner fields, must be supplied on insert, or SQLite rejects the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotePO` (" +
                "`noteId` INTEGER NOT NULL, " +
                "`ownerId` INTEGER NOT NULL, " +
                "`text` TEXT NOT NULL, " +
                "`createTime` INTEGER NOT NULL, " +
                "`modifyTime` INTEGER, " +
                "`liked` INTEGER NOT NULL, " +
                "`refTopicId` INTEGER NOT NULL, " +
                "`refTopicOwnerName` TEXT NOT NULL, " +
                "`refTopicText` TEXT NOT NULL, " +
                "`ownerName` TEXT NOT NULL, " +
                "`ownerAvatarUrl` TEXT NOT NULL, " +
                "`ownerLocation` TEXT NOT NULL, " +
                "`inReviewing` INTEGER NOT NULL, " +
                "`likesCount` INTEGER NOT NULL, " +
                "PRIMARY KEY(`noteId`)" +
                ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotePO_ownerId` " +
                "ON `NotePO` (`ownerId`)");
    }
}
