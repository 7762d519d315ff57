/*
 * Dagger factory supplying an ObjectBox Box<ObGroupInfo>. get() pulls the BoxStore from its
 * provider on each call and hands it, along with the module, to the static provideGroupInfoBox;
 * the factory holds no Box of its own.
 */
package di2;

import com.ellerio.quan.objectbox.entity.ObGroupInfo;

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
public final class GroupInfoBoxFactory implements Factory<io.objectbox.Box<ObGroupInfo>> {
  private final ObjectBoxModule module;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * Only stores the module and provider; no lookup happens until get().
   */
  public GroupInfoBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObGroupInfo> get() {
    // The module is asked anew on every call, using the BoxStore the provider returns at that
    // moment.
    return provideGroupInfoBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObGroupInfo> on the given BoxStore; a null module
   * result throws.
   */
  public static io.objectbox.Box<ObGroupInfo> provideGroupInfoBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideGroupInfoBox(boxStore));
  }
}
