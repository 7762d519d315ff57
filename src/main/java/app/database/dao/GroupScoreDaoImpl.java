/*
 * Keeps one score row per group in the GroupScoreBean table through Room. Each write method begins
 * a transaction, passes its bean or beans to an adapter built in the constructor, marks success,
 * and ends the transaction in a finally block, so anything that throws rolls the write back. The
 * partial-update adapters set only the columns their bean type carries and match rows by group_id,
 * leaving other columns as stored. The single read maps the row for one group_id into a new bean,
 * or returns null when no row matches.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.data.GroupScoreBean;
import com.ellerio.quan.data.GroupScoreRankingBean;
import com.ellerio.quan.data.GroupThisMonthScoreBean;
import com.ellerio.quan.data.GroupYesterdayScoreBean;

import java.util.Collections;
import java.util.List;

/**
 * Each adapter pairs one fixed SQL string with a bind method whose parameter indexes follow that
 * string's placeholder order, starting at 1.
 */
public final class GroupScoreDaoImpl implements GroupScoreDao {
  /**
   * Database that every adapter is bound to; the write methods also use it for transaction
   * control.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a row that conflicts on a unique key is replaced as a whole instead of the
   * insert failing.
   */
  private final EntityInsertionAdapter<GroupScoreBean> __insertAdapterOfGroupScoreBean;

  private final EntityDeletionOrUpdateAdapter<GroupScoreBean> __updateAdapterOfGroupScoreBean;

  /**
   * Updates time, score, yesterdayScore and both rankings; yesterdayTime and inRanking keep their
   * stored values.
   */
  private final EntityDeletionOrUpdateAdapter<GroupThisMonthScoreBean> __updateAdapterOfGroupThisMonthScoreBean;

  /**
   * Updates only yesterdayTime; group_id is set to the same value the WHERE clause matches.
   */
  private final EntityDeletionOrUpdateAdapter<GroupYesterdayScoreBean> __updateAdapterOfGroupYesterdayScoreBean;

  /**
   * Updates only the two ranking columns of the matching row.
   */
  private final EntityDeletionOrUpdateAdapter<GroupScoreRankingBean> __updateAdapterOfGroupScoreRankingBean;

  public GroupScoreDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGroupScoreBean = new EntityInsertionAdapter<GroupScoreBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GroupScoreBean` (`group_id`,`time`,`score`,`yesterdayTime`,`yesterdayScore`,`inRanking`,`lastMonthRanking`,`lastWeekRanking`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GroupScoreBean value) {
        statement.bindLong(1, value.getGroup_id());
        statement.bindLong(2, value.getTime());
        statement.bindDouble(3, value.getScore());
        statement.bindLong(4, value.getYesterdayTime());
        statement.bindDouble(5, value.getYesterdayScore());
        final int _tmp;
        // SQLite has no boolean type, so inRanking is stored as 1 or 0; findByGroupId turns it
        // back with a non-zero test.
        _tmp = value.getInRanking() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, value.getLastMonthRanking());
        statement.bindLong(8, value.getLastWeekRanking());
      }
    };
    this.__updateAdapterOfGroupScoreBean = new EntityDeletionOrUpdateAdapter<GroupScoreBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so the caller's transaction is never marked
        // successful and is rolled back.
        return "UPDATE OR ABORT `GroupScoreBean` SET `group_id` = ?,`time` = ?,`score` = ?,`yesterdayTime` = ?,`yesterdayScore` = ?,`inRanking` = ?,`lastMonthRanking` = ?,`lastWeekRanking` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GroupScoreBean value) {
        statement.bindLong(1, value.getGroup_id());
        statement.bindLong(2, value.getTime());
        statement.bindDouble(3, value.getScore());
        statement.bindLong(4, value.getYesterdayTime());
        statement.bindDouble(5, value.getYesterdayScore());
        final int _tmp;
        _tmp = value.getInRanking() ? 1 : 0;
        statement.bindLong(6, _tmp);
        statement.bindLong(7, value.getLastMonthRanking());
        statement.bindLong(8, value.getLastWeekRanking());
        // The ninth parameter is the WHERE key. It uses the same getter as the first, so group_id
        // is rewritten to its current value and never changes.
        statement.bindLong(9, value.getGroup_id());
      }
    };
    this.__updateAdapterOfGroupThisMonthScoreBean = new EntityDeletionOrUpdateAdapter<GroupThisMonthScoreBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GroupScoreBean` SET `group_id` = ?,`time` = ?,`score` = ?,`yesterdayScore` = ?,`lastMonthRanking` = ?,`lastWeekRanking` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GroupThisMonthScoreBean value) {
        statement.bindLong(1, value.getGroup_id());
        statement.bindLong(2, value.getTime());
        statement.bindDouble(3, value.getScore());
        statement.bindDouble(4, value.getYesterdayScore());
        statement.bindLong(5, value.getLastMonthRanking());
        statement.bindLong(6, value.getLastWeekRanking());
        // Match key: a bean whose group_id has no row updates nothing and raises no error.
        statement.bindLong(7, value.getGroup_id());
      }
    };
    this.__updateAdapterOfGroupYesterdayScoreBean = new EntityDeletionOrUpdateAdapter<GroupYesterdayScoreBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GroupScoreBean` SET `group_id` = ?,`yesterdayTime` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GroupYesterdayScoreBean value) {
        statement.bindLong(1, value.getGroup_id());
        statement.bindLong(2, value.getYesterdayTime());
        // Match key for the yesterdayTime update, bound from the same getter as parameter 1.
        statement.bindLong(3, value.getGroup_id());
      }
    };
    this.__updateAdapterOfGroupScoreRankingBean = new EntityDeletionOrUpdateAdapter<GroupScoreRankingBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GroupScoreBean` SET `group_id` = ?,`lastMonthRanking` = ?,`lastWeekRanking` = ? WHERE `group_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GroupScoreRankingBean value) {
        statement.bindLong(1, value.getGroup_id());
        statement.bindLong(2, value.getLastMonthRanking());
        statement.bindLong(3, value.getLastWeekRanking());
        // Match key for the ranking update; a missing group leaves the table unchanged.
        statement.bindLong(4, value.getGroup_id());
      }
    };
  }

  @Override
  public void insertScore(final GroupScoreBean groupScore) {
    // Room's check that rejects this blocking call while a suspending transaction is running on
    // this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfGroupScoreBean.insert(groupScore);
      // Reached only if the insert did not throw. Without it, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateThisMonthScore(final GroupThisMonthScoreBean... thisMonthScoreBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs one UPDATE per bean, in array order, inside this single transaction,
      // so either all of them apply or none do. An empty array issues no statement.
      __updateAdapterOfGroupThisMonthScoreBean.handleMultiple(thisMonthScoreBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateYesterdayScore(final GroupYesterdayScoreBean... yesterdayScoreBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the month update. Only the yesterdayTime column changes for
      // each bean.
      __updateAdapterOfGroupYesterdayScoreBean.handleMultiple(yesterdayScoreBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GroupScoreBean findByGroupId(final long groupId) {
    final String _sql = "SELECT * FROM GroupScoreBean WHERE group_id=?";
    // Borrows a query object from Room's pool, sized for one argument. The finally block below
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor without copying it first, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name before any row is read. If any of these columns is
      // missing, the lookup throws even when no row matches.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfYesterdayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "yesterdayTime");
      final int _cursorIndexOfYesterdayScore = CursorUtil.getColumnIndexOrThrow(_cursor, "yesterdayScore");
      final int _cursorIndexOfInRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "inRanking");
      final int _cursorIndexOfLastMonthRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMonthRanking");
      final int _cursorIndexOfLastWeekRanking = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWeekRanking");
      final GroupScoreBean _result;
      // Only the first matching row is mapped; any later rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new GroupScoreBean();
        final long _tmpGroup_id;
        _tmpGroup_id = _cursor.getLong(_cursorIndexOfGroupId);
        _result.setGroup_id(_tmpGroup_id);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final float _tmpScore;
        // Read as a float to match the bean's setter, while the insert binds it with bindDouble.
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final long _tmpYesterdayTime;
        _tmpYesterdayTime = _cursor.getLong(_cursorIndexOfYesterdayTime);
        _result.setYesterdayTime(_tmpYesterdayTime);
        final float _tmpYesterdayScore;
        _tmpYesterdayScore = _cursor.getFloat(_cursorIndexOfYesterdayScore);
        _result.setYesterdayScore(_tmpYesterdayScore);
        final boolean _tmpInRanking;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInRanking);
        // Any non-zero stored value maps to true, so the 1 written by the insert binding reads
        // back as true.
        _tmpInRanking = _tmp != 0;
        _result.setInRanking(_tmpInRanking);
        final int _tmpLastMonthRanking;
        _tmpLastMonthRanking = _cursor.getInt(_cursorIndexOfLastMonthRanking);
        _result.setLastMonthRanking(_tmpLastMonthRanking);
        final int _tmpLastWeekRanking;
        _tmpLastWeekRanking = _cursor.getInt(_cursorIndexOfLastWeekRanking);
        _result.setLastWeekRanking(_tmpLastWeekRanking);
      } else {
        // When no row exists for groupId, the caller gets null rather than an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including when a
      // column lookup throws.
      _cursor.close();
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
