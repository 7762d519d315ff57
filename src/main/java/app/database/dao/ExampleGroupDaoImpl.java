/*
 * Stores example groups in the ExampleGroupBean table; the update statement locates each row by
 * group_id. Insert and update both fill the ten columns through bindBean, and the update then
 * binds group_id a second time for its WHERE clause. deleteAll empties the table through a
 * reusable statement. getGroups reads every row back into a new bean through its setters. Each
 * write runs in its own transaction, which rolls back unless it finishes without an exception.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.data.ExampleGroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access layer for the ExampleGroupBean table (AppDatabase.exampleGroupDao()).
 */
public final class ExampleGroupDaoImpl implements ExampleGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExampleGroupBean> __insertAdapterOfExampleGroupBean;

  private final EntityDeletionOrUpdateAdapter<ExampleGroupBean> __updateAdapterOfExampleGroupBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExampleGroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfExampleGroupBean = new EntityInsertionAdapter<ExampleGroupBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a key or constraint makes the insert fail instead of
        // replacing the existing row. Changing a stored group goes through updateGroup.
        return "INSERT OR ABORT INTO `ExampleGroupBean` (`group_id`,`number`,`time`,`name`,`is_show_number`,`url`,`owner_name`,`tag1`,`tag2`,`tag3`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExampleGroupBean value) {
        bindBean(statement, value);
      }
    };
    this.__updateAdapterOfExampleGroupBean = new EntityDeletionOrUpdateAdapter<ExampleGroupBean>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 10 set every column, including group_id itself. Parameter 11 in the
        // WHERE clause picks the row to change.
        return "UPDATE OR ABORT `ExampleGroupBean` SET `group_id` = ?,`number` = ?,`time` = ?,`name` = ?,`is_show_number` = ?,`url` = ?,`owner_name` = ?,`tag1` = ?,`tag2` = ?,`tag3` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExampleGroupBean value) {
        bindBean(statement, value);
        // The eleventh parameter is the WHERE group_id and takes the same value bindBean wrote to
        // parameter 1, so the row keeps its id.
        statement.bindLong(11, value.getGroup_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ExampleGroupBean";
      }
    };
  }

  /**
   * Parameter positions must match the column lists of both the insert SQL and the update SQL.
   * Reordering a column in one of them means changing this method as well.
   */
  private static void bindBean(SupportSQLiteStatement statement, ExampleGroupBean value) {
    statement.bindLong(1, value.getGroup_id());
    statement.bindLong(2, value.getNumber());
    statement.bindLong(3, value.getTime());
    // The string columns go to bindString with no null branch, unlike nullable columns elsewhere,
    // so the bean must carry non-null values for all six.
    statement.bindString(4, value.getName());
    // The boolean is stored as 1 or 0. getGroups treats any non-zero value as true.
    statement.bindLong(5, value.isShowNumber() ? 1 : 0);
    statement.bindString(6, value.getUrl());
    statement.bindString(7, value.getOwnerName());
    statement.bindString(8, value.getTag1());
    statement.bindString(9, value.getTag2());
    statement.bindString(10, value.getTag3());
  }

  @Override
  public void insertGroup(final ExampleGroupBean group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfExampleGroupBean.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroup(final ExampleGroupBean group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for the bean's group_id. When no row has that id, nothing changes
      // and no error is raised.
      __updateAdapterOfExampleGroupBean.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ExampleGroupBean> getGroups() {
    // The query has no parameters and no ORDER BY, so rows come back in whatever order SQLite
    // returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExampleGroupBean", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsShowNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_number");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_name");
      final int _cursorIndexOfTag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag1");
      final int _cursorIndexOfTag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2");
      final int _cursorIndexOfTag3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3");
      final List<ExampleGroupBean> _result = new ArrayList<ExampleGroupBean>(_cursor.getCount());
      // Each row becomes a fresh bean filled column by column, and only complete beans are added
      // to the result.
      while (_cursor.moveToNext()) {
        final ExampleGroupBean _item = new ExampleGroupBean();
        _item.setGroup_id(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setNumber(_cursor.getInt(_cursorIndexOfNumber));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setShowNumber(_cursor.getInt(_cursorIndexOfIsShowNumber) != 0);
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setOwnerName(_cursor.getString(_cursorIndexOfOwnerName));
        _item.setTag1(_cursor.getString(_cursorIndexOfTag1));
        _item.setTag2(_cursor.getString(_cursorIndexOfTag2));
        _item.setTag3(_cursor.getString(_cursorIndexOfTag3));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
