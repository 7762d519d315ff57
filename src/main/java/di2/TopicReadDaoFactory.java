/*
 * Dagger factory for TopicReadDao, created by DatabaseModule from the AppDatabase its provider
 * returns.
 */
package di2;

import app.database.dao.TopicReadDao;

import com.ellerio.quan.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TopicReadDaoFactory implements Factory<TopicReadDao> {
  private final DatabaseModule module;

  /**
   * Resolved at get() time, so constructing this factory requests no database.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public TopicReadDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TopicReadDao get() {
    // Each call produces whatever the module returns now; this class keeps no instance between
    // calls.
    return provideTopicReadDao(module, appDatabaseProvider.get());
  }

  public static TopicReadDao provideTopicReadDao(DatabaseModule $this, AppDatabase appDatabase) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides($this.provideTopicReadDao(appDatabase));
  }
}
