/*
 * Dagger factory that obtains the ObBlockedUser box from ObjectBoxModule on the BoxStore supplied
 * by its provider.
 */
package di2;

import com.ellerio.quan.objectbox.entity.ObBlockedUser;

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
public final class BlockedUserBoxFactory implements Factory<io.objectbox.Box<ObBlockedUser>> {
  /**
   * Module whose provideBlockedUserBox creates the box; this class only forwards the call and
   * checks for null.
   */
  private final ObjectBoxModule module;

  /**
   * Queried on each get(), so every box made here is built on whatever store this provider hands
   * out at that moment.
   */
  private final Provider<BoxStore> boxStoreProvider;

  public BlockedUserBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObBlockedUser> get() {
    // Nothing is kept between calls: each call fetches the store and asks the module again, and a
    // single instance relies on the component's scoping.
    return provideBlockedUserBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObBlockedUser> on the given BoxStore; a null
   * module result throws.
   */
  public static io.objectbox.Box<ObBlockedUser> provideBlockedUserBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideBlockedUserBox(boxStore));
  }
}
