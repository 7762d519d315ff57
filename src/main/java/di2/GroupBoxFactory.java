/*
 * Dagger factory supplying an ObjectBox Box<ObGroup>. get() takes the BoxStore from its provider
 * on every call and passes it with the module to the static provideGroupBox, so the factory itself
 * keeps no Box between calls.
 */
package di2;

import com.ellerio.quan.topic.entity.ObGroup;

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
public final class GroupBoxFactory implements Factory<io.objectbox.Box<ObGroup>> {
  private final ObjectBoxModule module;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * Both dependencies are stored as given; nothing is created until get() runs.
   */
  public GroupBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObGroup> get() {
    // Each call asks the module again with the provider's current BoxStore.
    return provideGroupBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObGroup> on the given BoxStore; a null module
   * result throws.
   */
  public static io.objectbox.Box<ObGroup> provideGroupBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideGroupBox(boxStore));
  }
}
