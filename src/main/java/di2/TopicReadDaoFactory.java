package di2;

import app.database.dao.TopicReadDao;

import com.ellerio.quan.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TopicReadDaoFactory implements Factory<TopicReadDao> {
  /**
   * Singleton-scoped DAO taken from the shared AppDatabase; a null module result throws here.
   */
  public static TopicReadDao provideTopicReadDao(DatabaseModule $this, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides($this.provideTopicReadDao(appDatabase));
  }
}
