package di2;

import app.database.dao.NoteDao;

import com.ellerio.quan.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NoteDaoFactory implements Factory<NoteDao> {
  /**
   * Singleton-scoped DAO from AppDatabase; a null module result throws here.
   */
  public static NoteDao provideNoteDao(DatabaseModule $this, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides($this.provideNoteDao(appDatabase));
  }
}
