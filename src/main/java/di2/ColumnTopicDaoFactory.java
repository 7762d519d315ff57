/*
 * Dagger factory supplying ColumnTopicDao by passing the AppDatabase from its provider to
 * DatabaseModule.
 */
package di2;

import app.database.dao.ColumnTopicDao;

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
public final class ColumnTopicDaoFactory implements Factory<ColumnTopicDao> {
  private final DatabaseModule module;

  /**
   * Read on every get(); whether the same database comes back each time is up to that provider.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public ColumnTopicDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ColumnTopicDao get() {
    // Nothing is kept between calls; the singleton scope recorded above is enforced by the
    // component that wraps this factory.
    return provideColumnTopicDao(module, appDatabaseProvider.get());
  }

  public static ColumnTopicDao provideColumnTopicDao(DatabaseModule $this, AppDatabase appDatabase) {
    // A null DAO from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides($this.provideColumnTopicDao(appDatabase));
  }
}
