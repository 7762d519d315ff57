package di2;

import com.ellerio.quan.objectbox.entity.ObRecordTopic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RecordTopicBoxFactory implements Factory<io.objectbox.a<ObRecordTopic>> {
  /**
   * Singleton-scoped binding for io.objectbox.a<ObRecordTopic>; the module's result must not be
   * null or this throws.
   */
  public static io.objectbox.a<ObRecordTopic> provideRecordTopicBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideRecordTopicBox(boxStore));
  }
}
