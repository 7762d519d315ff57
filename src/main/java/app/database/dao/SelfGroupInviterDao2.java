/*
 * Keeps inviter rows by group: it inserts or replaces them, deletes them by group, and exposes a
 * Flow that re-queries whenever the table changes. The insert adapter and the delete statement are
 * compiled once and reused across calls. The flow's query is bound once and reused for every
 * emission, so it goes back to the pool only when its Callable is finalized.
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

import com.ellerio.quan.database.model.SelfGroupInviterPO;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access layer for the SelfGroupInviterPO table (AppDatabase.selfGroupInviterDao()).
 */
public final class SelfGroupInviterDao2 implements SelfGroupInviterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelfGroupInviterPO> __insertAdapterOfSelfGroupInviterPO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  public SelfGroupInviterDao2(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a second insert with a clashing key overwrite the stored inviter
    // instead of failing.
    this.__insertAdapterOfSelfGroupInviterPO = new EntityInsertionAdapter<SelfGroupInviterPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SelfGroupInviterPO` (`groupId`,`name`,`userId`,`alias`,`avatar`,`renewed`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SelfGroupInviterPO value) {
        statement.bindLong(1, value.getGroupId());
        statement.bindString(2, value.getName());
        statement.bindLong(3, value.getUserId());
        statement.bindString(4, value.getAlias());
        statement.bindString(5, value.getAvatar());
        // The boolean renewed is stored as 1 or 0. It is read back as true for any non-zero value.
        statement.bindLong(6, value.getRenewed() ? 1 : 0);
      }
    };
    // One compiled delete is reused across calls, so every acquire must be paired with a release.
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from SelfGroupInviterPO where groupId = ?";
      }
    };
  }

  @Override
  public void insertInviter(final SelfGroupInviterPO inviter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfSelfGroupInviterPO.insert(inviter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByGroupId(final long groupId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. The outer finally hands it back even
    // when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
    _stmt.bindLong(1, groupId);
    try {
      __db.beginTransaction();
      try {
        // Removes every row with this groupId. Finding no match is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByGroupId.release(_stmt);
    }
  }

  @Override
  public Flow<SelfGroupInviterPO> observeByGroupId(final long groupId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from SelfGroupInviterPO where groupId = ?", 1);
    _statement.bindLong(1, groupId);
    // Runs the Callable once when the flow is collected and again each time Room reports a change
    // to SelfGroupInviterPO, emitting each result. The false flag means the read is not wrapped in
    // a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SelfGroupInviterPO"}, new Callable<SelfGroupInviterPO>() {
      @Override
      public SelfGroupInviterPO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfRenewed = CursorUtil.getColumnIndexOrThrow(_cursor, "renewed");
          // With no row for the group, the flow emits null, so collectors see the record disappear
          // after deleteByGroupId. If several rows match, only the first is used.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new SelfGroupInviterPO(_cursor.getLong(_cursorIndexOfGroupId), _cursor.getString(_cursorIndexOfName),
              _cursor.getLong(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfAlias),
              _cursor.getString(_cursorIndexOfAvatar), _cursor.getInt(_cursorIndexOfRenewed) != 0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every run of call shares this query, so it can only return to the pool once the Callable
        // itself is garbage collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
