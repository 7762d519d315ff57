/*
 * Dagger factory supplying an ObjectBox Box<ObMember>. get() takes the BoxStore from its provider
 * on every call and passes it with the module to the static provideMemberBox, so the factory
 * itself keeps no Box between calls.
 */
package di2;

import com.ellerio.quan.topic.entity.ObMember;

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
public final class MemberBoxFactory implements Factory<io.objectbox.Box<ObMember>> {
  private final ObjectBoxModule module;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * Both dependencies are stored as given; nothing is created until get() runs.
   */
  public MemberBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObMember> get() {
    // Each call asks the module again with the provider's current BoxStore.
    return provideMemberBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObMember> on the given BoxStore; a null module
   * result throws.
   */
  public static io.objectbox.Box<ObMember> provideMemberBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideMemberBox(boxStore));
  }
}
