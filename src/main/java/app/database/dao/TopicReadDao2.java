/*
 * Keeps the last-read time per topic. insertTopicRead writes or replaces a row, and
 * observeByTopicId exposes a Flow that re-reads that topic's row after each change to the table.
 * lastReadTime passes through Converters as a nullable long in both directions. The flow's query
 * is bound once and is released only when its Callable is finalized.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellerio.quan.database.model.TopicReadPO;
import com.ellerio.quan.topic.database.Converters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access layer for the TopicReadPO table (AppDatabase.topicReadDao()).
 */
public final class TopicReadDao2 implements TopicReadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopicReadPO> __insertAdapterOfTopicReadPO;

  private final Converters __converters = new Converters();

  public TopicReadDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTopicReadPO = new EntityInsertionAdapter<TopicReadPO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a repeated write with the same key overwrite the stored read time
        // instead of failing.
        return "INSERT OR REPLACE INTO `TopicReadPO` (`topicId`,`groupId`,`lastReadTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopicReadPO value) {
        statement.bindLong(1, value.getTopicId());
        statement.bindLong(2, value.getGroupId());
        final Long _tmp = __converters.dateToTimestamp(value.getLastReadTime());
        // A null converter result is stored as SQL NULL, because bindLong only takes a primitive.
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
  }

  @Override
  public void insertTopicRead(final TopicReadPO topicReadPO) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfTopicReadPO.insert(topicReadPO);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<TopicReadPO> observeByTopicId(final long topicId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from TopicReadPO where topicId = ?", 1);
    _statement.bindLong(1, topicId);
    // Re-runs after each invalidation of TopicReadPO, including writes made by insertTopicRead, so
    // observers get the new time without polling.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"TopicReadPO"}, new Callable<TopicReadPO>() {
      @Override
      public TopicReadPO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
          // A topic with no row makes the flow emit null. If several rows match, only the first is
          // used.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // A NULL lastReadTime stays null instead of becoming 0.
          final Long _tmp = _cursor.isNull(_cursorIndexOfLastReadTime) ? null : _cursor.getLong(_cursorIndexOfLastReadTime);
          return new TopicReadPO(_cursor.getLong(_cursorIndexOfTopicId), _cursor.getLong(_cursorIndexOfGroupId),
              __converters.fromTimestamp(_tmp));
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every emission reuses the query, so it is returned to the pool only when the Callable is
        // collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
