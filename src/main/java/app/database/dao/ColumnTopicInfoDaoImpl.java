/*
 * Keeps the topics attached to columns in the ColumnTopicInfoPO table. The shared Converters
 * instance turns the two time fields into long timestamps on write and back into times on read.
 * Writes go through a replacing insert adapter and a reusable delete-by-column statement, and each
 * write runs in its own transaction. Both reads pass their cursor to readAll, which maps every row
 * to a ColumnTopicInfoPO. observeByGroupId returns a Flow that re-runs its query whenever the
 * table changes, while findByTopicId reads once on the calling thread.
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

import com.ellerio.quan.database.model.ColumnTopicInfoPO;
import com.ellerio.quan.topic.database.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access layer for the ColumnTopicInfoPO table (AppDatabase.columnTopicDao()).
 */
public final class ColumnTopicInfoDaoImpl implements ColumnTopicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ColumnTopicInfoPO> __insertAdapterOfColumnTopicInfoPO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByColumnId;

  /**
   * One converter instance serves both the bind and the read direction for createTime and
   * attachTime.
   */
  private final Converters __converters = new Converters();

  public ColumnTopicInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfColumnTopicInfoPO = new EntityInsertionAdapter<ColumnTopicInfoPO>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that conflicts on the table's key, so storing the
        // same topic again updates it rather than failing.
        return "INSERT OR REPLACE INTO `ColumnTopicInfoPO` (`columnId`,`topicId`,`groupId`,`title`,`text`,`createTime`,`attachTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ColumnTopicInfoPO value) {
        statement.bindLong(1, value.getColumnId());
        statement.bindLong(2, value.getTopicId());
        statement.bindLong(3, value.getGroupId());
        // Title and text may be null and are then bound as SQL NULL. readAll maps NULL back to
        // null.
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        if (value.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getText());
        }
        // The time is stored as the converter's long value. If the converter yields null, the
        // column gets NULL.
        final Long _tmp = __converters.dateToTimestamp(value.getCreateTime());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(value.getAttachTime());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    // The delete is compiled once and reused. Every acquire must be paired with a release, as
    // deleteByColumnId does in its outer finally.
    this.__preparedStmtOfDeleteByColumnId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from ColumnTopicInfoPO where columnId = ?";
      }
    };
  }

  @Override
  public void insertTopics(final ColumnTopicInfoPO... pos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the varargs array are written in one transaction, so a failure on any row
      // rolls back the whole batch. An empty array writes nothing.
      __insertAdapterOfColumnTopicInfoPO.insert(pos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByColumnId(final long columnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByColumnId.acquire();
    // The column id is bound before the transaction starts. The release in the outer finally
    // returns the statement even when the delete throws.
    _stmt.bindLong(1, columnId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByColumnId.release(_stmt);
    }
  }

  /**
   * Column indexes are looked up by name, so the mapping does not depend on the order of the
   * selected columns. A missing column throws. Each NULL time is handed to fromTimestamp as null
   * rather than read as 0.
   */
  private List<ColumnTopicInfoPO> readAll(final Cursor _cursor) {
    final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "columnId");
    final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
    final int _cursorIndexOfAttachTime = CursorUtil.getColumnIndexOrThrow(_cursor, "attachTime");
    // getCount sizes the list to the number of rows before the loop fills it.
    final List<ColumnTopicInfoPO> _result = new ArrayList<ColumnTopicInfoPO>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final Long _tmp = _cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime);
      final Long _tmp_1 = _cursor.isNull(_cursorIndexOfAttachTime) ? null : _cursor.getLong(_cursorIndexOfAttachTime);
      _result.add(new ColumnTopicInfoPO(_cursor.getLong(_cursorIndexOfColumnId), _cursor.getLong(_cursorIndexOfTopicId),
          _cursor.getLong(_cursorIndexOfGroupId),
          _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
          _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText),
          __converters.fromTimestamp(_tmp), __converters.fromTimestamp(_tmp_1)));
    }
    return _result;
  }

  @Override
  public Flow<List<ColumnTopicInfoPO>> observeByGroupId(final long groupId) {
    // A group's rows come back newest-attached first, because attachTime is compared in its stored
    // long form.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ColumnTopicInfoPO where groupId = ? order by attachTime desc", 1);
    _statement.bindLong(1, groupId);
    // The table-name array tells Room which table's changes trigger a re-query. The false argument
    // means each read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ColumnTopicInfoPO"}, new Callable<List<ColumnTopicInfoPO>>() {
      @Override
      public List<ColumnTopicInfoPO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of the callable reuses the same bound query, so the query is released only
      // when the callable itself is finalized, not after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ColumnTopicInfoPO findByTopicId(final long topicId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from ColumnTopicInfoPO where topicId = ?", 1);
    _statement.bindLong(1, topicId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ColumnTopicInfoPO> _list = readAll(_cursor);
      // No match gives null. If several rows share the topicId, the first row the cursor returns
      // wins.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
