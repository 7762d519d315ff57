package di2;

import com.ellerio.quan.topic.entity.ObCheckin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CheckinBoxFactory implements Factory<io.objectbox.a<ObCheckin>> {
  /**
   * Singleton-scoped binding for io.objectbox.a<ObCheckin> on the given BoxStore; a null module
   * result throws.
   */
  public static io.objectbox.a<ObCheckin> provideCheckinBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideCheckinBox(boxStore));
  }
}
