/*
 * Dagger factory that asks DatabaseModule for the AppDatabase and has no dependencies of its own.
 */
package di2;

import com.ellerio.quan.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  public AppDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    // Calls the module on every get(); the singleton scope recorded above is kept by the
    // component, not here.
    return provideAppDatabase(module);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule $this) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides($this.provideAppDatabase());
  }
}
