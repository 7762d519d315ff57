/*
 * Room migration from schema 7 to 8 that adds customIndex to GroupColumnPO, defaulting existing
 * rows to 0, and creates GroupColumnSummaryPO with one row per groupId.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class GroupColumnSummaryMigration extends Migration {

    public GroupColumnSummaryMigration() {
        super(7, 8);
    }

    /**
     * The ALTER and the CREATE touch different tables, so their order does not matter.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // GroupColumn
        db.execSQL("ALTER TABLE `GroupColumnPO` ADD COLUMN `customIndex` INTEGER NOT NULL DEFAULT 0");


        // GroupColumnSummary
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupColumnSummaryPO` (" +
                "`groupId` INTEGER NOT NULL, " +
                "`title` TEXT, " +
                "`hasColumns` INTEGER NOT NULL, " +
                "PRIMARY KEY(`groupId`)" +
                ")");
    }
}
