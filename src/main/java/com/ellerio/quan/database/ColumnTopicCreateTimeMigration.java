/*
 * Room migration from schema 18 to 19 adding createTime to ColumnTopicInfoPO; existing rows get 0,
 * because SQLite needs a default to add a NOT NULL column.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ColumnTopicCreateTimeMigration extends Migration {

    public ColumnTopicCreateTimeMigration() {
        super(18, 19);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `ColumnTopicInfoPO` ADD COLUMN `createTime` INTEGER NOT NULL DEFAULT 0");
    }
}
