package di2;

import com.ellerio.quan.objectbox.entity.ObBlockedUser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BlockedUserBoxFactory implements Factory<io.objectbox.a<ObBlockedUser>> {
  /**
   * Singleton-scoped binding for io.objectbox.a<ObBlockedUser> on the given BoxStore; a null
   * module result throws.
   */
  public static io.objectbox.a<ObBlockedUser> provideBlockedUserBox(ObjectBoxModule $this, BoxStore boxStore) {
    return Preconditions.checkNotNullFromProvides($this.provideBlockedUserBox(boxStore));
  }
}
