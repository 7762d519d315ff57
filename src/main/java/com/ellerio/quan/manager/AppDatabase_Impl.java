/*
 * Implements the app's Room database over six tables: ImagePO, FilePO, CommentBasicPO, group_info,
 * reading_count and show_share_popup. createOpenHelper wraps a schema delegate in a
 * RoomOpenHelper, which creates, drops or checks the tables when SQLite opens the file, then hands
 * the open database to Room. createInvalidationTracker names the same six tables, so Room can tell
 * observers when their data changes. clearAllTables empties all six tables in one transaction and
 * then compacts the file. The three DAO getters each build their DAO once, on first call, and
 * share that instance for the life of the database object.
 */
package com.ellerio.quan.manager;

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

import com.ellerio.quan.topic.database.CommentDao;
import com.ellerio.quan.topic.database.CommentDao_Impl;

import dao.GroupInfoDao;
import dao.GroupInfoDao_Impl;
import dao.ReadingCountDao;
import dao.ReadingCountDao_Impl;
import dao.ShowSharePopupDao;
import dao.ShowSharePopupDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the Room contract in one place: every table name appears in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means editing all five together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Filled lazily by groupInfoDao(); volatile so a thread that reads it without the lock sees a
  // fully built DAO.
  private volatile GroupInfoDao _groupInfoDao;

  // Filled lazily by readingCountDao() under the same double-checked pattern as _groupInfoDao.
  private volatile ReadingCountDao _readingCountDao;

  // Filled lazily by showSharePopupDao() under the same double-checked pattern as _groupInfoDao.
  private volatile ShowSharePopupDao _showSharePopupDao;

  // Builds the SQLite helper that Room opens the file through, with schema handling plugged in as
  // the open callback.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 2 is the schema version Room stores in the file. The two hash
    // strings passed after the delegate are checked against room_master_table on open, so the
    // first must match the value inserted in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the database file is new, or after dropAllTables during a destructive
      // reset. IF NOT EXISTS keeps a rerun harmless on tables that already exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Five ImagePO columns are NOT NULL: imageId, type, owidth, oheight and ourl. The other
        // eleven allow null, and onValidateSchema must repeat exactly that split.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImagePO` (`imageId` INTEGER NOT NULL, `imageBelongToCommentId` INTEGER, `imageBelongToTopicId` INTEGER, `type` TEXT NOT NULL, `twidth` INTEGER, `theight` INTEGER, `turl` TEXT, `tsize` INTEGER, `lwidth` INTEGER, `lheight` INTEGER, `lurl` TEXT, `lsize` INTEGER, `owidth` INTEGER NOT NULL, `oheight` INTEGER NOT NULL, `ourl` TEXT NOT NULL, `osize` INTEGER, PRIMARY KEY(`imageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FilePO` (`fileId` INTEGER NOT NULL, `name` TEXT NOT NULL, `hash` TEXT NOT NULL, `size` INTEGER NOT NULL, `downloadCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER, `fileBelongToCommentId` INTEGER, `fileBelongToTopicId` INTEGER, PRIMARY KEY(`fileId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentBasicPO` (`commentId` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, `parentId` INTEGER, `createTime` INTEGER NOT NULL, `text` TEXT NOT NULL, `likesCount` INTEGER NOT NULL, `rewardsCount` INTEGER NOT NULL, `isRewarded` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `owneruserId` INTEGER NOT NULL, `ownername` TEXT NOT NULL, `owneralias` TEXT NOT NULL, `owneravatarUrl` TEXT NOT NULL, `replieeuserId` INTEGER, `replieename` TEXT, `replieealias` TEXT, `replieeavatarUrl` TEXT, PRIMARY KEY(`commentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_info` (`groupId` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `backgroundUrl` TEXT NOT NULL, `riskLevel` TEXT NOT NULL, PRIMARY KEY(`groupId`))");
        // readTime alone is the primary key, so a second row with the same readTime conflicts,
        // even when its groupId or topicId differs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_count` (`readTime` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `readingCount` INTEGER NOT NULL, `topicId` INTEGER NOT NULL, PRIMARY KEY(`readTime`))");
        // popupTime alone is the primary key, so the table holds at most one row per popupTime
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `show_share_popup` (`popupTime` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, PRIMARY KEY(`popupTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema hash that RoomOpenHelper compares on later opens. INSERT OR REPLACE
        // leaves one row, even if this runs again after a drop.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd01611edd4d84fabcc220493ea6fe7df')");
      }

      // Drops all six entity tables so createAllTables can rebuild them; the stored rows are lost.
      // room_master_table is kept, and createAllTables overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ImagePO`");
        _db.execSQL("DROP TABLE IF EXISTS `FilePO`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentBasicPO`");
        _db.execSQL("DROP TABLE IF EXISTS `group_info`");
        _db.execSQL("DROP TABLE IF EXISTS `reading_count`");
        _db.execSQL("DROP TABLE IF EXISTS `show_share_popup`");
        // mCallbacks stays null when no RoomDatabase.Callback was registered, so the loop is
        // guarded. Index iteration runs each callback in the order it was registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and passes the database to each registered
      // callback's onCreate.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is started before the callbacks run, so
        // queries or writes made in a callback's onOpen already see a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied. It removes Room's FTS sync triggers so a migration can
      // alter tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing needs restoring after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the schema on the open file against what the entities expect, one table at a time,
      // and returns at the first mismatch. On a false result RoomOpenHelper fails the open and
      // reports the message, with its Expected and Found parts.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 16 equals the column count. Each TableInfo.Column takes the name, the SQL
        // type, the not-null flag, its place in the primary key (1 for the key column, 0 for
        // others), the default value (null here) and its source.
        final HashMap<String, TableInfo.Column> _columnsImagePO = new HashMap<String, TableInfo.Column>(16);
        _columnsImagePO.put("imageId", new TableInfo.Column("imageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("imageBelongToCommentId", new TableInfo.Column("imageBelongToCommentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("imageBelongToTopicId", new TableInfo.Column("imageBelongToTopicId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("twidth", new TableInfo.Column("twidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("theight", new TableInfo.Column("theight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("turl", new TableInfo.Column("turl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("tsize", new TableInfo.Column("tsize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("lwidth", new TableInfo.Column("lwidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("lheight", new TableInfo.Column("lheight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("lurl", new TableInfo.Column("lurl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("lsize", new TableInfo.Column("lsize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("owidth", new TableInfo.Column("owidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("oheight", new TableInfo.Column("oheight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("ourl", new TableInfo.Column("ourl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImagePO.put("osize", new TableInfo.Column("osize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the sets are empty, and the table on disk
        // must have none either for equals to hold.
        final HashSet<TableInfo.ForeignKey> _foreignKeysImagePO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImagePO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImagePO = new TableInfo("ImagePO", _columnsImagePO, _foreignKeysImagePO, _indicesImagePO);
        // TableInfo.read reads the table's real columns, keys and indices from the open database.
        // For a table that doesn't exist, it reads back no columns, so the comparison below fails.
        final TableInfo _existingImagePO = TableInfo.read(_db, "ImagePO");
        // TableInfo.equals compares column name, type, nullability and key position. If a CREATE
        // statement gains a column or changes NOT NULL without this map being updated, every open
        // fails here.
        if (!_infoImagePO.equals(_existingImagePO)) {
          return new RoomOpenHelper.ValidationResult(false, "ImagePO(com.ellerio.quan.topic.database.ImagePO).\n"
                  + " Expected:\n" + _infoImagePO + "\n"
                  + " Found:\n" + _existingImagePO);
        }
        // FilePO has nine columns. fileId is the key; duration and the two fileBelongTo ids are
        // the only nullable ones, as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFilePO = new HashMap<String, TableInfo.Column>(9);
        _columnsFilePO.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("downloadCount", new TableInfo.Column("downloadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("fileBelongToCommentId", new TableInfo.Column("fileBelongToCommentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilePO.put("fileBelongToTopicId", new TableInfo.Column("fileBelongToTopicId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilePO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilePO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilePO = new TableInfo("FilePO", _columnsFilePO, _foreignKeysFilePO, _indicesFilePO);
        final TableInfo _existingFilePO = TableInfo.read(_db, "FilePO");
        if (!_infoFilePO.equals(_existingFilePO)) {
          return new RoomOpenHelper.ValidationResult(false, "FilePO(com.ellerio.quan.topic.database.FilePO).\n"
                  + " Expected:\n" + _infoFilePO + "\n"
                  + " Found:\n" + _existingFilePO);
        }
        // CommentBasicPO has eighteen columns. parentId and the four repliee columns allow null;
        // the owner columns do not. This matches the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCommentBasicPO = new HashMap<String, TableInfo.Column>(18);
        _columnsCommentBasicPO.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("rewardsCount", new TableInfo.Column("rewardsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("isRewarded", new TableInfo.Column("isRewarded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("repliesCount", new TableInfo.Column("repliesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("owneruserId", new TableInfo.Column("owneruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("ownername", new TableInfo.Column("ownername", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("owneralias", new TableInfo.Column("owneralias", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("owneravatarUrl", new TableInfo.Column("owneravatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("replieeuserId", new TableInfo.Column("replieeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("replieename", new TableInfo.Column("replieename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("replieealias", new TableInfo.Column("replieealias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentBasicPO.put("replieeavatarUrl", new TableInfo.Column("replieeavatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentBasicPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentBasicPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentBasicPO = new TableInfo("CommentBasicPO", _columnsCommentBasicPO, _foreignKeysCommentBasicPO, _indicesCommentBasicPO);
        final TableInfo _existingCommentBasicPO = TableInfo.read(_db, "CommentBasicPO");
        if (!_infoCommentBasicPO.equals(_existingCommentBasicPO)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentBasicPO(com.ellerio.quan.topic.database.CommentBasicPO).\n"
                  + " Expected:\n" + _infoCommentBasicPO + "\n"
                  + " Found:\n" + _existingCommentBasicPO);
        }
        // The map names say GroupInfoPO, but the table checked is group_info, the name used in SQL
        // and in the error text.
        final HashMap<String, TableInfo.Column> _columnsGroupInfoPO = new HashMap<String, TableInfo.Column>(4);
        _columnsGroupInfoPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfoPO.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfoPO.put("backgroundUrl", new TableInfo.Column("backgroundUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupInfoPO.put("riskLevel", new TableInfo.Column("riskLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupInfoPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupInfoPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupInfoPO = new TableInfo("group_info", _columnsGroupInfoPO, _foreignKeysGroupInfoPO, _indicesGroupInfoPO);
        final TableInfo _existingGroupInfoPO = TableInfo.read(_db, "group_info");
        if (!_infoGroupInfoPO.equals(_existingGroupInfoPO)) {
          return new RoomOpenHelper.ValidationResult(false, "group_info(com.ellerio.quan.database.model.GroupInfoPO).\n"
                  + " Expected:\n" + _infoGroupInfoPO + "\n"
                  + " Found:\n" + _existingGroupInfoPO);
        }
        // reading_count has four NOT NULL INTEGER columns. readTime is at key position 1, matching
        // PRIMARY KEY(`readTime`).
        final HashMap<String, TableInfo.Column> _columnsReadingCountPO = new HashMap<String, TableInfo.Column>(4);
        _columnsReadingCountPO.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingCountPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingCountPO.put("readingCount", new TableInfo.Column("readingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadingCountPO.put("topicId", new TableInfo.Column("topicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingCountPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingCountPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingCountPO = new TableInfo("reading_count", _columnsReadingCountPO, _foreignKeysReadingCountPO, _indicesReadingCountPO);
        final TableInfo _existingReadingCountPO = TableInfo.read(_db, "reading_count");
        if (!_infoReadingCountPO.equals(_existingReadingCountPO)) {
          return new RoomOpenHelper.ValidationResult(false, "reading_count(com.ellerio.quan.database.model.ReadingCountPO).\n"
                  + " Expected:\n" + _infoReadingCountPO + "\n"
                  + " Found:\n" + _existingReadingCountPO);
        }
        // show_share_popup has two columns. Only popupTime is in the key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsShowSharePopupPO = new HashMap<String, TableInfo.Column>(2);
        _columnsShowSharePopupPO.put("popupTime", new TableInfo.Column("popupTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowSharePopupPO.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowSharePopupPO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowSharePopupPO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowSharePopupPO = new TableInfo("show_share_popup", _columnsShowSharePopupPO, _foreignKeysShowSharePopupPO, _indicesShowSharePopupPO);
        final TableInfo _existingShowSharePopupPO = TableInfo.read(_db, "show_share_popup");
        if (!_infoShowSharePopupPO.equals(_existingShowSharePopupPO)) {
          return new RoomOpenHelper.ValidationResult(false, "show_share_popup(com.ellerio.quan.database.model.ShowSharePopupPO).\n"
                  + " Expected:\n" + _infoShowSharePopupPO + "\n"
                  + " Found:\n" + _existingShowSharePopupPO);
        }
        // Reached only when all six tables matched. The null message is unused when the result is
        // valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d01611edd4d84fabcc220493ea6fe7df", "fb7b6bf11c4d3edf434efa0c07be7cd5");
    // Only the context, the database name and the callback are taken from the configuration.
    // Together they say which file to open and which hooks run during open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied in the configuration builds the real SQLite helper. Schema logic stays
    // in the callback, whichever SQLite implementation the factory uses.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches only the table names listed here. A table left off this list would change
  // without notifying LiveData or Flow observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema declares no FTS shadow tables and no views. With
    // entries, a change to an underlying table would also flag the names that depend on it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ImagePO","FilePO","CommentBasicPO","group_info","reading_count","show_share_popup");
  }

  // Deletes every row but keeps the tables and the stored schema, so the database stays valid at
  // version 2.
  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, as Room does for other blocking database work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ImagePO`");
      _db.execSQL("DELETE FROM `FilePO`");
      _db.execSQL("DELETE FROM `CommentBasicPO`");
      _db.execSQL("DELETE FROM `group_info`");
      _db.execSQL("DELETE FROM `reading_count`");
      _db.execSQL("DELETE FROM `show_share_popup`");
      // Without this mark, endTransaction rolls back and the tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Called in finally so the transaction always ends, whether the deletes passed or threw.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log pages into the main file before VACUUM rebuilds
      // it. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller's outer transaction is still open,
      // endTransaction above has not finished it, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs, so Room can check
  // at build time that the configuration provides each one.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommentDao.class, CommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadingCountDao.class, ReadingCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupInfoDao.class, GroupInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShowSharePopupDao.class, ShowSharePopupDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist, so any upgrade from an older schema version must be handled by what
  // the configuration supplies.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked locking: the first null check skips the lock once the DAO exists. The second
  // check, under the lock on this, stops two racing threads from each building one.
  @Override
  public GroupInfoDao groupInfoDao() {
    if (_groupInfoDao != null) {
      return _groupInfoDao;
    } else {
      synchronized(this) {
        if(_groupInfoDao == null) {
          _groupInfoDao = new GroupInfoDao_Impl(this);
        }
        // Returns from inside the lock, so a thread that lost the race gets the instance the
        // winner stored.
        return _groupInfoDao;
      }
    }
  }

  // Same lazy, locked, one-instance pattern as groupInfoDao(); the lock is shared with the other
  // getters.
  @Override
  public ReadingCountDao readingCountDao() {
    if (_readingCountDao != null) {
      return _readingCountDao;
    } else {
      synchronized(this) {
        if(_readingCountDao == null) {
          _readingCountDao = new ReadingCountDao_Impl(this);
        }
        return _readingCountDao;
      }
    }
  }

  // Same lazy, locked, one-instance pattern as groupInfoDao(), built over this database object.
  @Override
  public ShowSharePopupDao showSharePopupDao() {
    if (_showSharePopupDao != null) {
      return _showSharePopupDao;
    } else {
      synchronized(this) {
        if(_showSharePopupDao == null) {
          _showSharePopupDao = new ShowSharePopupDao_Impl(this);
        }
        return _showSharePopupDao;
      }
    }
  }
}
