/*
 * Stores reading-count rows and reads them back for a time window, either as one summed total or
 * as the full rows. Every time value goes through the shared Converters instance to a nullable
 * long before it is bound, and comes back the same way when rows are read. Writes run in their own
 * transaction. Reads use pooled RoomSQLiteQuery objects built by between, which are released after
 * their cursor is closed.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.database.model.ReadingCountPO;
import com.ellerio.quan.topic.database.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Room access layer for the reading_count table (AppDatabase.readingCountDao()). readTime is kept
 * as epoch milliseconds through Converters.
 */
public final class ReadingCountDao2 implements ReadingCountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadingCountPO> __insertAdapterOfReadingCountPO;

  private final Converters __converters = new Converters();

  public ReadingCountDao2(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its insert once for the DAO and binds one entity per call. With INSERT
    // OR REPLACE, a row that clashes with an existing key overwrites that row instead of failing.
    this.__insertAdapterOfReadingCountPO = new EntityInsertionAdapter<ReadingCountPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reading_count` (`readTime`,`groupId`,`readingCount`,`topicId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReadingCountPO value) {
        final Long _tmp = __converters.dateToTimestamp(value.getReadTime());
        // When the converter yields null, the column gets SQL NULL, because bindLong only takes a
        // primitive.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        statement.bindLong(2, value.getGroupId());
        statement.bindLong(3, value.getReadingCount());
        statement.bindLong(4, value.getTopicId());
      }
    };
  }

  @Override
  public void insertReadingCount(final ReadingCountPO po) {
    // This is a blocking write, so it must not run inside a coroutine-held transaction. If insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfReadingCountPO.insert(po);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Shared binder for both window queries, so each SQL string must have exactly two placeholders,
   * begin then end. The caller owns the returned query and must release it.
   */
  private RoomSQLiteQuery between(final String _sql, final DateTime beginTime, final DateTime endTime) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final Long _tmp = __converters.dateToTimestamp(beginTime);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final Long _tmp_1 = __converters.dateToTimestamp(endTime);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp_1);
    }
    return _statement;
  }

  @Override
  public int sumReadingCount(final DateTime beginTime, final DateTime endTime) {
    // BETWEEN includes both ends: with begin 1000 and end 2000, rows at 1000 and at 2000 are both
    // summed. A NULL bound matches no rows.
    final RoomSQLiteQuery _statement = between("select sum(readingCount) from reading_count where readTime between ? and ?", beginTime, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // sum() over no matching rows still returns one row, holding NULL, which the cursor reads as
      // 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // This runs only after the cursor is closed and returns the query to Room's pool; the query
      // must not be touched afterwards.
      _statement.release();
    }
  }

  @Override
  public List<ReadingCountPO> findBetween(final DateTime beginTime, final DateTime endTime) {
    final RoomSQLiteQuery _statement = between("select * from reading_count where readTime between ? and ?", beginTime, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfReadingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readingCount");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      // The list is presized to the row count. The query has no order by, so callers get no
      // ordering guarantee.
      final List<ReadingCountPO> _result = new ArrayList<ReadingCountPO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL readTime reaches the converter as null instead of being read as 0.
        final Long _tmp = _cursor.isNull(_cursorIndexOfReadTime) ? null : _cursor.getLong(_cursorIndexOfReadTime);
        _result.add(new ReadingCountPO(__converters.fromTimestamp(_tmp), _cursor.getLong(_cursorIndexOfGroupId),
            _cursor.getInt(_cursorIndexOfReadingCount), _cursor.getLong(_cursorIndexOfTopicId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
