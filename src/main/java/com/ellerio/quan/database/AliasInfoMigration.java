/*
 * Room runs migrate when it opens a version 11 database under a newer schema, and migrate creates
 * alias_info.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves the schema from version 11 to 12 by adding alias_info.
 */
class AliasInfoMigration extends Migration {

    public AliasInfoMigration() {
        super(11, 12);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // The composite key allows one alias per user per group, and IF NOT EXISTS makes a second
        // run harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alias_info` (`userId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `alias` TEXT, PRIMARY KEY(`userId`, `groupId`))");
    }
}
