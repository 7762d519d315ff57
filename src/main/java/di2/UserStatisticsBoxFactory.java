package di2;

import com.ellerio.quan.objectbox.entity.ObUserStatistics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserStatisticsBoxFactory implements Factory<io.objectbox.a<ObUserStatistics>> {
  /**
   * Singleton-scoped binding for io.objectbox.a<ObUserStatistics>; needs the BoxStore binding, and
   * a null module result throws.
   */
  public static io.objectbox.a<ObUserStatistics> provideUserStatisticsBox(ObjectBoxModule $this,
      BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideUserStatisticsBox(boxStore));
  }
}
