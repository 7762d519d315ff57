/*
 * Room migration from schema 3 to 4 that replaces cached topic storage. It drops FilePO, ImagePO
 * and CommentBasicPO, then creates PreviewTopicPO with one flattened row per topic and CommentPO
 * with one row per comment. Finally it hands the database to the AppDatabase preview-topic spec
 * for its post-migration step. Nothing copies the dropped tables' rows before they are dropped, so
 * that data is not carried over.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class PreviewTopicMigration extends Migration {

    /**
     * Used only after every table change in migrate, so its onPostMigrate runs against the version
     * 4 tables.
     */
    private final AutoMigrationSpec autoMigrationSpec = new AppDatabase.PreviewTopicAutoMigrationSpec();

    public PreviewTopicMigration() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // 删除不再保留的表
        db.execSQL("DROP TABLE `FilePO`");
        // These are plain DROP TABLE statements without IF EXISTS, so if any of the three tables
        // is missing the statement throws and the migration fails; a version 3 database must
        // contain all of them.
        db.execSQL("DROP TABLE `ImagePO`");
        db.execSQL("DROP TABLE `CommentBasicPO`");


        // Every column after avatarUrl is nullable and grouped by prefix: talk, question, answer,
        // task and solution each carry their own fields, so a row may leave whole groups null. Of
        // the unprefixed fields up to avatarUrl, all are NOT NULL except answered,
        // isReferencedTopicInvisible, referencedTopicInvisibleReason and referencedPreviewTopicId.
        // The images and files columns are single TEXT values, so list data must be written as
        // text. Because topicId is the primary key, a second row with the same topicId conflicts
        // rather than adding a duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PreviewTopicPO` (" +
                "`topicId` INTEGER NOT NULL, " +
                "`type` TEXT NOT NULL, " +
                "`likesCount` INTEGER NOT NULL, " +
                "`commentCount` INTEGER NOT NULL, " +
                "`createTime` INTEGER NOT NULL, " +
                "`renewToRead` INTEGER NOT NULL, " +
                "`answered` INTEGER, " +
                "`isReferencedTopicInvisible` INTEGER, " +
                "`referencedTopicInvisibleReason` TEXT, " +
                "`referencedPreviewTopicId` INTEGER, " +
                "`groupId` INTEGER NOT NULL, " +
                "`groupName` TEXT NOT NULL, " +
                "`groupDescription` TEXT NOT NULL, " +
                "`groupBackgroundUrl` TEXT NOT NULL, " +
                "`groupType` TEXT NOT NULL, " +
                "`groupEstimatedMembersCount` TEXT NOT NULL, " +
                "`amIGroupMember` INTEGER NOT NULL, " +
                "`userId` INTEGER NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`alias` TEXT NOT NULL, " +
                "`avatarUrl` TEXT NOT NULL, " +
                "`talktext` TEXT, " +
                "`talkimages` TEXT, " +
                "`talkfiles` TEXT, " +
                "`talkuserId` INTEGER, " +
                "`talkname` TEXT, " +
                "`talkalias` TEXT, " +
                "`talkavatarUrl` TEXT, " +
                "`talkvideoId` INTEGER, " +
                "`talkcoverWidth` INTEGER, " +
                "`talkcoverHeight` INTEGER, " +
                "`talkcoverUrl` TEXT, " +
                "`talksize` INTEGER, " +
                "`talksecondDuration` INTEGER, " +
                "`talkid` TEXT, " +
                "`talktitle` TEXT, " +
                "`talkurl` TEXT, " +
                "`talkinlineUrl` TEXT, " +
                "`questiontext` TEXT, " +
                "`questionanonymous` INTEGER, " +
                "`questionimages` TEXT, " +
                "`questionowneruserId` INTEGER, " +
                "`questionownername` TEXT, " +
                "`questionowneralias` TEXT, " +
                "`questionowneravatarUrl` TEXT, " +
                "`questionquestioneeeuserId` INTEGER, " +
                "`questionquestioneeename` TEXT, " +
                "`questionquestioneeealias` TEXT, " +
                "`questionquestioneeeavatarUrl` TEXT, " +
                "`answertext` TEXT, " +
                "`answerimages` TEXT, " +
                "`answeruserId` INTEGER, " +
                "`answername` TEXT, " +
                "`answeralias` TEXT, " +
                "`answeravatarUrl` TEXT, " +
                "`answerurl` TEXT, " +
                "`answervoiceId` INTEGER, " +
                "`answersecondLength` INTEGER, " +
                "`tasktext` TEXT, " +
                "`taskimages` TEXT, " +
                "`taskfiles` TEXT, " +
                "`taskuserId` INTEGER, " +
                "`taskname` TEXT, " +
                "`taskalias` TEXT, " +
                "`taskavatarUrl` TEXT, " +
                "`taskvideoId` INTEGER, " +
                "`taskcoverWidth` INTEGER, " +
                "`taskcoverHeight` INTEGER, " +
                "`taskcoverUrl` TEXT, " +
                "`tasksize` INTEGER, " +
                "`tasksecondDuration` INTEGER, " +
                "`solutiontaskId` INTEGER, " +
                "`solutiontext` TEXT, " +
                "`solutionimages` TEXT, " +
                "`solutionfiles` TEXT, " +
                "`solutionuserId` INTEGER, " +
                "`solutionname` TEXT, " +
                "`solutionalias` TEXT, " +
                "`solutionavatarUrl` TEXT, " +
                "`solutionvideoId` INTEGER, " +
                "`solutioncoverWidth` INTEGER, " +
                "`solutioncoverHeight` INTEGER, " +
                "`solutioncoverUrl` TEXT, " +
                "`solutionsize` INTEGER, " +
                "`solutionsecondDuration` INTEGER, " +
                "PRIMARY KEY(`topicId`))");


        // CommentPO keeps one row per commentId along with its topicId. parentId and the repliee
        // fields are nullable while the owner fields are NOT NULL, so every comment must carry an
        // owner but may have no parent or repliee. isRewarded and isLiked are NOT NULL INTEGER
        // columns, so a value must be written for each.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CommentPO` (" +
                "`commentId` INTEGER NOT NULL, " +
                "`topicId` INTEGER NOT NULL, " +
                "`parentId` INTEGER, " +
                "`createTime` INTEGER NOT NULL, " +
                "`text` TEXT NOT NULL, " +
                "`likesCount` INTEGER NOT NULL, " +
                "`rewardsCount` INTEGER NOT NULL, " +
                "`isRewarded` INTEGER NOT NULL, " +
                "`isLiked` INTEGER NOT NULL, " +
                "`repliesCount` INTEGER NOT NULL, " +
                "`images` TEXT, " +
                "`files` TEXT, " +
                "`owneruserId` INTEGER NOT NULL, " +
                "`ownername` TEXT NOT NULL, " +
                "`owneralias` TEXT NOT NULL, " +
                "`owneravatarUrl` TEXT NOT NULL, " +
                "`replieeuserId` INTEGER, " +
                "`replieename` TEXT, " +
                "`replieealias` TEXT, " +
                "`replieeavatarUrl` TEXT, " +
                "PRIMARY KEY(`commentId`)" +
                ")"
        );

        // 交给 AutoMigrationSpec 做迁移后的处理
        autoMigrationSpec.onPostMigrate(db);
    }
}
