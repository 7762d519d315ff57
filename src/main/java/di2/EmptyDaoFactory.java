/*
 * Dagger factory supplying EmptyDao from DatabaseModule on top of the provided AppDatabase.
 */
package di2;

import app.database.dao.EmptyDao;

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
public final class EmptyDaoFactory implements Factory<EmptyDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public EmptyDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public EmptyDao get() {
    // Fetches the database and calls the module anew each time; any reuse comes from the
    // component's scoping.
    return provideEmptyDao(module, appDatabaseProvider.get());
  }

  public static EmptyDao provideEmptyDao(DatabaseModule $this, AppDatabase appDatabase) {
    // Usable without an instance; throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides($this.provideEmptyDao(appDatabase));
  }
}
