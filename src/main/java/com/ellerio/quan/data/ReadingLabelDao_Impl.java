/*
 * Implements ReadingLabelDao over a Room table named ReadingLabelBean, whose rows hold label,
 * time, count and topic_ids, and which updates match by label. Write methods use adapters and a
 * shared delete statement created once in the constructor. Each write runs in its own transaction,
 * which is committed only if no exception escapes. Read methods acquire a pooled query, map each
 * cursor row to a new ReadingLabelBean by column name, and close the cursor and release the query
 * in finally. Every method first asserts that it is not running inside a suspending transaction.
 */
package com.ellerio.quan.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReadingLabelDao_Impl implements ReadingLabelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadingLabelBean> __insertionAdapterOfReadingLabelBean;

  private final EntityDeletionOrUpdateAdapter<ReadingLabelBean> __updateAdapterOfReadingLabelBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReadingLabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. INSERT OR REPLACE means a row that conflicts with an existing row replaces
    // it instead of failing.
    this.__insertionAdapterOfReadingLabelBean = new EntityInsertionAdapter<ReadingLabelBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ReadingLabelBean` (`label`,`time`,`count`,`topic_ids`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingLabelBean value) {
        // Parameter positions 1 to 4 follow the column order of the INSERT. A null label or
        // topic_ids is bound as SQL NULL, while time and count are primitives and are always
        // bound.
        if (value.getLabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLabel());
        }
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getCount());
        if (value.getTopic_ids() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTopic_ids());
        }
      }
    };
    // Update adapter. It rewrites every column of the row whose label matches, and UPDATE OR ABORT
    // stops the statement on a constraint conflict.
    this.__updateAdapterOfReadingLabelBean = new EntityDeletionOrUpdateAdapter<ReadingLabelBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ReadingLabelBean` SET `label` = ?,`time` = ?,`count` = ?,`topic_ids` = ? WHERE `label` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadingLabelBean value) {
        if (value.getLabel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLabel());
        }
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getCount());
        if (value.getTopic_ids() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTopic_ids());
        }
        // Position 5 is the WHERE key and uses the same label as position 1. This adapter
        // therefore cannot rename a row: a bean with a changed label matches the new label, not
        // the old row.
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
      }
    };
    // Compiled once and reused; deleteAll acquires and releases this cached statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReadingLabelBean";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ReadingLabelBean> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure partway through rolls back
      // every row of this call.
      __insertionAdapterOfReadingLabelBean.insert(objs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBean(ReadingLabelBean obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is ignored, so a bean whose label matches no row simply changes
      // nothing.
      __updateAdapterOfReadingLabelBean.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ReadingLabelBean> queryAllBean() {
    // Returns an empty list, not null, when the table has no rows.
    final String _sql = "SELECT * FROM ReadingLabelBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once per query, and a missing column throws instead
      // of reading the wrong index.
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTopicIds = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_ids");
      // Pre-sized to the cursor's row count.
      final List<ReadingLabelBean> _result = new ArrayList<ReadingLabelBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingLabelBean _item;
        _item = new ReadingLabelBean();
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpTopic_ids;
        if (_cursor.isNull(_cursorIndexOfTopicIds)) {
          _tmpTopic_ids = null;
        } else {
          _tmpTopic_ids = _cursor.getString(_cursorIndexOfTopicIds);
        }
        _item.setTopic_ids(_tmpTopic_ids);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReadingLabelBean queryBean(String id) {
    final String _sql = "SELECT * FROM ReadingLabelBean WHERE label=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTopicIds = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_ids");
      final ReadingLabelBean _result;
      if(_cursor.moveToFirst()) {
        _result = new ReadingLabelBean();
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.setLabel(_tmpLabel);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final String _tmpTopic_ids;
        if (_cursor.isNull(_cursorIndexOfTopicIds)) {
          _tmpTopic_ids = null;
        } else {
          _tmpTopic_ids = _cursor.getString(_cursorIndexOfTopicIds);
        }
        _result.setTopic_ids(_tmpTopic_ids);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReadingLabelBean> queryMostBean(long time) {
    final String _sql = "SELECT * FROM ReadingLabelBean where time=? ORDER BY count DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfTopicIds = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_ids");
      final List<ReadingLabelBean> _result = new ArrayList<ReadingLabelBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReadingLabelBean _item;
        _item = new ReadingLabelBean();
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpTopic_ids;
        if (_cursor.isNull(_cursorIndexOfTopicIds)) {
          _tmpTopic_ids = null;
        } else {
          _tmpTopic_ids = _cursor.getString(_cursorIndexOfTopicIds);
        }
        _item.setTopic_ids(_tmpTopic_ids);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because each column maps to a String, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
