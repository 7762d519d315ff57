/*
 * Stores one alias per user and group in the alias_info table through Room, and reads it back. The
 * insert uses INSERT OR REPLACE, so a row that conflicts on the table's key is replaced instead of
 * rejected. findAlias runs a query with two bound parameters and returns the first row's alias.
 * Both paths first assert that no suspending transaction is open on the database.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.database.model.AliasInfoPO;

import java.util.Collections;
import java.util.List;

/**
 * Room access layer for the alias_info table (AppDatabase.aliasDao()).
 */
public final class AliasInfoDaoImpl implements AliasDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AliasInfoPO> __insertAdapterOfAliasInfoPO;

  public AliasInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAliasInfoPO = new EntityInsertionAdapter<AliasInfoPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alias_info` (`userId`,`groupId`,`alias`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AliasInfoPO value) {
        statement.bindLong(1, value.getUserId());
        statement.bindLong(2, value.getGroupId());
        // A null alias is stored as SQL NULL because bindString is never given null.
        if (value.getAlias() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAlias());
        }
      }
    };
  }

  @Override
  public void insertAlias(final AliasInfoPO item) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block rolls the insert back unless setTransactionSuccessful
    // was reached first.
    __db.beginTransaction();
    try {
      __insertAdapterOfAliasInfoPO.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String findAlias(final long userId, final long groupId) {
    final String _sql = "select alias from alias_info where userId == ? and groupId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. Both a missing row and a row whose alias is NULL give null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released on every path, including when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
