/*
 * Room reads the annotation to build the seventeen listed entity tables, converts column types
 * through Converters, and implements each abstract DAO getter. Entities from the data and
 * database.model packages sit side by side in this one database. exportSchema false means no
 * schema JSON is written at build time. Raising version without a Migration that covers the step
 * makes Room fail when it opens an older database, unless destructive fallback is enabled where
 * the database is built. The three empty AutoMigrationSpec classes add no post-migration work.
 */
package com.ellerio.quan.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.AutoMigrationSpec;

import com.ellerio.quan.data.ExampleGroupBean;
import com.ellerio.quan.data.GroupScoreBean;
import com.ellerio.quan.data.ReadingLabelBean;
import com.ellerio.quan.data.ReadingLabelDao;
import com.ellerio.quan.database.model.AliasInfoPO;
import com.ellerio.quan.database.model.CheckColumnSnapPO;
import com.ellerio.quan.database.model.ColumnTopicInfoPO;
import com.ellerio.quan.database.model.CommentPO;
import com.ellerio.quan.database.model.GroupColumnPO;
import com.ellerio.quan.database.model.GroupColumnSummaryPO;
import com.ellerio.quan.database.model.GroupInfoPO;
import com.ellerio.quan.database.model.NotePO;
import com.ellerio.quan.database.model.PreviewTopicPO;
import com.ellerio.quan.database.model.ReadingCountPO;
import com.ellerio.quan.database.model.SelfGroupInviterPO;
import com.ellerio.quan.database.model.ShowSharePopupPO;
import com.ellerio.quan.database.model.TopicAttachColumnPO;
import com.ellerio.quan.database.model.TopicReadPO;
import com.ellerio.quan.topic.database.Converters;

import app.database.dao.AliasDao;
import app.database.dao.ColumnTopicDao;
import app.database.dao.EmptyDao;
import app.database.dao.ExampleGroupDao;
import app.database.dao.GroupColumnDao;
import app.database.dao.GroupScoreDao;
import app.database.dao.NoteDao;
import app.database.dao.PreviewTopicDao;
import app.database.dao.ReadingCountDao;
import app.database.dao.SelfGroupInviterDao;
import app.database.dao.SharePopupDao;
import app.database.dao.TopicReadDao;

/**
 * The app's Room database ("AppDatabase", schema version 24); App builds it into DatabaseHolder.
 * AppDatabase_Impl holds the tables and the DAO implementations.
 */
@Database(
        entities = {
                CommentPO.class, GroupInfoPO.class, ReadingCountPO.class, AliasInfoPO.class,
                ShowSharePopupPO.class, PreviewTopicPO.class, GroupColumnPO.class,
                ColumnTopicInfoPO.class, GroupColumnSummaryPO.class, TopicAttachColumnPO.class,
                SelfGroupInviterPO.class, TopicReadPO.class, CheckColumnSnapPO.class,
                ReadingLabelBean.class, ExampleGroupBean.class, GroupScoreBean.class, NotePO.class
        },
        version = 24,
        exportSchema = false
)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {

    // Each getter returns the DAO that Room implements for this database, so call it on the built
    // instance.
    public abstract AliasDao aliasDao();

    public abstract ColumnTopicDao columnTopicDao();

    public abstract ExampleGroupDao exampleGroupDao();

    public abstract GroupColumnDao groupColumnDao();

    public abstract EmptyDao emptyDao();

    public abstract GroupScoreDao scoreDao();

    public abstract NoteDao noteDao();

    public abstract PreviewTopicDao previewTopicDao();

    public abstract ReadingCountDao readingCountDao();

    public abstract ReadingLabelDao readingLabelDao();

    public abstract SelfGroupInviterDao selfGroupInviterDao();

    // This getter has a get prefix unlike the others. Room treats it the same way, as it does any
    // abstract no-argument method returning a Dao type.
    public abstract SharePopupDao getSharePopupDao();

    public abstract TopicReadDao topicReadDao();

    /** Post-migration hook of PreviewTopicMigration (3 to 4). */
    public static class PreviewTopicAutoMigrationSpec implements AutoMigrationSpec {
    }

    /** Post-migration hook of TopicAttachColumnDropMigration (8 to 9). */
    public static class TopicAttachColumnAutoMigrationSpec implements AutoMigrationSpec {
    }

    /** Post-migration hook of GroupScoreMigration (21 to 22). */
    public static class GroupScoreAutoMigrationSpec implements AutoMigrationSpec {
    }
}
