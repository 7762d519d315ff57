/*
 * Dagger factory that supplies a CheckinService. get pulls a Retrofit instance from its provider
 * and hands it to the module's provideCheckinService, with no caching of its own, so each call
 * asks the module again.
 */
package app.checkin2;

import com.ellerio.quan.network.retrofit.service.CheckinService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CheckinServiceFactory implements Factory<CheckinService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckinServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckinService get() {
    return provideCheckinService(module, retrofitProvider.get());
  }

  public static CheckinService provideCheckinService(NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null service fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckinService(retrofit));
  }
}
