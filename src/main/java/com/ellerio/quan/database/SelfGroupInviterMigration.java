/*
 * Room migration from schema 10 to 11 creating SelfGroupInviterPO keyed by groupId alone, so it
 * holds at most one row per group, and every column is NOT NULL.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class SelfGroupInviterMigration extends Migration {


    public SelfGroupInviterMigration() {
        super(10, 11);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `SelfGroupInviterPO` (`groupId` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`userId` INTEGER NOT NULL, " +
                "`alias` TEXT NOT NULL, " +
                "`avatar` TEXT NOT NULL, " +
                "`renewed` INTEGER NOT NULL, " +
                "PRIMARY KEY(`groupId`))");
    }

}
