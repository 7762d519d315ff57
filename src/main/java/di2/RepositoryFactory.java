/*
 * Dagger factory for TagRequestHandler, taken from NetworkModule.provideApiRequest with no other
 * dependencies.
 */
package di2;

import app.image.TagRequestHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryFactory implements Factory<TagRequestHandler> {
  private final NetworkModule module;

  public RepositoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public TagRequestHandler get() {
    // No scope is recorded and nothing is cached, so every get() reaches the module again.
    return provideRepository(module);
  }

  public static TagRequestHandler provideRepository(NetworkModule $this) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides($this.provideApiRequest());
  }
}
