/*
 * Room migration from schema 21 to 22 that rebuilds GroupScoreBean. It first adds the two ranking
 * columns in place, then creates _new_GroupScoreBean with the full column list and copies the six
 * older columns across. It then drops the old table, renames the new one into its place, and runs
 * the AppDatabase spec's post-migration hook.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class GroupScoreMigration extends Migration {

    /**
     * Used only at the end of migrate, to run its onPostMigrate step on the same database after
     * the rename.
     */
    private final AutoMigrationSpec autoMigrationSpec = new AppDatabase.GroupScoreAutoMigrationSpec();

    public GroupScoreMigration() {
        super(21, 22);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // 直接在原表上增加列
        db.execSQL("ALTER TABLE `GroupScoreBean` ADD COLUMN `lastWeekRanking` INTEGER NOT NULL DEFAULT 0");
        // The INSERT below does not list the ranking columns, so each copied row takes the DEFAULT
        // 0 from the new table definition; the copy must run before the DROP, or the scores would
        // be lost.
        db.execSQL("ALTER TABLE `GroupScoreBean` ADD COLUMN `lastMonthRanking` INTEGER NOT NULL DEFAULT 0");

        // 新表
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_GroupScoreBean` (" +
                "`group_id` INTEGER NOT NULL, " +
                "`time` INTEGER NOT NULL, " +
                "`score` REAL NOT NULL, " +
                "`yesterdayTime` INTEGER NOT NULL, " +
                "`yesterdayScore` REAL NOT NULL, " +
                "`inRanking` INTEGER NOT NULL, " +
                "`lastMonthRanking` INTEGER NOT NULL DEFAULT 0, " +
                "`lastWeekRanking` INTEGER NOT NULL DEFAULT 0, " +
                "PRIMARY KEY(`group_id`)" +
                ")");

        // 填充数据
        db.execSQL("INSERT INTO `_new_GroupScoreBean` (" +
                "`score`," +
                "`yesterdayScore`," +
                "`group_id`," +
                "`inRanking`," +
                "`time`," +
                "`yesterdayTime`" +
                ") SELECT " +
                "`score`," +
                "`yesterdayScore`," +
                "`group_id`," +
                "`inRanking`," +
                "`time`," +
                "`yesterdayTime`" +
                " FROM `GroupScoreBean`");

        // 删除旧表
        db.execSQL("DROP TABLE `GroupScoreBean`");

        // 新表改名
        db.execSQL("ALTER TABLE `_new_GroupScoreBean` RENAME TO `GroupScoreBean`");

        // 交给 AutoMigrationSpec 做迁移后的处理
        autoMigrationSpec.onPostMigrate(db);
    }
}
