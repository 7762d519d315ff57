/*
 * Records each time the share popup is shown for a group. It answers two questions: when the popup
 * was last shown for that group, and how many times it was shown within a time window. Popup times
 * pass through Converters as nullable longs in both directions. Each read acquires a pooled query,
 * binds it, reads at most one row, then closes the cursor before releasing the query.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.database.model.ShowSharePopupPO;
import com.ellerio.quan.topic.database.Converters;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Room access layer for the show_share_popup table (AppDatabase.getSharePopupDao()).
 */
public final class ShowSharePopupDao implements SharePopupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShowSharePopupPO> __insertAdapterOfShowSharePopupPO;

  private final Converters __converters = new Converters();

  public ShowSharePopupDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfShowSharePopupPO = new EntityInsertionAdapter<ShowSharePopupPO>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, an insert that clashes with an existing key overwrites that row.
        return "INSERT OR REPLACE INTO `show_share_popup` (`popupTime`,`groupId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShowSharePopupPO value) {
        final Long _tmp = __converters.dateToTimestamp(value.getPopupTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        statement.bindLong(2, value.getGroupId());
      }
    };
  }

  @Override
  public void insertPopup(final ShowSharePopupPO po) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfShowSharePopupPO.insert(po);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ShowSharePopupPO findLatestByGroupId(final long groupId) {
    // Sorts newest first and keeps one row. With popups at 100 and 300 for the group, the row at
    // 300 is returned. Under desc, SQLite puts rows with a NULL popupTime last.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from show_share_popup where groupId = ? order by popupTime desc limit 1", 1);
    _statement.bindLong(1, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPopupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "popupTime");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      if (!_cursor.moveToFirst()) {
        // A group that never saw the popup yields null, so callers must handle a missing record.
        return null;
      }
      final Long _tmp = _cursor.isNull(_cursorIndexOfPopupTime) ? null : _cursor.getLong(_cursorIndexOfPopupTime);
      return new ShowSharePopupPO(__converters.fromTimestamp(_tmp), _cursor.getLong(_cursorIndexOfGroupId));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBetween(final DateTime begin, final DateTime end, final long groupId) {
    // Three placeholders are bound in order: begin, end, then group. For begin 1000, end 2000 and
    // group 7, this counts group 7's popups timed from 1000 through 2000, both ends included.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from show_share_popup where popupTime between ? and ? and groupId = ?", 3);
    final Long _tmp = __converters.dateToTimestamp(begin);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    final Long _tmp_1 = __converters.dateToTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp_1);
    }
    _statement.bindLong(3, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // count(*) without group by always yields exactly one row, so an empty window returns 0 from
      // the column itself.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
