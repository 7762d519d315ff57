/*
 * Dagger factory that requests the ObRecordTopic box from ObjectBoxModule on the BoxStore its
 * provider returns.
 */
package di2;

import com.ellerio.quan.objectbox.entity.ObRecordTopic;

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
public final class RecordTopicBoxFactory implements Factory<io.objectbox.Box<ObRecordTopic>> {
  private final ObjectBoxModule module;

  /**
   * Looked up on each get() rather than at construction, so the store is requested only when a box
   * is.
   */
  private final Provider<BoxStore> boxStoreProvider;

  public RecordTopicBoxFactory(ObjectBoxModule module, Provider<BoxStore> boxStoreProvider) {
    this.module = module;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public io.objectbox.Box<ObRecordTopic> get() {
    // Produces whatever the module returns at this moment; this class holds no instance, so one
    // shared box depends on the component caching this factory.
    return provideRecordTopicBox(module, boxStoreProvider.get());
  }

  /**
   * Singleton-scoped binding for io.objectbox.Box<ObRecordTopic>; the module's result must not be
   * null or this throws.
   */
  public static io.objectbox.Box<ObRecordTopic> provideRecordTopicBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideRecordTopicBox(boxStore));
  }
}
