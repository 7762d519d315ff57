/*
 * Dagger factory producing PreviewTopicDao from DatabaseModule and the provided AppDatabase.
 */
package di2;

import app.database.dao.PreviewTopicDao;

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
public final class PreviewTopicDaoFactory implements Factory<PreviewTopicDao> {
  private final DatabaseModule module;

  /**
   * Consulted lazily on each get(), so the database is not requested when the factory is
   * constructed.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  public PreviewTopicDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PreviewTopicDao get() {
    // Repeats the module call every time; reuse depends on the component's singleton wrapping.
    return providePreviewTopicDao(module, appDatabaseProvider.get());
  }

  public static PreviewTopicDao providePreviewTopicDao(DatabaseModule $this, AppDatabase appDatabase) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides($this.providePreviewTopicDao(appDatabase));
  }
}
