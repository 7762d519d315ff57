package di2;

import com.ellerio.quan.objectbox.entity.OjMenu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MenuBoxFactory implements Factory<io.objectbox.a<OjMenu>> {
  /**
   * Builds the io.objectbox.a<OjMenu> binding from the shared BoxStore; a null module result
   * throws instead of being injected.
   */
  public static io.objectbox.a<OjMenu> provideMenuBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideMenuBox(boxStore));
  }
}
