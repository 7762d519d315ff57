/*
 * Dagger factory supplying an ObjectBox Box<ObLatestCheckGroupDigestFragment>. get() fetches the
 * BoxStore from its provider on each call and passes it, with the stored module, to the static
 * provideLatestCheckGroupDigestBox, so the factory keeps no Box between calls and any reuse
 * depends on how the module builds it.
 */
package di2;

import com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment;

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
public final class LatestCheckGroupDigestBoxFactory implements Factory<io.objectbox.Box<ObLatestCheckGroupDigestFragment>> {
  private final ObjectBoxModule module;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * Stores the module and provider as given; no BoxStore is requested until get() runs.
   */
  public LatestCheckGroupDigestBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObLatestCheckGroupDigestFragment> get() {
    // Each call reaches the module again with the BoxStore currently returned by the provider.
    return provideLatestCheckGroupDigestBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObLatestCheckGroupDigestFragment> on the given BoxStore; a null module
   * result throws.
   */
  public static io.objectbox.Box<ObLatestCheckGroupDigestFragment> provideLatestCheckGroupDigestBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideLatestCheckGroupDigestBox(boxStore));
  }
}
