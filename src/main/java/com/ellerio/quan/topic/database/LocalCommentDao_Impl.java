/*
 * Stores draft comments in a Room-backed SQLite table and reads them back. Writes go through three
 * prepared statements built once in the constructor: an INSERT OR REPLACE over all twelve columns,
 * a DELETE by jobId, and a DELETE of every row. Each write method wraps its statement in its own
 * transaction, so a failure rolls back the whole call. The topic query rebuilds each entity from a
 * cursor. Path lists pass through Converters, and the reply-to member is flattened into four
 * replyTo columns on write and reassembled on read.
 */
package com.ellerio.quan.topic.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCommentDao_Impl implements LocalCommentDao {
  // One converter instance is shared by the insert binding and the query loop, so lists are
  // encoded and decoded by the same object.
  private final Converters __converters = new Converters();

  private final RoomDatabase __db;

  // Built once in the constructor and reused on every insert, so the SQL is not rebuilt per call.
  private final EntityInsertionAdapter<LocalCommentPO> __insertionAdapterOfLocalCommentPO;

  private final EntityDeletionOrUpdateAdapter<LocalCommentPO> __deletionAdapterOfLocalCommentPO;

  private final SharedSQLiteStatement __preparedStmtOfClearLocalComments;

  // Only builds the adapters and statements here; no SQL runs until one of the DAO methods is
  // called.
  public LocalCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalCommentPO = new EntityInsertionAdapter<LocalCommentPO>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here is the contract for bind(): index 1 is jobId and 9 to 12 are the
        // flattened replyTo fields. Adding a column means changing both places. A row that
        // conflicts on a unique key is replaced rather than raising an error.
        return "INSERT OR REPLACE INTO `LocalCommentPO` (`jobId`,`replyCommentId`,`replyTopicId`,`groupId`,`text`,`localImagePaths`,`isUseOriginalImage`,`localFilePaths`,`replyTouserId`,`replyToname`,`replyToalias`,`replyToavatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCommentPO value) {
        stmt.bindLong(1, value.getJobId());
        // Nullable ids are bound as SQL NULL rather than 0, so the read path can hand back null
        // for them.
        if (value.getReplyCommentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getReplyCommentId());
        }
        if (value.getReplyTopicId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getReplyTopicId());
        }
        stmt.bindLong(4, value.getGroupId());
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        final String _tmp;
        // A failed conversion is stored as "[]" (Converters catches it).
        _tmp = __converters.fromListString(value.getLocalImagePaths());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as 0 or 1. The query reads any nonzero value as true.
        _tmp_1 = value.isUseOriginalImage() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __converters.fromListString(value.getLocalFilePaths());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // With no reply target, all four columns are NULL. With one, userId is always bound, even
        // when it is 0, so a member with all-null strings still reads back as a non-null member.
        final EmbeddedCommentMember _tmp_3 = value.getReplyTo();
        if (_tmp_3 != null) {
          stmt.bindLong(9, _tmp_3.getUserId());
          if (_tmp_3.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_3.getName());
          }
          if (_tmp_3.getAlias() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_3.getAlias());
          }
          if (_tmp_3.getAvatarUrl() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3.getAvatarUrl());
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__deletionAdapterOfLocalCommentPO = new EntityDeletionOrUpdateAdapter<LocalCommentPO>(__db) {
      @Override
      public String createQuery() {
        // Only jobId identifies the row to delete; every other field of the passed entity is
        // ignored.
        return "DELETE FROM `LocalCommentPO` WHERE `jobId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalCommentPO value) {
        stmt.bindLong(1, value.getJobId());
      }
    };
    this.__preparedStmtOfClearLocalComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite compares table names case-insensitively, so this lowercase name hits the same
        // table as the quoted one above.
        final String _query = "delete from localcommentpo";
        return _query;
      }
    };
  }

  @Override
  public void insertLocalComment(final LocalCommentPO... localCommentPOS) throws JsonProcessingException {
    // Checks Room's transaction state before this blocking call opens its own transaction.
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalCommentPO.insert(localCommentPOS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocalComment(final LocalCommentPO... localCommentPOS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per entity. An entity whose jobId has no row just affects nothing.
      __deletionAdapterOfLocalCommentPO.handleMultiple(localCommentPOS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearLocalComments() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocalComments.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every stored comment for every topic is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLocalComments.release(_stmt);
    }
  }

  @Override
  public List<LocalCommentPO> getTopicLocalComments(final long topicId) throws JsonProcessingException {
    // Rows whose replyTopicId is NULL never match, because NULL = ? is not true in SQL.
    final String _sql = "select * from localcommentpo where replyTopicId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topicId);
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments mean no pre-copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. A missing column throws here, before
      // any row is built.
      final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
      final int _cursorIndexOfReplyCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyCommentId");
      final int _cursorIndexOfReplyTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTopicId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfLocalImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePaths");
      final int _cursorIndexOfIsUseOriginalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isUseOriginalImage");
      final int _cursorIndexOfLocalFilePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "localFilePaths");
      final int _cursorIndexOfReplyTouserId = CursorUtil.getColumnIndexOrThrow(_cursor, "replyTouserId");
      final int _cursorIndexOfReplyToname = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToname");
      final int _cursorIndexOfReplyToalias = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToalias");
      final int _cursorIndexOfReplyToavatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "replyToavatarUrl");
      // Presized to the row count. An empty result gives an empty list, not null.
      final List<LocalCommentPO> _result = new ArrayList<LocalCommentPO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalCommentPO _item;
        final long _tmpJobId;
        _tmpJobId = _cursor.getLong(_cursorIndexOfJobId);
        final Long _tmpReplyCommentId;
        if (_cursor.isNull(_cursorIndexOfReplyCommentId)) {
          _tmpReplyCommentId = null;
        } else {
          _tmpReplyCommentId = _cursor.getLong(_cursorIndexOfReplyCommentId);
        }
        final Long _tmpReplyTopicId;
        if (_cursor.isNull(_cursorIndexOfReplyTopicId)) {
          _tmpReplyTopicId = null;
        } else {
          _tmpReplyTopicId = _cursor.getLong(_cursorIndexOfReplyTopicId);
        }
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final List<String> _tmpLocalImagePaths;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLocalImagePaths)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLocalImagePaths);
        }
        // A NULL column is passed on as null, and the converter decides the resulting list.
        _tmpLocalImagePaths = __converters.stringToListString(_tmp);
        final boolean _tmpIsUseOriginalImage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseOriginalImage);
        _tmpIsUseOriginalImage = _tmp_1 != 0;
        final List<String> _tmpLocalFilePaths;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLocalFilePaths)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLocalFilePaths);
        }
        _tmpLocalFilePaths = __converters.stringToListString(_tmp_2);
        final EmbeddedCommentMember _tmpReplyTo;
        // The member is treated as absent only when all four columns are NULL. This mirrors the
        // insert side: a row written with userId 0 and no strings has a non-NULL userId, so it
        // comes back as a member.
        if (((_cursor.isNull(_cursorIndexOfReplyTouserId)) && (_cursor.isNull(_cursorIndexOfReplyToname))) && ((_cursor.isNull(_cursorIndexOfReplyToalias)) && (_cursor.isNull(_cursorIndexOfReplyToavatarUrl)))) {
          _tmpReplyTo = null;
        } else {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfReplyTouserId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfReplyToname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfReplyToname);
          }
          final String _tmpAlias;
          if (_cursor.isNull(_cursorIndexOfReplyToalias)) {
            _tmpAlias = null;
          } else {
            _tmpAlias = _cursor.getString(_cursorIndexOfReplyToalias);
          }
          final String _tmpAvatarUrl;
          if (_cursor.isNull(_cursorIndexOfReplyToavatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfReplyToavatarUrl);
          }
          _tmpReplyTo = new EmbeddedCommentMember(_tmpUserId,_tmpName,_tmpAlias,_tmpAvatarUrl);
        }
        // Argument order must match the entity constructor. Swapping two Long ids would compile
        // and silently mix them up.
        _item = new LocalCommentPO(_tmpJobId,_tmpReplyCommentId,_tmpReplyTopicId,_tmpGroupId,_tmpText,_tmpLocalImagePaths,_tmpIsUseOriginalImage,_tmpLocalFilePaths,_tmpReplyTo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the Converters instance is created directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
