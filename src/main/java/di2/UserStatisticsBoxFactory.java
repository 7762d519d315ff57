/*
 * Dagger factory that gets the ObUserStatistics box from ObjectBoxModule, built on the BoxStore
 * its provider returns.
 */
package di2;

import com.ellerio.quan.objectbox.entity.ObUserStatistics;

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
public final class UserStatisticsBoxFactory implements Factory<io.objectbox.Box<ObUserStatistics>> {
  private final ObjectBoxModule module;

  /**
   * Called inside get() only, so the store is requested each time a box is asked for and never
   * during construction.
   */
  private final Provider<BoxStore> boxStoreProvider;

  public UserStatisticsBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObUserStatistics> get() {
    // Keeps no instance between calls; without the component caching this factory, every call
    // would ask the module for a box again.
    return provideUserStatisticsBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObUserStatistics>; needs the BoxStore binding, and
   * a null module result throws.
   */
  public static io.objectbox.Box<ObUserStatistics> provideUserStatisticsBox(ObjectBoxModule $this,
      BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideUserStatisticsBox(boxStore));
  }
}
