/*
 * Dagger factory that obtains the BoxStore from ObjectBoxModule; the box factories in this package
 * take their store through a provider of this type.
 */
package di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BoxStoreFactory implements Factory<BoxStore> {
  private final ObjectBoxModule module;

  public BoxStoreFactory(ObjectBoxModule module) {
    this.module = module;
  }

  @Override
  public BoxStore get() {
    // Each call reaches the module again; sharing one store depends on the component applying the
    // singleton scope.
    return provideBoxStore(module);
  }

  public static BoxStore provideBoxStore(ObjectBoxModule $this) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides($this.provideBoxStore());
  }
}
