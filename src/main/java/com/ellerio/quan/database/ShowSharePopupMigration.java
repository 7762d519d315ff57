/*
 * Room migration from schema version 2 to 3 that creates the show_share_popup table, in which each
 * row pairs a popupTime primary key with a non-null groupId.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves the schema from version 2 to 3 by adding show_share_popup.
 */
class ShowSharePopupMigration extends Migration {

    public ShowSharePopupMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `show_share_popup` (`popupTime` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`popupTime`))");
    }
}
