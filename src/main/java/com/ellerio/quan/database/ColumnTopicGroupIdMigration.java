/*
 * Room migration from schema 6 to 7 adding groupId to ColumnTopicInfoPO; rows already stored read
 * 0 until they are rewritten.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ColumnTopicGroupIdMigration extends Migration {

    public ColumnTopicGroupIdMigration() {
        super(6, 7);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `ColumnTopicInfoPO` ADD COLUMN `groupId` INTEGER NOT NULL DEFAULT 0");
    }
}
