/*
 * Room migration from schema 19 to 20 creating ReadingLabelBean with one row per label; writing an
 * existing label again hits the primary key instead of adding a second row.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ReadingLabelMigration extends Migration {

    public ReadingLabelMigration() {
        super(19, 20);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `ReadingLabelBean` (" +
                "`label` TEXT NOT NULL, " +
                "`time` INTEGER NOT NULL, " +
                "`count` INTEGER NOT NULL, " +
                "`topic_ids` TEXT NOT NULL, " +
                "PRIMARY KEY(`label`)" +
                ")");
    }
}
