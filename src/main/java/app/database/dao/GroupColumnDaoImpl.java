/*
 * Stores a group's columns, the topics attached to columns, one summary per group, and snapshots
 * of every column's counts taken at check times. From these it derives how many columns gained
 * attachments, and how many topics are new, since the group's newest snapshot. Inserts replace
 * conflicting rows through insertInTransaction, and both deletes go through deleteById. Every read
 * is a Flow built by observe from a bound query, the tables it watches and a Reader that maps the
 * cursor. Times pass through Converters via bindTime and readTime.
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

import com.ellerio.quan.database.model.CheckColumnSnapPO;
import com.ellerio.quan.database.model.GroupColumnPO;
import com.ellerio.quan.database.model.GroupColumnSummaryPO;
import com.ellerio.quan.database.model.TopicAttachColumnPO;
import com.ellerio.quan.topic.database.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Room access layer for the column tables GroupColumnPO, GroupColumnSummaryPO, TopicAttachColumnPO
 * and CheckColumnSnapPO (AppDatabase.groupColumnDao()). Each observe method re-queries when its
 * tables change.
 */
public final class GroupColumnDaoImpl implements GroupColumnDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupColumnPO> __insertAdapterOfGroupColumnPO;

  private final EntityInsertionAdapter<CheckColumnSnapPO> __insertAdapterOfCheckColumnSnapPO;

  private final EntityInsertionAdapter<GroupColumnSummaryPO> __insertAdapterOfGroupColumnSummaryPO;

  private final EntityInsertionAdapter<TopicAttachColumnPO> __insertAdapterOfTopicAttachColumnPO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTopicAttachByTopicId;

  /**
   * One converter instance serves every time column, through bindTime for writes and readTime for
   * reads.
   */
  private final Converters __converters = new Converters();

  public GroupColumnDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGroupColumnPO = new EntityInsertionAdapter<GroupColumnPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GroupColumnPO` (`id`,`name`,`coverUrl`,`topicsCount`,`createTime`,`lastTopicAttachTime`,`groupId`,`customIndex`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GroupColumnPO value) {
        statement.bindLong(1, value.getId());
        // name and coverUrl go to bindString with no null branch, so each column must have both
        // set. Only times and the summary title have a NULL path.
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getCoverUrl());
        statement.bindLong(4, value.getTopicsCount());
        bindTime(statement, 5, value.getCreateTime());
        bindTime(statement, 6, value.getLastTopicAttachTime());
        statement.bindLong(7, value.getGroupId());
        statement.bindLong(8, value.getCustomIndex());
      }
    };
    // A snapshot is the set of CheckColumnSnapPO rows that share one groupId and one checkTime,
    // one row per column. The queries below select rows on exactly that pair.
    this.__insertAdapterOfCheckColumnSnapPO = new EntityInsertionAdapter<CheckColumnSnapPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CheckColumnSnapPO` (`groupId`,`checkTime`,`columnId`,`topicCount`,`lastTopicAttachTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CheckColumnSnapPO value) {
        statement.bindLong(1, value.getGroupId());
        bindTime(statement, 2, value.getCheckTime());
        statement.bindLong(3, value.getColumnId());
        statement.bindLong(4, value.getTopicCount());
        bindTime(statement, 5, value.getLastTopicAttachTime());
      }
    };
    this.__insertAdapterOfGroupColumnSummaryPO = new EntityInsertionAdapter<GroupColumnSummaryPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GroupColumnSummaryPO` (`groupId`,`title`,`hasColumns`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GroupColumnSummaryPO value) {
        statement.bindLong(1, value.getGroupId());
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        // hasColumns is stored as 1 or 0, and observeSummary reads any non-zero value back as
        // true.
        statement.bindLong(3, value.getHasColumns() ? 1 : 0);
      }
    };
    this.__insertAdapterOfTopicAttachColumnPO = new EntityInsertionAdapter<TopicAttachColumnPO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TopicAttachColumnPO` (`columnId`,`topicId`,`groupId`,`columnTopicsCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopicAttachColumnPO value) {
        statement.bindLong(1, value.getColumnId());
        statement.bindLong(2, value.getTopicId());
        statement.bindLong(3, value.getGroupId());
        statement.bindLong(4, value.getColumnTopicsCount());
      }
    };
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from GroupColumnPO where groupId = ?";
      }
    };
    this.__preparedStmtOfDeleteTopicAttachByTopicId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from TopicAttachColumnPO where topicId = ?";
      }
    };
  }

  /**
   * When the converter yields null, the column gets SQL NULL rather than 0. A NULL
   * lastTopicAttachTime therefore never counts as newer in observeUnreadCount.
   */
  private void bindTime(SupportSQLiteStatement statement, int index, DateTime value) {
    final Long _tmp = __converters.dateToTimestamp(value);
    if (_tmp == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, _tmp);
    }
  }

  private DateTime readTime(Cursor cursor, int index) {
    // NULL is passed to the converter as null. Reading it with getLong would have produced 0.
    return __converters.fromTimestamp(cursor.isNull(index) ? null : cursor.getLong(index));
  }

  /**
   * The whole array is inserted in one transaction. If any row fails, setTransactionSuccessful is
   * never reached and every row is rolled back.
   */
  private <T> void insertInTransaction(EntityInsertionAdapter<T> adapter, T[] items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      adapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works only for statements with a single parameter, which is bound to position 1. The statement
   * is released in the outer finally even if the delete throws.
   */
  private void deleteById(SharedSQLiteStatement statement, long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  /** Reads a query result on each change of the given tables; the query is released with the callable. */
  private interface Reader<T> {
    /**
     * Receives an unread cursor and must move it itself. observe closes the cursor afterwards.
     */
    T read(Cursor cursor);
  }

  /**
   * The bound query is reused by every re-run of the callable, so it is released only when the
   * callable is finalized. The false argument keeps each read outside a transaction.
   */
  private <T> Flow<T> observe(final RoomSQLiteQuery _statement, String[] tables, final Reader<T> reader) {
    return CoroutinesRoom.createFlow(__db, false, tables, new Callable<T>() {
      @Override
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return reader.read(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds one long to the query's only parameter. observeTopicAttachColumns uses it for a topic
   * id.
   */
  private static RoomSQLiteQuery byGroupId(String sql, long groupId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindLong(1, groupId);
    return _statement;
  }

  /**
   * Returns the first column of the first row. An empty result or SQL NULL gives 0. For example, a
   * group with no GroupColumnPO rows makes sum(topicsCount) NULL, and that is reported as 0.
   */
  private static Integer firstInt(Cursor cursor) {
    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
  }

  @Override
  public Flow<GroupColumnSummaryPO> observeSummary(final long groupId) {
    return observe(byGroupId("select * from GroupColumnSummaryPO where groupId = ?", groupId),
        new String[]{"GroupColumnSummaryPO"}, cursor -> {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          final int _cursorIndexOfHasColumns = CursorUtil.getColumnIndexOrThrow(cursor, "hasColumns");
          // A group with no summary row emits null.
          if (!cursor.moveToFirst()) {
            return null;
          }
          return new GroupColumnSummaryPO(cursor.getLong(_cursorIndexOfGroupId),
              cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle),
              cursor.getInt(_cursorIndexOfHasColumns) != 0);
        });
  }

  @Override
  public void insertColumns(final GroupColumnPO... groupColumns) {
    insertInTransaction(__insertAdapterOfGroupColumnPO, groupColumns);
  }

  @Override
  public void deleteByGroupId(final long groupId) {
    deleteById(__preparedStmtOfDeleteByGroupId, groupId);
  }

  @Override
  public Flow<List<TopicAttachColumnPO>> observeTopicAttachColumns(final long topicId) {
    return observe(byGroupId("select * from TopicAttachColumnPO where topicId = ?", topicId),
        new String[]{"TopicAttachColumnPO"}, cursor -> {
          final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(cursor, "columnId");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topicId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
          final int _cursorIndexOfColumnTopicsCount = CursorUtil.getColumnIndexOrThrow(cursor, "columnTopicsCount");
          final List<TopicAttachColumnPO> _result = new ArrayList<TopicAttachColumnPO>(cursor.getCount());
          while (cursor.moveToNext()) {
            _result.add(new TopicAttachColumnPO(cursor.getLong(_cursorIndexOfColumnId), cursor.getLong(_cursorIndexOfTopicId),
                cursor.getLong(_cursorIndexOfGroupId), cursor.getInt(_cursorIndexOfColumnTopicsCount)));
          }
          return _result;
        });
  }

  @Override
  public Flow<List<GroupColumnPO>> observeColumns(final long groupId) {
    // Columns come back ordered by customIndex, ascending.
    return observe(byGroupId("select * from GroupColumnPO where groupId = ? order by customIndex asc", groupId),
        new String[]{"GroupColumnPO"}, cursor -> {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
          final int _cursorIndexOfTopicsCount = CursorUtil.getColumnIndexOrThrow(cursor, "topicsCount");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
          final int _cursorIndexOfLastTopicAttachTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastTopicAttachTime");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
          final int _cursorIndexOfCustomIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customIndex");
          final List<GroupColumnPO> _result = new ArrayList<GroupColumnPO>(cursor.getCount());
          while (cursor.moveToNext()) {
            _result.add(new GroupColumnPO(cursor.getLong(_cursorIndexOfId), cursor.getString(_cursorIndexOfName),
                cursor.getString(_cursorIndexOfCoverUrl), cursor.getLong(_cursorIndexOfTopicsCount),
                readTime(cursor, _cursorIndexOfCreateTime), readTime(cursor, _cursorIndexOfLastTopicAttachTime),
                cursor.getLong(_cursorIndexOfGroupId), cursor.getInt(_cursorIndexOfCustomIndex)));
          }
          return _result;
        });
  }

  @Override
  public Flow<List<CheckColumnSnapPO>> observeSnapshotBefore(final long groupId, final DateTime beforeTime) {
    // The inner select finds the group's latest checkTime at or before beforeTime, and the outer
    // select returns every row of that snapshot. With snapshots at 100 and 200 and beforeTime 150,
    // the rows at 100 are returned. With beforeTime 50, the list is empty. groupId appears in both
    // selects, so it is bound twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from CheckColumnSnapPO where groupId = ? and checkTime = (select checkTime from CheckColumnSnapPO where groupId = ? and checkTime <= ? order by checkTime desc limit 1)", 3);
    _statement.bindLong(1, groupId);
    _statement.bindLong(2, groupId);
    // If the converter yields null, NULL is bound. checkTime <= NULL matches no row, so the Flow
    // emits an empty list.
    final Long _tmp = __converters.dateToTimestamp(beforeTime);
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp);
    }
    return observe(_statement, new String[]{"CheckColumnSnapPO"}, cursor -> {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
      final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(cursor, "checkTime");
      final int _cursorIndexOfColumnId = CursorUtil.getColumnIndexOrThrow(cursor, "columnId");
      final int _cursorIndexOfTopicCount = CursorUtil.getColumnIndexOrThrow(cursor, "topicCount");
      final int _cursorIndexOfLastTopicAttachTime = CursorUtil.getColumnIndexOrThrow(cursor, "lastTopicAttachTime");
      final List<CheckColumnSnapPO> _result = new ArrayList<CheckColumnSnapPO>(cursor.getCount());
      while (cursor.moveToNext()) {
        _result.add(new CheckColumnSnapPO(cursor.getLong(_cursorIndexOfGroupId), readTime(cursor, _cursorIndexOfCheckTime),
            cursor.getLong(_cursorIndexOfColumnId), cursor.getLong(_cursorIndexOfTopicCount),
            readTime(cursor, _cursorIndexOfLastTopicAttachTime)));
      }
      return _result;
    });
  }

  @Override
  public void insertCheckSnaps(final CheckColumnSnapPO... pos) {
    // Each snapshot row replaces any existing row that conflicts on the table's key.
    insertInTransaction(__insertAdapterOfCheckColumnSnapPO, pos);
  }

  @Override
  public Flow<Integer> observeColumnCount(final long groupId) {
    // count(*) always returns one row, so a group without columns emits 0.
    return observe(byGroupId("select count(*) from GroupColumnPO where groupId = ?", groupId),
        new String[]{"GroupColumnPO"}, GroupColumnDaoImpl::firstInt);
  }

  @Override
  public void insertSummary(final GroupColumnSummaryPO groupColumnSummaryPO) {
    // The single summary is wrapped in an array so that it can reuse the batched transaction
    // helper.
    insertInTransaction(__insertAdapterOfGroupColumnSummaryPO, new GroupColumnSummaryPO[]{groupColumnSummaryPO});
  }

  @Override
  public void deleteTopicAttachByTopicId(final long topicId) {
    // Removes every attachment of the topic, across all columns.
    deleteById(__preparedStmtOfDeleteTopicAttachByTopicId, topicId);
  }

  @Override
  public void insertTopicAttachColumns(final TopicAttachColumnPO... pos) {
    insertInTransaction(__insertAdapterOfTopicAttachColumnPO, pos);
  }

  @Override
  public Flow<Integer> observeTopicsCount(final long groupId) {
    // sum(topicsCount) is NULL when the group has no columns, and firstInt turns that into 0.
    return observe(byGroupId("select sum(topicsCount) from GroupColumnPO where groupId = ?", groupId),
        new String[]{"GroupColumnPO"}, GroupColumnDaoImpl::firstInt);
  }

  @Override
  public Flow<Integer> observeUnreadCount(final long groupId) {
    // Counts the columns whose lastTopicAttachTime is later than the same column's value in the
    // group's newest snapshot. A column missing from that snapshot is compared against 0. For
    // example, attached at 500 against a snapshot value of 300 is counted, and 500 against 500 is
    // not. Both tables are watched, so a new snapshot makes the Flow emit again.
    return observe(byGroupIdEach("select count(*) from GroupColumnPO c where c.groupId = ? and c.lastTopicAttachTime > coalesce((select s.lastTopicAttachTime from CheckColumnSnapPO s where s.groupId = ? and s.columnId = c.id and s.checkTime = (select max(checkTime) from CheckColumnSnapPO where groupId = ?)), 0)", groupId, 3),
        new String[]{"GroupColumnPO", "CheckColumnSnapPO"}, GroupColumnDaoImpl::firstInt);
  }

  @Override
  public Flow<Integer> observeNewCount(final long groupId) {
    // For each column, its topicsCount minus its count in the newest snapshot (0 if absent) is
    // floored at 0 by the two-argument max, then summed. For example, counts 10 and 4 against
    // snapshot counts 7 and 6 give 3 + 0 = 3.
    return observe(byGroupIdEach("select sum(max(c.topicsCount - coalesce((select s.topicCount from CheckColumnSnapPO s where s.groupId = ? and s.columnId = c.id and s.checkTime = (select max(checkTime) from CheckColumnSnapPO where groupId = ?)), 0), 0)) from GroupColumnPO c where c.groupId = ?", groupId, 3),
        new String[]{"GroupColumnPO", "CheckColumnSnapPO"}, GroupColumnDaoImpl::firstInt);
  }

  /** Binds groupId to each of the query's count placeholders. */
  private static RoomSQLiteQuery byGroupIdEach(String sql, long groupId, int count) {
    // count must equal the number of placeholders in sql. Both callers pass 3, and every
    // placeholder takes the same groupId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, count);
    for (int i = 1; i <= count; i++) {
      _statement.bindLong(i, groupId);
    }
    return _statement;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
