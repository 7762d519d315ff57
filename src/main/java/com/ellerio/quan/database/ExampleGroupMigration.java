/*
 * Room runs migrate when it opens a version 20 database under a newer schema, and migrate adds the
 * ExampleGroupBean table.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves the schema from version 20 to 21 by adding ExampleGroupBean.
 */
class ExampleGroupMigration extends Migration {

    public ExampleGroupMigration() {
        super(20, 21);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Every column is NOT NULL and group_id is the primary key. The columns must match the
        // ExampleGroupBean entity exactly, or Room's schema check fails after the migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleGroupBean` (`group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` INTEGER NOT NULL, `is_show_number` INTEGER NOT NULL, `url` TEXT NOT NULL, `owner_name` TEXT NOT NULL, `tag1` TEXT NOT NULL, `tag2` TEXT NOT NULL, `tag3` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`group_id`))");
    }
}
