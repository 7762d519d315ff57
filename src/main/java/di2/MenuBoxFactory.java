/*
 * Dagger factory that gets the OjMenu box from ObjectBoxModule, using the BoxStore its provider
 * returns.
 */
package di2;

import com.ellerio.quan.objectbox.entity.OjMenu;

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
public final class MenuBoxFactory implements Factory<io.objectbox.Box<OjMenu>> {
  private final ObjectBoxModule module;

  /**
   * Consulted only inside get(), so building this factory requests no store.
   */
  private final Provider<BoxStore> boxStoreProvider;

  public MenuBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<OjMenu> get() {
    // Each call repeats the store lookup and the module call; keeping one box is the component's
    // job under the recorded singleton scope.
    return provideMenuBox(module, boxStoreProvider.get());
  }

  /**
   * Builds the io.objectbox.Box<OjMenu> binding from the shared BoxStore; a null module result
   * throws instead of being injected.
   */
  public static io.objectbox.Box<OjMenu> provideMenuBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideMenuBox(boxStore));
  }
}
