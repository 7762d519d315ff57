/*
 * Dagger factory that gets the AliasDao binding from DatabaseModule, using the AppDatabase
 * supplied by its provider.
 */
package di2;

import app.database.dao.AliasDao;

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
public final class AliasDaoFactory implements Factory<AliasDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AliasDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AliasDao get() {
    return provideAliasDao(module, appDatabaseProvider.get());
  }

  /**
   * Static, so a component can call it without a factory instance; a null from the module throws
   * NullPointerException.
   */
  public static AliasDao provideAliasDao(DatabaseModule $this, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides($this.provideAliasDao(appDatabase));
  }
}
