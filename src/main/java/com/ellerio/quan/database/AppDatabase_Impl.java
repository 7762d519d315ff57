/*
 * Gives the app a Room-backed SQLite store: it defines seventeen tables, checks an opened file
 * against that layout, wipes or drops the tables on request, and hands out one lazily built DAO
 * object per accessor. Room calls createOpenHelper with a DatabaseConfiguration, and the
 * RoomOpenHelper delegate built there creates the tables on a fresh file, drops them on
 * destructive migration, validates them when Room asks, and starts the invalidation tracker on
 * open. The same table list appears in clearAllTables, createInvalidationTracker, createAllTables,
 * dropAllTables and onValidateSchema, so adding, renaming or removing a table means editing all
 * five together. Each DAO accessor caches its object in a volatile field under this instance's
 * lock, while getAutoMigrations and getRequiredTypeConverters supply what Room checks while
 * building the database.
 */
package com.ellerio.quan.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellerio.quan.data.ReadingLabelDao;
import com.ellerio.quan.data.ReadingLabelDao_Impl;
import com.ellerio.quan.topic.database.CommentDao;
import com.ellerio.quan.topic.database.CommentDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.AliasDao;
import app.database.dao.AliasInfoDaoImpl;
import app.database.dao.ColumnTopicDao;
import app.database.dao.ColumnTopicInfoDaoImpl;
import app.database.dao.EmptyDao;
import app.database.dao.ExampleGroupDao;
import app.database.dao.ExampleGroupDaoImpl;
import app.database.dao.GroupColumnDao;
import app.database.dao.GroupColumnDaoImpl;
import app.database.dao.GroupInfoDaoImpl;
import app.database.dao.GroupScoreDao;
import app.database.dao.GroupScoreDaoImpl;
import app.database.dao.NoteDao;
import app.database.dao.NoteDaoImpl;
import app.database.dao.PreviewTopicDao;
import app.database.dao.PreviewTopicDaoImpl;
import app.database.dao.ReadingCountDao;
import app.database.dao.ReadingCountDao2;
import app.database.dao.SelfGroupInviterDao;
import app.database.dao.SelfGroupInviterDao2;
import app.database.dao.SharePopupDao;
import app.database.dao.ShowSharePopupDao;
import app.database.dao.TopicReadDao;
import app.database.dao.TopicReadDao2;

/**
 * Concrete database class that Room instantiates for AppDatabase. It owns the thirteen cached DAO
 * fields below and the open helper that applies the version 24 schema. The class is final, so
 * schema behavior changes go through the delegate inside createOpenHelper rather than a subclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the ReadingCountDao2 built by readingCountDao(), despite its name. It is null until that
  // accessor first runs, and volatile so that a thread taking the unlocked fast path sees a fully
  // constructed object.
  private volatile ReadingCountDao previewTopicDao;

  // Holds the AliasInfoDaoImpl returned by aliasDao(). The field name does not match its type, so
  // find its users through the accessor, not the field name.
  private volatile AliasDao commentDao;

  // Holds the TopicReadDao2 returned by topicReadDao(). It starts null and is set once under the
  // instance lock.
  private volatile TopicReadDao selfGroupInviterDao;

  // Holds the GroupInfoDaoImpl returned by emptyDao(), typed as EmptyDao.
  private volatile EmptyDao readingCountDao;

  // Holds the ReadingLabelDao_Impl returned by readingLabelDao(). This is the one field whose name
  // matches the accessor that fills it.
  private volatile ReadingLabelDao readingLabelDao;

  // Holds the PreviewTopicDaoImpl returned by previewTopicDao(). Note that a different field,
  // previewTopicDao, caches the ReadingCountDao.
  private volatile PreviewTopicDao showSharePopupDao;

  // Holds the SelfGroupInviterDao2 returned by selfGroupInviterDao().
  private volatile SelfGroupInviterDao groupColumnDao;

  // Holds the GroupScoreDaoImpl returned by scoreDao().
  private volatile GroupScoreDao aliasInfoDao;

  // Holds the ColumnTopicInfoDaoImpl returned by columnTopicDao().
  private volatile ColumnTopicDao groupScoreDao;

  // Holds the GroupColumnDaoImpl returned by groupColumnDao().
  private volatile GroupColumnDao groupInfoDao;

  // Holds the ExampleGroupDaoImpl returned by exampleGroupDao().
  private volatile ExampleGroupDao columnTopicInfoDao;

  // Holds the NoteDaoImpl returned by noteDao(). Like the other cache fields, it is written at
  // most once per database instance.
  private volatile NoteDao noteDao;

  // Holds the ShowSharePopupDao returned by getSharePopupDao(), typed as SharePopupDao.
  private volatile SharePopupDao topicAttachColumnDao;

  // Returns one AliasInfoDaoImpl per database instance through double-checked locking. The first
  // unlocked read is the fast path once the object exists. The lock plus a second null check stop
  // two racing threads from each building an instance, and volatile on the field makes the
  // constructed object visible to threads that never enter the lock. Every other accessor in this
  // class follows the same three steps with its own field.
  @Override
  public AliasDao aliasDao() {
    // Fast path: once the field is set, no lock is taken, so later calls from any thread are only
    // a volatile read.
    if (commentDao != null) {
      return commentDao;
    } else {
      // Locks on this database object, the same monitor every accessor here uses. Two different
      // DAOs being built at the same time therefore wait for each other, but only on first use.
      synchronized(this) {
        // Re-checks inside the lock, because another thread may have built the DAO between the
        // unlocked read and acquiring the monitor. Without this check a second AliasInfoDaoImpl
        // could replace the first after a caller already got it.
        if(commentDao == null) {
          // Passes this database to the DAO, so its queries run through this instance's open
          // helper and invalidation tracker.
          commentDao = new AliasInfoDaoImpl(this);
        }
        // Returns from inside the lock, so the caller gets whichever instance is now stored,
        // whether this thread or an earlier one built it.
        return commentDao;
      }
    }
  }

  // Deletes every row of all seventeen tables in one transaction, then checkpoints the WAL and,
  // when no outer transaction is open, vacuums the file. The tables themselves, their indices and
  // room_master_table stay in place, so the schema and its identity hash survive. This call blocks
  // on disk I/O and must be made off the main thread.
  @Override
  public void clearAllTables() {
    // Room's check throws when called on the main thread, unless main-thread queries were allowed
    // in the builder. The deletes and VACUUM below can take long on a large file.
    super.assertNotMainThread();
    // Opens, or reuses, the writable connection. A failure to open the file propagates before any
    // transaction starts, so nothing is left half-deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase's own beginTransaction rather than _db's directly, so Room's
      // invalidation tracking sees the transaction and observers of these tables are refreshed
      // once it ends.
      super.beginTransaction();
      // No table declares a foreign key (every expected foreign-key set in onValidateSchema is
      // empty), so the order of these DELETE statements does not matter. A new table with a
      // foreign key would need its children deleted before its parents.
      _db.execSQL("DELETE FROM `CommentPO`");
      _db.execSQL("DELETE FROM `group_info`");
      _db.execSQL("DELETE FROM `reading_count`");
      _db.execSQL("DELETE FROM `alias_info`");
      _db.execSQL("DELETE FROM `show_share_popup`");
      _db.execSQL("DELETE FROM `PreviewTopicPO`");
      _db.execSQL("DELETE FROM `GroupColumnPO`");
      _db.execSQL("DELETE FROM `ColumnTopicInfoPO`");
      _db.execSQL("DELETE FROM `GroupColumnSummaryPO`");
      _db.execSQL("DELETE FROM `TopicAttachColumnPO`");
      _db.execSQL("DELETE FROM `SelfGroupInviterPO`");
      _db.execSQL("DELETE FROM `TopicReadPO`");
      _db.execSQL("DELETE FROM `CheckColumnSnapPO`");
      _db.execSQL("DELETE FROM `ExampleGroupBean`");
      _db.execSQL("DELETE FROM `GroupScoreBean`");
      _db.execSQL("DELETE FROM `ReadingLabelBean`");
      _db.execSQL("DELETE FROM `NotePO`");
      // Marks the transaction for commit. If any DELETE above throws, this line is skipped and
      // endTransaction in the finally block rolls all seventeen deletes back together, so a
      // partial wipe is never committed.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed and the
      // connection is not left holding a write lock.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If clearAllTables was called while an outer
      // transaction was still open, endTransaction above only ends the nested level, so this check
      // skips the VACUUM instead of letting it throw.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned to the file system, not
        // just marked as free inside it.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that tells LiveData, Flow and other observers when any of the seventeen
  // tables changes. Both maps are empty because this schema has no FTS shadow tables and no
  // database views. A table missing from the name list would still work for queries, but observers
  // of it would never be told of writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no FTS table is declared. An FTS entity would need its shadow content table
    // mapped here so that writes to either name count as a change.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views exist. A view would map to the set of tables it reads, so
    // that changes to those tables invalidate queries on the view.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly, quoting and case included. For example,
    // group_info is lower case with an underscore, while GroupColumnPO is in camel case.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CommentPO","group_info","reading_count","alias_info","show_share_popup","PreviewTopicPO","GroupColumnPO","ColumnTopicInfoPO","GroupColumnSummaryPO","TopicAttachColumnPO","SelfGroupInviterPO","TopicReadPO","CheckColumnSnapPO","ExampleGroupBean","GroupScoreBean","ReadingLabelBean","NotePO");
  }

  // Wires the schema delegate into a SupportSQLiteOpenHelper built by the configured factory. The
  // anonymous Delegate holds the version number, the DDL, the drop list, the lifecycle hooks and
  // the validation. The two strings passed after it are the identity hashes that RoomOpenHelper
  // compares with the value stored in room_master_table to decide whether the file matches this
  // schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 24 is the schema version handed to SQLite. Opening a file that has a lower user_version
    // makes RoomOpenHelper look for a migration path up to 24, and failing that it falls back on
    // whatever the configuration allows, such as destructive migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by commentId alone, so inserting a comment whose id is already stored conflicts
        // with that row. The owner columns are NOT NULL, while the repliee columns and parentId
        // allow NULL, so a comment without a reply target stores NULLs there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentPO` (`commentId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `parentId` INTEGER, `createTime` INTEGER NOT NULL, `text` TEXT NOT NULL, `likesCount` INTEGER NOT NULL, `rewardsCount` INTEGER NOT NULL, `isRewarded` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `images` TEXT, `files` TEXT, `owneruserId` INTEGER NOT NULL, `ownername` TEXT NOT NULL, `owneralias` TEXT NOT NULL, `owneravatarUrl` TEXT NOT NULL, `replieeuserId` INTEGER, `replieename` TEXT, `replieealias` TEXT, `replieeavatarUrl` TEXT, PRIMARY KEY(`commentId`))");
        // One row per groupId. All four columns are NOT NULL, so every group row needs a name, a
        // background URL and a risk level string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_info` (`groupId` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `backgroundUrl` TEXT NOT NULL, `riskLevel` TEXT NOT NULL, PRIMARY KEY(`groupId`))");
        // The primary key is readTime, not groupId or topicId. Two readings saved with the same
        // readTime value conflict, whatever group or topic they belong to.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_count` (`readTime` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `readingCount` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, PRIMARY KEY(`readTime`))");
        // Composite key (userId, groupId): one alias per user per group. For example, user 5 may
        // hold different aliases in groups 10 and 11, but only one in group 10. The alias itself
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alias_info` (`userId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `alias` TEXT, PRIMARY KEY(`userId`, `groupId`))");
        // Keyed by popupTime, so each stored popup moment is one row and records with the same
        // time conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `show_share_popup` (`popupTime` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`popupTime`))");
        // One wide row per topicId. The column prefixes talk, question, answer, task and solution
        // hold embedded objects flattened into this table. Every prefixed column is nullable, so a
        // topic stores NULL in all groups it does not use. Only the common topic, group and owner
        // columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PreviewTopicPO` (`topicId` INTEGER NOT NULL, `type` TEXT NOT NULL, `likesCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `renewToRead` INTEGER NOT NULL, `answered` INTEGER, `isReferencedTopicInvisible` INTEGER, `referencedTopicInvisibleReason` TEXT, `referencedPreviewTopicId` INTEGER, `groupId` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `groupDescription` TEXT NOT NULL, `groupBackgroundUrl` TEXT NOT NULL, `groupType` TEXT NOT NULL, `groupEstimatedMembersCount` TEXT NOT NULL, `amIGroupMember` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `alias` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `talktext` TEXT, `talkimages` TEXT, `talkfiles` TEXT, `talkuserId` INTEGER, `talkname` TEXT, `talkalias` TEXT, `talkavatarUrl` TEXT, `talkvideoId` INTEGER, `talkcoverWidth` INTEGER, `talkcoverHeight` INTEGER, `talkcoverUrl` TEXT, `talksize` INTEGER, `talksecondDuration` INTEGER, `talkid` TEXT, `talktitle` TEXT, `talkurl` TEXT, `talkinlineUrl` TEXT, `questiontext` TEXT, `questionanonymous` INTEGER, `questionimages` TEXT, `questionowneruserId` INTEGER, `questionownername` TEXT, `questionowneralias` TEXT, `questionowneravatarUrl` TEXT, `questionquestioneeeuserId` INTEGER, `questionquestioneeename` TEXT, `questionquestioneeealias` TEXT, `questionquestioneeeavatarUrl` TEXT, `answertext` TEXT, `answerimages` TEXT, `answeruserId` INTEGER, `answername` TEXT, `answeralias` TEXT, `answeravatarUrl` TEXT, `answerurl` TEXT, `answervoiceId` INTEGER, `answersecondLength` INTEGER, `tasktext` TEXT, `taskimages` TEXT, `taskfiles` TEXT, `taskuserId` INTEGER, `taskname` TEXT, `taskalias` TEXT, `taskavatarUrl` TEXT, `taskvideoId` INTEGER, `taskcoverWidth` INTEGER, `taskcoverHeight` INTEGER, `taskcoverUrl` TEXT, `tasksize` INTEGER, `tasksecondDuration` INTEGER, `solutiontaskId` INTEGER, `solutiontext` TEXT, `solutionimages` TEXT, `solutionfiles` TEXT, `solutionuserId` INTEGER, `solutionname` TEXT, `solutionalias` TEXT, `solutionavatarUrl` TEXT, `solutionvideoId` INTEGER, `solutioncoverWidth` INTEGER, `solutioncoverHeight` INTEGER, `solutioncoverUrl` TEXT, `solutionsize` INTEGER, `solutionsecondDuration` INTEGER, PRIMARY KEY(`topicId`))");
        // lastTopicAttachTime and customIndex carry DEFAULT 0. The defaults are part of the
        // checked schema: the TableInfo entries for these two columns expect the default "0", so
        // dropping the DEFAULT here or in a migration fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupColumnPO` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `topicsCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `lastTopicAttachTime` INTEGER NOT NULL DEFAULT 0, `groupId` INTEGER NOT NULL, `customIndex` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Composite key (columnId, topicId) lets one topic sit in several columns, once each.
        // groupId and createTime default to 0, which gives existing rows a value when those NOT
        // NULL columns are added to a table that already has data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ColumnTopicInfoPO` (`columnId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL DEFAULT 0, `title` TEXT, `text` TEXT, `createTime` INTEGER NOT NULL DEFAULT 0, `attachTime` INTEGER NOT NULL, PRIMARY KEY(`columnId`, `topicId`))");
        // Non-unique ascending index on attachTime. The same name and shape appear in the expected
        // TableInfo, so renaming it requires changing both places.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ColumnTopicInfoPO_attachTime` ON `ColumnTopicInfoPO` (`attachTime`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupColumnSummaryPO` (`groupId` INTEGER NOT NULL, `title` TEXT, `hasColumns` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
        // Three-part key (columnId, topicId, groupId), so the same column and topic pair may
        // appear under different groups as separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopicAttachColumnPO` (`columnId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `columnTopicsCount` INTEGER NOT NULL, PRIMARY KEY(`columnId`, `topicId`, `groupId`))");
        // One inviter row per groupId. All six columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SelfGroupInviterPO` (`groupId` INTEGER NOT NULL, `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `alias` TEXT NOT NULL, `avatar` TEXT NOT NULL, `renewed` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
        // Keyed by topicId alone. Saving a second read of the same topic conflicts with the first,
        // so only one lastReadTime per topic can be kept.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopicReadPO` (`topicId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `lastReadTime` INTEGER NOT NULL, PRIMARY KEY(`topicId`))");
        // Indexes groupId, since TopicReadPO's key is topicId and lookups by group would otherwise
        // scan the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TopicReadPO_groupId` ON `TopicReadPO` (`groupId`)");
        // Key (groupId, checkTime, columnId): a snapshot taken at one checkTime stores one row per
        // column of the group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckColumnSnapPO` (`groupId` INTEGER NOT NULL, `checkTime` INTEGER NOT NULL, `columnId` INTEGER NOT NULL, `topicCount` INTEGER NOT NULL, `lastTopicAttachTime` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `checkTime`, `columnId`))");
        // The index lists checkTime before groupId, the reverse of the key's order. Its column
        // order is checked in onValidateSchema, so swapping it fails validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CheckColumnSnapPO_checkTime_groupId` ON `CheckColumnSnapPO` (`checkTime`, `groupId`)");
        // Uses snake_case column names (group_id, is_show_number, owner_name), unlike most other
        // tables. Queries must use these exact names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExampleGroupBean` (`group_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` INTEGER NOT NULL, `is_show_number` INTEGER NOT NULL, `url` TEXT NOT NULL, `owner_name` TEXT NOT NULL, `tag1` TEXT NOT NULL, `tag2` TEXT NOT NULL, `tag3` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`group_id`))");
        // score and yesterdayScore are REAL, the only floating-point columns in the schema. The
        // two ranking columns default to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupScoreBean` (`group_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `score` REAL NOT NULL, `yesterdayTime` INTEGER NOT NULL, `yesterdayScore` REAL NOT NULL, `inRanking` INTEGER NOT NULL, `lastMonthRanking` INTEGER NOT NULL DEFAULT 0, `lastWeekRanking` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`group_id`))");
        // The primary key is the TEXT label, so label strings must be unique. topic_ids is a NOT
        // NULL TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadingLabelBean` (`label` TEXT NOT NULL, `time` INTEGER NOT NULL, `count` INTEGER NOT NULL, `topic_ids` TEXT NOT NULL, PRIMARY KEY(`label`))");
        // modifyTime is the only nullable column. refTopicOwnerName and refTopicText are NOT NULL,
        // so each stored note needs text for its referenced topic.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotePO` (`noteId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `text` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `modifyTime` INTEGER, `liked` INTEGER NOT NULL, `refTopicId` INTEGER NOT NULL, `refTopicOwnerName` TEXT NOT NULL, `refTopicText` TEXT NOT NULL, `ownerName` TEXT NOT NULL, `ownerAvatarUrl` TEXT NOT NULL, `ownerLocation` TEXT NOT NULL, `inReviewing` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, PRIMARY KEY(`noteId`))");
        // Indexes ownerId, so filtering notes by owner does not require a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotePO_ownerId` ON `NotePO` (`ownerId`)");
        // Room's bookkeeping table. It has a single row that records the schema hash this file was
        // built with.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the row with id 42, the fixed id Room uses for this row. INSERT OR REPLACE keeps
        // exactly one row. The string must equal the first hash passed to RoomOpenHelper below, or
        // the next open reports an identity mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc5d62361ab256820cea54392e889aa8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CommentPO`");
        _db.execSQL("DROP TABLE IF EXISTS `group_info`");
        _db.execSQL("DROP TABLE IF EXISTS `reading_count`");
        _db.execSQL("DROP TABLE IF EXISTS `alias_info`");
        _db.execSQL("DROP TABLE IF EXISTS `show_share_popup`");
        _db.execSQL("DROP TABLE IF EXISTS `PreviewTopicPO`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupColumnPO`");
        _db.execSQL("DROP TABLE IF EXISTS `ColumnTopicInfoPO`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupColumnSummaryPO`");
        _db.execSQL("DROP TABLE IF EXISTS `TopicAttachColumnPO`");
        _db.execSQL("DROP TABLE IF EXISTS `SelfGroupInviterPO`");
        _db.execSQL("DROP TABLE IF EXISTS `TopicReadPO`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckColumnSnapPO`");
        _db.execSQL("DROP TABLE IF EXISTS `ExampleGroupBean`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupScoreBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ReadingLabelBean`");
        _db.execSQL("DROP TABLE IF EXISTS `NotePO`");
        // mCallbacks stays null when the builder registered no callbacks, so the loops skip
        // without a null dereference. The same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          // Indexed loop with the size read once. Callbacks are told in the order they were added
          // to the builder.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Lets app code see that all data was discarded, for example to reset state that
            // depended on stored rows.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the open connection to RoomDatabase so that its helpers, including the tracker
        // set up on the next line, work against this handle.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection so writes to the seventeen tables
        // can be detected. Skipping it would leave observers unnotified.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after migration, since no FTS triggers or other derived objects are
      // defined.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count, 20 here. Each Column takes the name,
        // SQL type, NOT NULL flag, 1-based primary-key position (0 when not in the key), default
        // value text, and where it was declared.
        final HashMap<String, TableInfo.Column> _columnsCommentPO = new HashMap<String, TableInfo.Column>(20);
        // Position 1 marks commentId as the first and only key column, matching PRIMARY
        // KEY(`commentId`).
        _columnsCommentPO.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here means nullable, matching parentId's missing NOT NULL in the DDL. A migration
        // that made it NOT NULL would cause a mismatch.
        _columnsCommentPO.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("rewardsCount", new TableInfo.Column("rewardsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("isRewarded", new TableInfo.Column("isRewarded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("repliesCount", new TableInfo.Column("repliesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("files", new TableInfo.Column("files", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("owneruserId", new TableInfo.Column("owneruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("ownername", new TableInfo.Column("ownername", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("owneralias", new TableInfo.Column("owneralias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("owneravatarUrl", new TableInfo.Column("owneravatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("replieeuserId", new TableInfo.Column("replieeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("replieename", new TableInfo.Column("replieename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("replieealias", new TableInfo.Column("replieealias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentPO.put("replieeavatarUrl", new TableInfo.Column("replieeavatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the entity declares no foreign keys or indices for CommentPO.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentPO = new TableInfo("CommentPO", _columnsCommentPO, _foreignKeysCommentPO, _indicesCommentPO);
        final TableInfo _existingCommentPO = TableInfo.read(_db, "CommentPO");
        // TableInfo.equals compares the name, the columns (including type affinity, nullability,
        // key position and default) and the key and index sets. Any difference triggers the early
        // failure return.
        if (! _infoCommentPO.equals(_existingCommentPO)) {
          // The message names the table, then in parentheses the entity class, then prints both
          // layouts. Comparing the Expected and Found blocks is the quickest way to see which
          // column drifted.
          return new RoomOpenHelper.ValidationResult(false, "CommentPO(com.ellerio.quan.database.model.CommentPO).\n"
                  + " Expected:\n" + _infoCommentPO + "\n"
                  + " Found:\n" + _existingCommentPO);
        }
        // group_info has four NOT NULL columns, with groupId alone as key position 1.
        final HashMap<String, TableInfo.Column> _columnsGroupInfoPO = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupInfoPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfoPO.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfoPO.put("backgroundUrl", new TableInfo.Column("backgroundUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfoPO.put("riskLevel", new TableInfo.Column("riskLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupInfoPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupInfoPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupInfoPO = new TableInfo("group_info", _columnsGroupInfoPO, _foreignKeysGroupInfoPO, _indicesGroupInfoPO);
        final TableInfo _existingGroupInfoPO = TableInfo.read(_db, "group_info");
        if (! _infoGroupInfoPO.equals(_existingGroupInfoPO)) {
          return new RoomOpenHelper.ValidationResult(false, "group_info(com.ellerio.quan.database.model.GroupInfoPO).\n"
                  + " Expected:\n" + _infoGroupInfoPO + "\n"
                  + " Found:\n" + _existingGroupInfoPO);
        }
        // reading_count expects readTime at key position 1, and groupId, readingCount and topicId
        // as plain NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsReadingCountPO = new HashMap<String, TableInfo.Column>(4);
        _columnsReadingCountPO.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingCountPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingCountPO.put("readingCount", new TableInfo.Column("readingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingCountPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingCountPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingCountPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingCountPO = new TableInfo("reading_count", _columnsReadingCountPO, _foreignKeysReadingCountPO, _indicesReadingCountPO);
        final TableInfo _existingReadingCountPO = TableInfo.read(_db, "reading_count");
        if (! _infoReadingCountPO.equals(_existingReadingCountPO)) {
          return new RoomOpenHelper.ValidationResult(false, "reading_count(com.ellerio.quan.database.model.ReadingCountPO).\n"
                  + " Expected:\n" + _infoReadingCountPO + "\n"
                  + " Found:\n" + _existingReadingCountPO);
        }
        // Worked case: userId has key position 1 and groupId position 2, matching PRIMARY
        // KEY(`userId`, `groupId`). Swapping these numbers would describe a key in the other order
        // and fail against the created table.
        final HashMap<String, TableInfo.Column> _columnsAliasInfoPO = new HashMap<String, TableInfo.Column>(3);
        _columnsAliasInfoPO.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliasInfoPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAliasInfoPO.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAliasInfoPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAliasInfoPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAliasInfoPO = new TableInfo("alias_info", _columnsAliasInfoPO, _foreignKeysAliasInfoPO, _indicesAliasInfoPO);
        final TableInfo _existingAliasInfoPO = TableInfo.read(_db, "alias_info");
        if (! _infoAliasInfoPO.equals(_existingAliasInfoPO)) {
          return new RoomOpenHelper.ValidationResult(false, "alias_info(com.ellerio.quan.database.model.AliasInfoPO).\n"
                  + " Expected:\n" + _infoAliasInfoPO + "\n"
                  + " Found:\n" + _existingAliasInfoPO);
        }
        // show_share_popup expects two INTEGER columns, with popupTime as the key.
        final HashMap<String, TableInfo.Column> _columnsShowSharePopupPO = new HashMap<String, TableInfo.Column>(2);
        _columnsShowSharePopupPO.put("popupTime", new TableInfo.Column("popupTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowSharePopupPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowSharePopupPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowSharePopupPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowSharePopupPO = new TableInfo("show_share_popup", _columnsShowSharePopupPO, _foreignKeysShowSharePopupPO, _indicesShowSharePopupPO);
        final TableInfo _existingShowSharePopupPO = TableInfo.read(_db, "show_share_popup");
        if (! _infoShowSharePopupPO.equals(_existingShowSharePopupPO)) {
          return new RoomOpenHelper.ValidationResult(false, "show_share_popup(com.ellerio.quan.database.model.ShowSharePopupPO).\n"
                  + " Expected:\n" + _infoShowSharePopupPO + "\n"
                  + " Found:\n" + _existingShowSharePopupPO);
        }
        // Capacity 85 matches the 85 columns put below, one per flattened field of PreviewTopicPO.
        final HashMap<String, TableInfo.Column> _columnsPreviewTopicPO = new HashMap<String, TableInfo.Column>(85);
        // topicId is the only key column and the only one with a nonzero position among the 85.
        _columnsPreviewTopicPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("renewToRead", new TableInfo.Column("renewToRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answered", new TableInfo.Column("answered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("isReferencedTopicInvisible", new TableInfo.Column("isReferencedTopicInvisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("referencedTopicInvisibleReason", new TableInfo.Column("referencedTopicInvisibleReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("referencedPreviewTopicId", new TableInfo.Column("referencedPreviewTopicId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("groupDescription", new TableInfo.Column("groupDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("groupBackgroundUrl", new TableInfo.Column("groupBackgroundUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("groupType", new TableInfo.Column("groupType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("groupEstimatedMembersCount", new TableInfo.Column("groupEstimatedMembersCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("amIGroupMember", new TableInfo.Column("amIGroupMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on, every prefixed embedded column is declared nullable (false), matching the
        // DDL in which none of them carry NOT NULL.
        _columnsPreviewTopicPO.put("talktext", new TableInfo.Column("talktext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkimages", new TableInfo.Column("talkimages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkfiles", new TableInfo.Column("talkfiles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkuserId", new TableInfo.Column("talkuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkname", new TableInfo.Column("talkname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkalias", new TableInfo.Column("talkalias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkavatarUrl", new TableInfo.Column("talkavatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkvideoId", new TableInfo.Column("talkvideoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkcoverWidth", new TableInfo.Column("talkcoverWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkcoverHeight", new TableInfo.Column("talkcoverHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkcoverUrl", new TableInfo.Column("talkcoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talksize", new TableInfo.Column("talksize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talksecondDuration", new TableInfo.Column("talksecondDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkid", new TableInfo.Column("talkid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talktitle", new TableInfo.Column("talktitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkurl", new TableInfo.Column("talkurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("talkinlineUrl", new TableInfo.Column("talkinlineUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questiontext", new TableInfo.Column("questiontext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionanonymous", new TableInfo.Column("questionanonymous", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionimages", new TableInfo.Column("questionimages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionowneruserId", new TableInfo.Column("questionowneruserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionownername", new TableInfo.Column("questionownername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionowneralias", new TableInfo.Column("questionowneralias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionowneravatarUrl", new TableInfo.Column("questionowneravatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionquestioneeeuserId", new TableInfo.Column("questionquestioneeeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionquestioneeename", new TableInfo.Column("questionquestioneeename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionquestioneeealias", new TableInfo.Column("questionquestioneeealias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("questionquestioneeeavatarUrl", new TableInfo.Column("questionquestioneeeavatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answertext", new TableInfo.Column("answertext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answerimages", new TableInfo.Column("answerimages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answeruserId", new TableInfo.Column("answeruserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answername", new TableInfo.Column("answername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answeralias", new TableInfo.Column("answeralias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answeravatarUrl", new TableInfo.Column("answeravatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answerurl", new TableInfo.Column("answerurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answervoiceId", new TableInfo.Column("answervoiceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("answersecondLength", new TableInfo.Column("answersecondLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("tasktext", new TableInfo.Column("tasktext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskimages", new TableInfo.Column("taskimages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskfiles", new TableInfo.Column("taskfiles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskuserId", new TableInfo.Column("taskuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskname", new TableInfo.Column("taskname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskalias", new TableInfo.Column("taskalias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskavatarUrl", new TableInfo.Column("taskavatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskvideoId", new TableInfo.Column("taskvideoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskcoverWidth", new TableInfo.Column("taskcoverWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskcoverHeight", new TableInfo.Column("taskcoverHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("taskcoverUrl", new TableInfo.Column("taskcoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("tasksize", new TableInfo.Column("tasksize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("tasksecondDuration", new TableInfo.Column("tasksecondDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutiontaskId", new TableInfo.Column("solutiontaskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutiontext", new TableInfo.Column("solutiontext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionimages", new TableInfo.Column("solutionimages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionfiles", new TableInfo.Column("solutionfiles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionuserId", new TableInfo.Column("solutionuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionname", new TableInfo.Column("solutionname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionalias", new TableInfo.Column("solutionalias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionavatarUrl", new TableInfo.Column("solutionavatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionvideoId", new TableInfo.Column("solutionvideoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutioncoverWidth", new TableInfo.Column("solutioncoverWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutioncoverHeight", new TableInfo.Column("solutioncoverHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutioncoverUrl", new TableInfo.Column("solutioncoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionsize", new TableInfo.Column("solutionsize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreviewTopicPO.put("solutionsecondDuration", new TableInfo.Column("solutionsecondDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // PreviewTopicPO declares no foreign keys or indices, so both sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreviewTopicPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreviewTopicPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreviewTopicPO = new TableInfo("PreviewTopicPO", _columnsPreviewTopicPO, _foreignKeysPreviewTopicPO, _indicesPreviewTopicPO);
        final TableInfo _existingPreviewTopicPO = TableInfo.read(_db, "PreviewTopicPO");
        if (! _infoPreviewTopicPO.equals(_existingPreviewTopicPO)) {
          return new RoomOpenHelper.ValidationResult(false, "PreviewTopicPO(com.ellerio.quan.database.model.PreviewTopicPO).\n"
                  + " Expected:\n" + _infoPreviewTopicPO + "\n"
                  + " Found:\n" + _existingPreviewTopicPO);
        }
        // GroupColumnPO expects eight columns keyed by id. Two of them carry defaults, checked
        // below.
        final HashMap<String, TableInfo.Column> _columnsGroupColumnPO = new HashMap<String, TableInfo.Column>(8);
        _columnsGroupColumnPO.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupColumnPO.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupColumnPO.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupColumnPO.put("topicsCount", new TableInfo.Column("topicsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupColumnPO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as the SQL text "0", matching DEFAULT 0 in the CREATE statement. A
        // column added by migration without that default would fail here.
        _columnsGroupColumnPO.put("lastTopicAttachTime", new TableInfo.Column("lastTopicAttachTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupColumnPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // customIndex, like lastTopicAttachTime, must keep both NOT NULL and DEFAULT 0 to pass.
        _columnsGroupColumnPO.put("customIndex", new TableInfo.Column("customIndex", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupColumnPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupColumnPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupColumnPO = new TableInfo("GroupColumnPO", _columnsGroupColumnPO, _foreignKeysGroupColumnPO, _indicesGroupColumnPO);
        final TableInfo _existingGroupColumnPO = TableInfo.read(_db, "GroupColumnPO");
        if (! _infoGroupColumnPO.equals(_existingGroupColumnPO)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupColumnPO(com.ellerio.quan.database.model.GroupColumnPO).\n"
                  + " Expected:\n" + _infoGroupColumnPO + "\n"
                  + " Found:\n" + _existingGroupColumnPO);
        }
        // ColumnTopicInfoPO expects seven columns. columnId and topicId hold key positions 1 and
        // 2.
        final HashMap<String, TableInfo.Column> _columnsColumnTopicInfoPO = new HashMap<String, TableInfo.Column>(7);
        _columnsColumnTopicInfoPO.put("columnId", new TableInfo.Column("columnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColumnTopicInfoPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // groupId expects the default "0", in step with the DDL. title and text below are the
        // nullable columns.
        _columnsColumnTopicInfoPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsColumnTopicInfoPO.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColumnTopicInfoPO.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColumnTopicInfoPO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsColumnTopicInfoPO.put("attachTime", new TableInfo.Column("attachTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColumnTopicInfoPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColumnTopicInfoPO = new HashSet<TableInfo.Index>(1);
        // Index arguments: the name, unique = false, the column list, and the matching sort
        // orders. They must agree with the CREATE INDEX statement for attachTime.
        _indicesColumnTopicInfoPO.add(new TableInfo.Index("index_ColumnTopicInfoPO_attachTime", false, Arrays.asList("attachTime"), Arrays.asList("ASC")));
        final TableInfo _infoColumnTopicInfoPO = new TableInfo("ColumnTopicInfoPO", _columnsColumnTopicInfoPO, _foreignKeysColumnTopicInfoPO, _indicesColumnTopicInfoPO);
        final TableInfo _existingColumnTopicInfoPO = TableInfo.read(_db, "ColumnTopicInfoPO");
        if (! _infoColumnTopicInfoPO.equals(_existingColumnTopicInfoPO)) {
          return new RoomOpenHelper.ValidationResult(false, "ColumnTopicInfoPO(com.ellerio.quan.database.model.ColumnTopicInfoPO).\n"
                  + " Expected:\n" + _infoColumnTopicInfoPO + "\n"
                  + " Found:\n" + _existingColumnTopicInfoPO);
        }
        // GroupColumnSummaryPO expects groupId as key, a nullable title and a NOT NULL hasColumns.
        final HashMap<String, TableInfo.Column> _columnsGroupColumnSummaryPO = new HashMap<String, TableInfo.Column>(3);
        _columnsGroupColumnSummaryPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupColumnSummaryPO.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupColumnSummaryPO.put("hasColumns", new TableInfo.Column("hasColumns", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupColumnSummaryPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupColumnSummaryPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupColumnSummaryPO = new TableInfo("GroupColumnSummaryPO", _columnsGroupColumnSummaryPO, _foreignKeysGroupColumnSummaryPO, _indicesGroupColumnSummaryPO);
        final TableInfo _existingGroupColumnSummaryPO = TableInfo.read(_db, "GroupColumnSummaryPO");
        if (! _infoGroupColumnSummaryPO.equals(_existingGroupColumnSummaryPO)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupColumnSummaryPO(com.ellerio.quan.database.model.GroupColumnSummaryPO).\n"
                  + " Expected:\n" + _infoGroupColumnSummaryPO + "\n"
                  + " Found:\n" + _existingGroupColumnSummaryPO);
        }
        // Key positions 1, 2 and 3 follow PRIMARY KEY(`columnId`, `topicId`, `groupId`) in that
        // order.
        final HashMap<String, TableInfo.Column> _columnsTopicAttachColumnPO = new HashMap<String, TableInfo.Column>(4);
        _columnsTopicAttachColumnPO.put("columnId", new TableInfo.Column("columnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicAttachColumnPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicAttachColumnPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicAttachColumnPO.put("columnTopicsCount", new TableInfo.Column("columnTopicsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicAttachColumnPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicAttachColumnPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicAttachColumnPO = new TableInfo("TopicAttachColumnPO", _columnsTopicAttachColumnPO, _foreignKeysTopicAttachColumnPO, _indicesTopicAttachColumnPO);
        final TableInfo _existingTopicAttachColumnPO = TableInfo.read(_db, "TopicAttachColumnPO");
        if (! _infoTopicAttachColumnPO.equals(_existingTopicAttachColumnPO)) {
          return new RoomOpenHelper.ValidationResult(false, "TopicAttachColumnPO(com.ellerio.quan.database.model.TopicAttachColumnPO).\n"
                  + " Expected:\n" + _infoTopicAttachColumnPO + "\n"
                  + " Found:\n" + _existingTopicAttachColumnPO);
        }
        // SelfGroupInviterPO expects six NOT NULL columns, with groupId as key position 1.
        final HashMap<String, TableInfo.Column> _columnsSelfGroupInviterPO = new HashMap<String, TableInfo.Column>(6);
        _columnsSelfGroupInviterPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelfGroupInviterPO.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelfGroupInviterPO.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelfGroupInviterPO.put("alias", new TableInfo.Column("alias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelfGroupInviterPO.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelfGroupInviterPO.put("renewed", new TableInfo.Column("renewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelfGroupInviterPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelfGroupInviterPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelfGroupInviterPO = new TableInfo("SelfGroupInviterPO", _columnsSelfGroupInviterPO, _foreignKeysSelfGroupInviterPO, _indicesSelfGroupInviterPO);
        final TableInfo _existingSelfGroupInviterPO = TableInfo.read(_db, "SelfGroupInviterPO");
        if (! _infoSelfGroupInviterPO.equals(_existingSelfGroupInviterPO)) {
          return new RoomOpenHelper.ValidationResult(false, "SelfGroupInviterPO(com.ellerio.quan.database.model.SelfGroupInviterPO).\n"
                  + " Expected:\n" + _infoSelfGroupInviterPO + "\n"
                  + " Found:\n" + _existingSelfGroupInviterPO);
        }
        // TopicReadPO expects topicId as key, plus the groupId index added below.
        final HashMap<String, TableInfo.Column> _columnsTopicReadPO = new HashMap<String, TableInfo.Column>(3);
        _columnsTopicReadPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicReadPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopicReadPO.put("lastReadTime", new TableInfo.Column("lastReadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicReadPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicReadPO = new HashSet<TableInfo.Index>(1);
        // Must match index_TopicReadPO_groupId: one ascending column, not unique.
        _indicesTopicReadPO.add(new TableInfo.Index("index_TopicReadPO_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")));
        final TableInfo _infoTopicReadPO = new TableInfo("TopicReadPO", _columnsTopicReadPO, _foreignKeysTopicReadPO, _indicesTopicReadPO);
        final TableInfo _existingTopicReadPO = TableInfo.read(_db, "TopicReadPO");
        if (! _infoTopicReadPO.equals(_existingTopicReadPO)) {
          return new RoomOpenHelper.ValidationResult(false, "TopicReadPO(com.ellerio.quan.database.model.TopicReadPO).\n"
                  + " Expected:\n" + _infoTopicReadPO + "\n"
                  + " Found:\n" + _existingTopicReadPO);
        }
        // CheckColumnSnapPO's key positions run groupId 1, checkTime 2, columnId 3.
        final HashMap<String, TableInfo.Column> _columnsCheckColumnSnapPO = new HashMap<String, TableInfo.Column>(5);
        _columnsCheckColumnSnapPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckColumnSnapPO.put("checkTime", new TableInfo.Column("checkTime", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckColumnSnapPO.put("columnId", new TableInfo.Column("columnId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckColumnSnapPO.put("topicCount", new TableInfo.Column("topicCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckColumnSnapPO.put("lastTopicAttachTime", new TableInfo.Column("lastTopicAttachTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckColumnSnapPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckColumnSnapPO = new HashSet<TableInfo.Index>(1);
        // The column list and its orders pair by position: checkTime ASC, then groupId ASC, as
        // created.
        _indicesCheckColumnSnapPO.add(new TableInfo.Index("index_CheckColumnSnapPO_checkTime_groupId", false, Arrays.asList("checkTime", "groupId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCheckColumnSnapPO = new TableInfo("CheckColumnSnapPO", _columnsCheckColumnSnapPO, _foreignKeysCheckColumnSnapPO, _indicesCheckColumnSnapPO);
        final TableInfo _existingCheckColumnSnapPO = TableInfo.read(_db, "CheckColumnSnapPO");
        if (! _infoCheckColumnSnapPO.equals(_existingCheckColumnSnapPO)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckColumnSnapPO(com.ellerio.quan.database.model.CheckColumnSnapPO).\n"
                  + " Expected:\n" + _infoCheckColumnSnapPO + "\n"
                  + " Found:\n" + _existingCheckColumnSnapPO);
        }
        // ExampleGroupBean expects ten NOT NULL columns keyed by group_id. Its failure message
        // names a class in com.ellerio.quan.data rather than the database.model package used by
        // most other tables.
        final HashMap<String, TableInfo.Column> _columnsExampleGroupBean = new HashMap<String, TableInfo.Column>(10);
        _columnsExampleGroupBean.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("is_show_number", new TableInfo.Column("is_show_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("owner_name", new TableInfo.Column("owner_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("tag1", new TableInfo.Column("tag1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("tag2", new TableInfo.Column("tag2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("tag3", new TableInfo.Column("tag3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExampleGroupBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExampleGroupBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExampleGroupBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExampleGroupBean = new TableInfo("ExampleGroupBean", _columnsExampleGroupBean, _foreignKeysExampleGroupBean, _indicesExampleGroupBean);
        final TableInfo _existingExampleGroupBean = TableInfo.read(_db, "ExampleGroupBean");
        if (! _infoExampleGroupBean.equals(_existingExampleGroupBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ExampleGroupBean(com.ellerio.quan.data.ExampleGroupBean).\n"
                  + " Expected:\n" + _infoExampleGroupBean + "\n"
                  + " Found:\n" + _existingExampleGroupBean);
        }
        // GroupScoreBean expects score and yesterdayScore with REAL affinity. lastMonthRanking and
        // lastWeekRanking carry the default "0".
        final HashMap<String, TableInfo.Column> _columnsGroupScoreBean = new HashMap<String, TableInfo.Column>(8);
        _columnsGroupScoreBean.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupScoreBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupScoreBean.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupScoreBean.put("yesterdayTime", new TableInfo.Column("yesterdayTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupScoreBean.put("yesterdayScore", new TableInfo.Column("yesterdayScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupScoreBean.put("inRanking", new TableInfo.Column("inRanking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupScoreBean.put("lastMonthRanking", new TableInfo.Column("lastMonthRanking", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupScoreBean.put("lastWeekRanking", new TableInfo.Column("lastWeekRanking", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupScoreBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupScoreBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupScoreBean = new TableInfo("GroupScoreBean", _columnsGroupScoreBean, _foreignKeysGroupScoreBean, _indicesGroupScoreBean);
        final TableInfo _existingGroupScoreBean = TableInfo.read(_db, "GroupScoreBean");
        if (! _infoGroupScoreBean.equals(_existingGroupScoreBean)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupScoreBean(com.ellerio.quan.data.GroupScoreBean).\n"
                  + " Expected:\n" + _infoGroupScoreBean + "\n"
                  + " Found:\n" + _existingGroupScoreBean);
        }
        // ReadingLabelBean's key is a TEXT column, label, at position 1.
        final HashMap<String, TableInfo.Column> _columnsReadingLabelBean = new HashMap<String, TableInfo.Column>(4);
        _columnsReadingLabelBean.put("label", new TableInfo.Column("label", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingLabelBean.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingLabelBean.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingLabelBean.put("topic_ids", new TableInfo.Column("topic_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingLabelBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingLabelBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingLabelBean = new TableInfo("ReadingLabelBean", _columnsReadingLabelBean, _foreignKeysReadingLabelBean, _indicesReadingLabelBean);
        final TableInfo _existingReadingLabelBean = TableInfo.read(_db, "ReadingLabelBean");
        if (! _infoReadingLabelBean.equals(_existingReadingLabelBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadingLabelBean(com.ellerio.quan.data.ReadingLabelBean).\n"
                  + " Expected:\n" + _infoReadingLabelBean + "\n"
                  + " Found:\n" + _existingReadingLabelBean);
        }
        // NotePO expects fourteen columns, matching the capacity given.
        final HashMap<String, TableInfo.Column> _columnsNotePO = new HashMap<String, TableInfo.Column>(14);
        _columnsNotePO.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // modifyTime is the single nullable NotePO column. Every other one must stay NOT NULL.
        _columnsNotePO.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("refTopicId", new TableInfo.Column("refTopicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("refTopicOwnerName", new TableInfo.Column("refTopicOwnerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("refTopicText", new TableInfo.Column("refTopicText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("ownerName", new TableInfo.Column("ownerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("ownerAvatarUrl", new TableInfo.Column("ownerAvatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("ownerLocation", new TableInfo.Column("ownerLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("inReviewing", new TableInfo.Column("inReviewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotePO.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotePO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotePO = new HashSet<TableInfo.Index>(1);
        // Must match index_NotePO_ownerId: ownerId ascending, not unique.
        _indicesNotePO.add(new TableInfo.Index("index_NotePO_ownerId", false, Arrays.asList("ownerId"), Arrays.asList("ASC")));
        final TableInfo _infoNotePO = new TableInfo("NotePO", _columnsNotePO, _foreignKeysNotePO, _indicesNotePO);
        final TableInfo _existingNotePO = TableInfo.read(_db, "NotePO");
        if (! _infoNotePO.equals(_existingNotePO)) {
          return new RoomOpenHelper.ValidationResult(false, "NotePO(com.ellerio.quan.database.model.NotePO).\n"
                  + " Expected:\n" + _infoNotePO + "\n"
                  + " Found:\n" + _existingNotePO);
        }
        // Reached only when all seventeen tables matched. A null message signals success to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dc5d62361ab256820cea54392e889aa8", "8c310a118f487fa78415e282d669d7c9");
    // The file name comes from the configuration. The support library treats a null name as an
    // in-memory database, so the same schema code serves both cases.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration builds the concrete helper. The RoomOpenHelper callback
    // above receives its create, upgrade and open events, and the helper is returned to
    // RoomDatabase to own.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Returns a ColumnTopicDao backed by ColumnTopicInfoDaoImpl and cached in groupScoreDao. It uses
  // the same double-checked pattern as aliasDao().
  @Override
  public ColumnTopicDao columnTopicDao() {
    if (groupScoreDao != null) {
      return groupScoreDao;
    } else {
      synchronized(this) {
        if(groupScoreDao == null) {
          // Built on first call only. Later calls, from any thread, return this same instance
          // through the fast path above.
          groupScoreDao = new ColumnTopicInfoDaoImpl(this);
        }
        return groupScoreDao;
      }
    }
  }

  // Lazily builds one ExampleGroupDaoImpl and caches it in columnTopicInfoDao, using the unlocked
  // read, lock and re-check sequence described at aliasDao().
  @Override
  public ExampleGroupDao exampleGroupDao() {
    if (columnTopicInfoDao != null) {
      return columnTopicInfoDao;
    } else {
      synchronized(this) {
        // The re-check under the lock keeps a racing thread from replacing an instance that
        // another caller already holds.
        if(columnTopicInfoDao == null) {
          columnTopicInfoDao = new ExampleGroupDaoImpl(this);
        }
        return columnTopicInfoDao;
      }
    }
  }

  // Lazily builds one GroupColumnDaoImpl, cached in the field named groupInfoDao.
  @Override
  public GroupColumnDao groupColumnDao() {
    if (groupInfoDao != null) {
      return groupInfoDao;
    } else {
      synchronized(this) {
        if(groupInfoDao == null) {
          // The new DAO is tied to this database instance, so it lives as long as the database
          // object does.
          groupInfoDao = new GroupColumnDaoImpl(this);
        }
        return groupInfoDao;
      }
    }
  }

  // The return type is EmptyDao, but the object built is GroupInfoDaoImpl, cached in the field
  // named readingCountDao. The converter map below pairs EmptyDao with GroupInfoDaoImpl in the
  // same way.
  @Override
  public EmptyDao emptyDao() {
    if (readingCountDao != null) {
      return readingCountDao;
    } else {
      synchronized(this) {
        if(readingCountDao == null) {
          // Only one GroupInfoDaoImpl is ever stored, because this assignment runs under the lock
          // and only while the field is still null.
          readingCountDao = new GroupInfoDaoImpl(this);
        }
        return readingCountDao;
      }
    }
  }

  // Tells Room which type-converter classes each DAO needs. The map is keyed by DAO interface, and
  // each value comes from the implementing class's static getRequiredConverters. Room uses the map
  // to check that converters required by a DAO have been supplied to the builder. It has fourteen
  // entries, one per listed DAO interface.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key is an interface and each value is the implementing class's own list. For example,
    // AliasDao maps to AliasInfoDaoImpl's list, the same class aliasDao() builds.
    _typeConvertersMap.put(AliasDao.class, AliasInfoDaoImpl.getRequiredConverters());
    // CommentDao's converters come from CommentDao_Impl. None of the accessors in this class
    // return a CommentDao.
    _typeConvertersMap.put(CommentDao.class, CommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadingCountDao.class, ReadingCountDao2.getRequiredConverters());
    _typeConvertersMap.put(EmptyDao.class, GroupInfoDaoImpl.getRequiredConverters());
    // SharePopupDao pairs with ShowSharePopupDao, the class getSharePopupDao() builds.
    _typeConvertersMap.put(SharePopupDao.class, ShowSharePopupDao.getRequiredConverters());
    _typeConvertersMap.put(PreviewTopicDao.class, PreviewTopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupColumnDao.class, GroupColumnDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ColumnTopicDao.class, ColumnTopicInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicReadDao.class, TopicReadDao2.getRequiredConverters());
    _typeConvertersMap.put(ExampleGroupDao.class, ExampleGroupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupScoreDao.class, GroupScoreDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SelfGroupInviterDao.class, SelfGroupInviterDao2.getRequiredConverters());
    _typeConvertersMap.put(ReadingLabelDao.class, ReadingLabelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
    // A new HashMap is built on each call. Callers that mutate it do not affect later calls.
    return _typeConvertersMap;
  }

  // Lazily builds one GroupScoreDaoImpl, cached in the field named aliasInfoDao.
  @Override
  public GroupScoreDao scoreDao() {
    if (aliasInfoDao != null) {
      return aliasInfoDao;
    } else {
      synchronized(this) {
        if(aliasInfoDao == null) {
          // Built under the lock only while the field is still null, so concurrent first calls
          // share one instance.
          aliasInfoDao = new GroupScoreDaoImpl(this);
        }
        return aliasInfoDao;
      }
    }
  }

  // Lazily builds one NoteDaoImpl, cached in the field of the same name.
  @Override
  public NoteDao noteDao() {
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          // The constructor receives this database, tying the DAO's queries to this instance's
          // connection.
          noteDao = new NoteDaoImpl(this);
        }
        return noteDao;
      }
    }
  }

  // Lazily builds one PreviewTopicDaoImpl, cached in the field named showSharePopupDao.
  @Override
  public PreviewTopicDao previewTopicDao() {
    if (showSharePopupDao != null) {
      return showSharePopupDao;
    } else {
      synchronized(this) {
        if(showSharePopupDao == null) {
          // At most one PreviewTopicDaoImpl is built per database object, since this line runs
          // only under the lock with the field still null.
          showSharePopupDao = new PreviewTopicDaoImpl(this);
        }
        return showSharePopupDao;
      }
    }
  }

  // Lazily builds one ReadingCountDao2, cached in the field named previewTopicDao.
  @Override
  public ReadingCountDao readingCountDao() {
    if (previewTopicDao != null) {
      return previewTopicDao;
    } else {
      synchronized(this) {
        if(previewTopicDao == null) {
          // The constructor receives this database. The instance is stored before the lock is
          // released, so readers on the fast path see it afterwards.
          previewTopicDao = new ReadingCountDao2(this);
        }
        return previewTopicDao;
      }
    }
  }

  // Lazily builds one ReadingLabelDao_Impl, cached in readingLabelDao.
  @Override
  public ReadingLabelDao readingLabelDao() {
    if (readingLabelDao != null) {
      return readingLabelDao;
    } else {
      synchronized(this) {
        if(readingLabelDao == null) {
          // Runs at most once per database instance.
          readingLabelDao = new ReadingLabelDao_Impl(this);
        }
        return readingLabelDao;
      }
    }
  }

  // Lazily builds one SelfGroupInviterDao2, cached in the field named groupColumnDao.
  @Override
  public SelfGroupInviterDao selfGroupInviterDao() {
    if (groupColumnDao != null) {
      return groupColumnDao;
    } else {
      synchronized(this) {
        if(groupColumnDao == null) {
          // Guarded by the same instance lock as every other accessor, so the first calls to two
          // different DAOs briefly wait on each other.
          groupColumnDao = new SelfGroupInviterDao2(this);
        }
        return groupColumnDao;
      }
    }
  }

  // Lazily builds one ShowSharePopupDao, typed as SharePopupDao and cached in the field named
  // topicAttachColumnDao.
  @Override
  public SharePopupDao getSharePopupDao() {
    if (topicAttachColumnDao != null) {
      return topicAttachColumnDao;
    } else {
      synchronized(this) {
        if(topicAttachColumnDao == null) {
          // The null check just above keeps a second thread from building another instance after
          // waiting on the lock.
          topicAttachColumnDao = new ShowSharePopupDao(this);
        }
        return topicAttachColumnDao;
      }
    }
  }

  // Lazily builds one TopicReadDao2, cached in the field named selfGroupInviterDao.
  @Override
  public TopicReadDao topicReadDao() {
    if (selfGroupInviterDao != null) {
      return selfGroupInviterDao;
    } else {
      synchronized(this) {
        if(selfGroupInviterDao == null) {
          // The constructor receives this database. The stored instance is returned to every later
          // caller.
          selfGroupInviterDao = new TopicReadDao2(this);
        }
        return selfGroupInviterDao;
      }
    }
  }

  // Supplies the eighteen migration objects that Room adds to its migration container. Room picks
  // a path between versions by each migration's start and end version, not by position in this
  // list. The spec map is not read here, which matches getRequiredAutoMigrationSpecs returning an
  // empty set.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList returns a fixed-size list, so a caller that tries to add or remove a migration
    // gets UnsupportedOperationException. Copying it into a new list first avoids that.
    List<Migration> migrations = Arrays.asList(new Migration[]{
        new ShowSharePopupMigration(),
        new PreviewTopicMigration(),
        new GroupColumnMigration(),
        new ColumnTopicInfoMigration(),
        new ColumnTopicGroupIdMigration(),
        new GroupColumnSummaryMigration(),
        new TopicAttachColumnDropMigration(),
        new TopicAttachColumnMigration(),
        new SelfGroupInviterMigration(),
        new AliasInfoMigration(),
        new TopicReadMigration(),
        new CheckColumnSnapMigration(),
        new ColumnTopicCreateTimeMigration(),
        new ReadingLabelMigration(),
        new ExampleGroupMigration(),
        new GroupScoreMigration(),
        new NoteMigration(),
        new EmptyMigration23To24()});
    // A fresh set of migration objects is created on every call.
    return migrations;
  }

  // Returns an empty set, so Room requires no AutoMigrationSpec instances from the builder. Adding
  // a spec-based migration would need its class listed here and an instance passed to the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
