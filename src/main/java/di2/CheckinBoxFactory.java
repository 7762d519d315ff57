/*
 * Dagger factory that asks ObjectBoxModule for the ObCheckin box, built on the BoxStore from its
 * provider.
 */
package di2;

import com.ellerio.quan.topic.entity.ObCheckin;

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
public final class CheckinBoxFactory implements Factory<io.objectbox.Box<ObCheckin>> {
  /**
   * Module whose provideCheckinBox does the real work; this class adds only the null check.
   */
  private final ObjectBoxModule module;

  /**
   * Read on every get(), not in the constructor, so creating the factory doesn't request a store.
   */
  private final Provider<BoxStore> boxStoreProvider;

  public CheckinBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObCheckin> get() {
    // No result is remembered between calls; single-instance behaviour relies on the component
    // wrapping this factory under the singleton scope.
    return provideCheckinBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObCheckin> on the given BoxStore; a null module
   * result throws.
   */
  public static io.objectbox.Box<ObCheckin> provideCheckinBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideCheckinBox(boxStore));
  }
}
