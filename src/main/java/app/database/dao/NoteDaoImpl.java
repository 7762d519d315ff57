/*
 * Stores and reads notes in the NotePO table through Room. It inserts one note or a list, toggles
 * a like while adjusting a counter, deletes by note or by owner, exposes two observable queries
 * and finds an owner's earliest creation time. Each write binds its arguments, begins a
 * transaction, executes, marks success, then ends the transaction in finally; the statement-based
 * writes also return their reusable statement there. Date columns pass through one Converters
 * instance both ways, so a DateTime is stored as a nullable long and read back through
 * fromTimestamp. The observe methods return Flows that rerun their query whenever Room reports a
 * change to NotePO.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.database.model.NotePO;
import com.ellerio.quan.topic.database.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

public final class NoteDaoImpl implements NoteDao {
  /**
   * Database shared by the insert adapter, the three reusable statements and every query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotePO> __insertAdapterOfNotePO;

  /**
   * Reusable statement for the like toggle. It is acquired per call and released after the
   * transaction ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfLike;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNoteId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwnerId;

  /**
   * Single converter shared by the insert binding and every read. Writes use dateToTimestamp and
   * reads use fromTimestamp, so the two must stay inverse for dates to round-trip.
   */
  private final Converters __converters = new Converters();

  public NoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotePO = new EntityInsertionAdapter<NotePO>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: inserting a note that conflicts on a unique key overwrites the whole
        // stored row, including liked and likesCount.
        return "INSERT OR REPLACE INTO `NotePO` (`noteId`,`ownerId`,`text`,`createTime`,`modifyTime`,`liked`,`refTopicId`,`refTopicOwnerName`,`refTopicText`,`ownerName`,`ownerAvatarUrl`,`ownerLocation`,`inReviewing`,`likesCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NotePO value) {
        statement.bindLong(1, value.getNoteId());
        statement.bindLong(2, value.getOwnerId());
        // Null strings are bound with bindNull rather than bindString, and the same applies to
        // every nullable text column below.
        if (value.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getText());
        }
        final Long _tmp;
        // The converter result is tested for null. A null timestamp stores SQL NULL in createTime,
        // and the same applies to modifyTime.
        _tmp = __converters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getModifyTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final int _tmp_2;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; reads map any non-zero
        // value back to true.
        _tmp_2 = value.getLiked() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        statement.bindLong(7, value.getRefTopicId());
        if (value.getRefTopicOwnerName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getRefTopicOwnerName());
        }
        if (value.getRefTopicText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getRefTopicText());
        }
        if (value.getOwnerName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getOwnerName());
        }
        if (value.getOwnerAvatarUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getOwnerAvatarUrl());
        }
        if (value.getOwnerLocation() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getOwnerLocation());
        }
        final int _tmp_3;
        _tmp_3 = value.getInReviewing() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
        // likesCount is bound as a plain long; the like statement later adjusts it in place.
        statement.bindLong(14, value.getLikesCount());
      }
    };
    this.__preparedStmtOfLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder sets liked, and the second picks +1 or -1. The change applies on
        // every call whatever liked already holds. For example, with likesCount 5, liked=true
        // gives 6, a second true gives 7, and false then gives 6. A noteId with no row changes
        // nothing.
        final String _query = "UPDATE NotePO SET liked = ?,likesCount = likesCount + CASE WHEN ? THEN 1 ELSE -1 END WHERE noteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the single note with this id. An unknown id affects zero rows.
        final String _query = "DELETE FROM NotePO WHERE noteId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwnerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every note owned by ownerId in one statement.
        final String _query = "DELETE FROM NotePO WHERE ownerId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNote(final NotePO note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Wrapped in its own transaction, so a failed bind or insert leaves the table unchanged.
      __insertAdapterOfNotePO.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotes(final List<NotePO> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so a failure part-way rolls back every
      // note. An empty list writes nothing.
      __insertAdapterOfNotePO.insert(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLiked(final long noteId, final boolean liked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLike.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = liked ? 1 : 0;
    // The flag is bound twice, once as the new liked value and once as the CASE condition. Both
    // must come from the same boolean, or the counter would move against the flag.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = liked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, noteId);
    // Binding happens before the transaction begins; only the execution is transactional.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction on every path, so the next call can reuse
      // it even if execution threw.
      __preparedStmtOfLike.release(_stmt);
    }
  }

  @Override
  public Flow<NotePO> observeNote(final long noteId) {
    final String _sql = "SELECT * FROM NotePO WHERE noteId = ?";
    // The query object is acquired once per call and kept by the Callable for every rerun of the
    // Flow. It is released in finalize, not after each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noteId);
    // The false argument means the query does not run inside a transaction. The table array lists
    // the table whose changes make the Flow call the Callable again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"NotePO"}, new Callable<NotePO>() {
      @Override
      public NotePO call() throws Exception {
        // Each emission opens a new cursor on the same bound query and closes it before returning.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfRefTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "refTopicId");
          final int _cursorIndexOfRefTopicOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "refTopicOwnerName");
          final int _cursorIndexOfRefTopicText = CursorUtil.getColumnIndexOrThrow(_cursor, "refTopicText");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfOwnerAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatarUrl");
          final int _cursorIndexOfOwnerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerLocation");
          final int _cursorIndexOfInReviewing = CursorUtil.getColumnIndexOrThrow(_cursor, "inReviewing");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          final NotePO _result;
          // Only the first row is used. If the note does not exist, or after deleteNote removes
          // it, the Flow emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmp;
            // A NULL createTime becomes a null Long passed to fromTimestamp, which decides the
            // resulting DateTime. modifyTime is handled the same way below.
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final DateTime _tmpCreateTime;
            _tmpCreateTime = __converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModifyTime);
            }
            final DateTime _tmpModifyTime;
            _tmpModifyTime = __converters.fromTimestamp(_tmp_1);
            final boolean _tmpLiked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLiked);
            // Non-zero means liked, which mirrors the 1 or 0 written on insert.
            _tmpLiked = _tmp_2 != 0;
            final long _tmpRefTopicId;
            _tmpRefTopicId = _cursor.getLong(_cursorIndexOfRefTopicId);
            final String _tmpRefTopicOwnerName;
            if (_cursor.isNull(_cursorIndexOfRefTopicOwnerName)) {
              _tmpRefTopicOwnerName = null;
            } else {
              _tmpRefTopicOwnerName = _cursor.getString(_cursorIndexOfRefTopicOwnerName);
            }
            final String _tmpRefTopicText;
            if (_cursor.isNull(_cursorIndexOfRefTopicText)) {
              _tmpRefTopicText = null;
            } else {
              _tmpRefTopicText = _cursor.getString(_cursorIndexOfRefTopicText);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpOwnerAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatarUrl)) {
              _tmpOwnerAvatarUrl = null;
            } else {
              _tmpOwnerAvatarUrl = _cursor.getString(_cursorIndexOfOwnerAvatarUrl);
            }
            final String _tmpOwnerLocation;
            if (_cursor.isNull(_cursorIndexOfOwnerLocation)) {
              _tmpOwnerLocation = null;
            } else {
              _tmpOwnerLocation = _cursor.getString(_cursorIndexOfOwnerLocation);
            }
            final boolean _tmpInReviewing;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInReviewing);
            _tmpInReviewing = _tmp_3 != 0;
            final long _tmpLikesCount;
            _tmpLikesCount = _cursor.getLong(_cursorIndexOfLikesCount);
            // Constructor arguments follow the table's column order, as in the insert statement.
            _result = new NotePO(_tmpNoteId,_tmpOwnerId,_tmpText,_tmpCreateTime,_tmpModifyTime,_tmpLiked,_tmpRefTopicId,_tmpRefTopicOwnerName,_tmpRefTopicText,_tmpOwnerName,_tmpOwnerAvatarUrl,_tmpOwnerLocation,_tmpInReviewing,_tmpLikesCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when this Callable is finalized, after the Flow
        // and its Callable are no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotePO>> observeNotesByOwner(final long ownerId) {
    // Newest notes come first. SQLite treats NULL as the smallest value, so notes with a NULL
    // createTime come last in this descending order.
    final String _sql = "SELECT * FROM NotePO WHERE ownerId = ? ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    // Same rerun rule as observeNote: any change to NotePO re-queries the whole owner list, even a
    // change to another owner's note.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"NotePO"}, new Callable<List<NotePO>>() {
      @Override
      public List<NotePO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfRefTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "refTopicId");
          final int _cursorIndexOfRefTopicOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "refTopicOwnerName");
          final int _cursorIndexOfRefTopicText = CursorUtil.getColumnIndexOrThrow(_cursor, "refTopicText");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfOwnerAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerAvatarUrl");
          final int _cursorIndexOfOwnerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerLocation");
          final int _cursorIndexOfInReviewing = CursorUtil.getColumnIndexOrThrow(_cursor, "inReviewing");
          final int _cursorIndexOfLikesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likesCount");
          // Sized to the row count up front. An owner with no notes gets an empty list, never
          // null.
          final List<NotePO> _result = new ArrayList<NotePO>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, each one once,
          // in the query's order.
          while(_cursor.moveToNext()) {
            final NotePO _item;
            final long _tmpNoteId;
            _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
            final long _tmpOwnerId;
            _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final DateTime _tmpCreateTime;
            _tmpCreateTime = __converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifyTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModifyTime);
            }
            final DateTime _tmpModifyTime;
            _tmpModifyTime = __converters.fromTimestamp(_tmp_1);
            final boolean _tmpLiked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp_2 != 0;
            final long _tmpRefTopicId;
            _tmpRefTopicId = _cursor.getLong(_cursorIndexOfRefTopicId);
            final String _tmpRefTopicOwnerName;
            if (_cursor.isNull(_cursorIndexOfRefTopicOwnerName)) {
              _tmpRefTopicOwnerName = null;
            } else {
              _tmpRefTopicOwnerName = _cursor.getString(_cursorIndexOfRefTopicOwnerName);
            }
            final String _tmpRefTopicText;
            if (_cursor.isNull(_cursorIndexOfRefTopicText)) {
              _tmpRefTopicText = null;
            } else {
              _tmpRefTopicText = _cursor.getString(_cursorIndexOfRefTopicText);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpOwnerAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfOwnerAvatarUrl)) {
              _tmpOwnerAvatarUrl = null;
            } else {
              _tmpOwnerAvatarUrl = _cursor.getString(_cursorIndexOfOwnerAvatarUrl);
            }
            final String _tmpOwnerLocation;
            if (_cursor.isNull(_cursorIndexOfOwnerLocation)) {
              _tmpOwnerLocation = null;
            } else {
              _tmpOwnerLocation = _cursor.getString(_cursorIndexOfOwnerLocation);
            }
            final boolean _tmpInReviewing;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInReviewing);
            _tmpInReviewing = _tmp_3 != 0;
            final long _tmpLikesCount;
            _tmpLikesCount = _cursor.getLong(_cursorIndexOfLikesCount);
            _item = new NotePO(_tmpNoteId,_tmpOwnerId,_tmpText,_tmpCreateTime,_tmpModifyTime,_tmpLiked,_tmpRefTopicId,_tmpRefTopicOwnerName,_tmpRefTopicText,_tmpOwnerName,_tmpOwnerAvatarUrl,_tmpOwnerLocation,_tmpInReviewing,_tmpLikesCount);
            // Items are added in cursor order, which keeps the newest-first sort.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the Callable is finalized, as in observeNote.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNote(final long noteId) {
    // Same blocking-call check as the other writes, done before the shared statement is acquired.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNoteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, noteId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so callers cannot tell whether the note existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the delete statement for reuse even if execution threw.
      __preparedStmtOfDeleteByNoteId.release(_stmt);
    }
  }

  @Override
  public void deleteByOwnerId(final long ownerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwnerId.acquire();
    int _argIndex = 1;
    // A single bound owner id removes all of that owner's notes at once, inside the transaction
    // below.
    _stmt.bindLong(_argIndex, ownerId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the owner-delete statement after the transaction ends, on every path.
      __preparedStmtOfDeleteByOwnerId.release(_stmt);
    }
  }

  @Override
  public DateTime getEarliestCreateTime(final long ownerId) {
    // MIN over zero rows still yields one row holding NULL, so an owner with no notes takes the
    // isNull branch below rather than the empty-cursor branch.
    final String _sql = "SELECT MIN(createTime) FROM NotePO WHERE ownerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DateTime _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        // Column 0 is the only result column, the MIN value.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        // A null timestamp is passed to the converter, which decides the returned value for owners
        // with no dated notes.
        _result = __converters.fromTimestamp(_tmp);
      } else {
        // Taken only if the cursor has no row at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor and returns the pooled query on every path.
      _statement.release();
    }
  }

  /**
   * Reports an empty list of required type converters for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
