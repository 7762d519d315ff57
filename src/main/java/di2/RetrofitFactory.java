/*
 * Dagger factory that obtains Retrofit from RetrofitModule; the service factories here take it
 * through a Provider of Retrofit.
 */
package di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  public RetrofitFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // Unscoped: every call reaches the module, and this factory does nothing to share one Retrofit
    // instance.
    return provideRetrofit(module);
  }

  public static Retrofit provideRetrofit(RetrofitModule $this) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides($this.provideRetrofit());
  }
}
