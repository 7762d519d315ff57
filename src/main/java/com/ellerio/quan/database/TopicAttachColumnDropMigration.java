/*
 * Room migration from schema 8 to 9 that drops TopicAttachColumnPO, discarding its rows, and then
 * runs the AppDatabase spec's post-migration hook; TopicAttachColumnMigration recreates the table
 * at version 10 with a different layout.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class TopicAttachColumnDropMigration extends Migration {

    private final AutoMigrationSpec autoMigrationSpec = new AppDatabase.TopicAttachColumnAutoMigrationSpec();

    public TopicAttachColumnDropMigration() {
        super(8, 9);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE `TopicAttachColumnPO`");

        // 交给 AutoMigrationSpec 做迁移后的处理
        autoMigrationSpec.onPostMigrate(db);
    }
}
