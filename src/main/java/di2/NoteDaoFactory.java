/*
 * Dagger factory yielding NoteDao, obtained from DatabaseModule with the AppDatabase its provider
 * supplies.
 */
package di2;

import app.database.dao.NoteDao;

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
public final class NoteDaoFactory implements Factory<NoteDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public NoteDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NoteDao get() {
    // Earlier results are not kept; the component is responsible for handing out one instance
    // under the singleton scope.
    return provideNoteDao(module, appDatabaseProvider.get());
  }

  public static NoteDao provideNoteDao(DatabaseModule $this, AppDatabase appDatabase) {
    // Static entry point used without constructing the factory; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides($this.provideNoteDao(appDatabase));
  }
}
