package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of EmptyDao (AppDatabase.emptyDao()); the interface declares no queries.
 */
public final class GroupInfoDaoImpl implements EmptyDao {
  private final RoomDatabase __db;

  public GroupInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
