/*
 * Dagger factory that turns the provided AppDatabase into a GroupColumnDao through DatabaseModule.
 */
package di2;

import app.database.dao.GroupColumnDao;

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
public final class GroupColumnDaoFactory implements Factory<GroupColumnDao> {
  /**
   * Module whose provideGroupColumnDao does the actual work; this factory adds only the null
   * check.
   */
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public GroupColumnDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public GroupColumnDao get() {
    // Each call goes back to the database provider and the module; this class stores no result.
    return provideGroupColumnDao(module, appDatabaseProvider.get());
  }

  public static GroupColumnDao provideGroupColumnDao(DatabaseModule $this, AppDatabase appDatabase) {
    // Throws NullPointerException if the module gives null.
    return Preconditions.checkNotNullFromProvides($this.provideGroupColumnDao(appDatabase));
  }
}
