package di2;

import com.ellerio.quan.objectbox.entity.ObSolutionRank;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionRankBoxFactory implements Factory<io.objectbox.a<ObSolutionRank>> {
  /**
   * Singleton-scoped binding for io.objectbox.a<ObSolutionRank> on the given BoxStore; a null
   * module result throws.
   */
  public static io.objectbox.a<ObSolutionRank> provideSolutionRankBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideSolutionRankBox(boxStore));
  }
}
