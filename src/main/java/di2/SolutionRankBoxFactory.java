/*
 * Dagger factory that asks ObjectBoxModule for the ObSolutionRank box on the BoxStore supplied by
 * its provider.
 */
package di2;

import com.ellerio.quan.objectbox.entity.ObSolutionRank;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionRankBoxFactory implements Factory<io.objectbox.Box<ObSolutionRank>> {
  private final ObjectBoxModule module;

  /**
   * Resolved at get() time, so the factory can be constructed before any store is requested.
   */
  private final Provider<BoxStore> boxStoreProvider;

  public SolutionRankBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObSolutionRank> get() {
    // Each call goes through the store provider and the module again; nothing is stored here, so
    // the component must cache the result for the singleton scope to hold.
    return provideSolutionRankBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObSolutionRank> on the given BoxStore; a null
   * module result throws.
   */
  public static io.objectbox.Box<ObSolutionRank> provideSolutionRankBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideSolutionRankBox(boxStore));
  }
}
