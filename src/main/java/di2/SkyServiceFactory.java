/*
 * Dagger factory producing SkyService from RetrofitModule and the Retrofit its provider hands
 * over.
 */
package di2;

import com.ellerio.quan.network.retrofit.service.SkyService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SkyServiceFactory implements Factory<SkyService> {
  private final RetrofitModule module;

  /**
   * Fetched lazily, so Retrofit is not requested until a SkyService is.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SkyServiceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SkyService get() {
    // No caching and no scope: each call repeats both requests.
    return provideSkyService(module, retrofitProvider.get());
  }

  public static SkyService provideSkyService(RetrofitModule $this, Retrofit retrofit) {
    // Static form; a null module result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides($this.provideSkyService(retrofit));
  }
}
