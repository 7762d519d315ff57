/*
 * Room migration from schema 23 to 24 with an empty migrate body, letting Room move to version 24
 * without touching any table.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class EmptyMigration23To24 extends Migration {

    public EmptyMigration23To24() {
        super(23, 24);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // 只升级版本号，不改动表结构
    }
}
