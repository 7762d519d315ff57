/*
 * Dagger factory that supplies a TopicEditorService. get takes a Retrofit instance from its
 * provider and passes it to the module's provideTopicEditorService, with no caching of its own.
 */
package app.checkin2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RetrofitServiceFactory implements Factory<TopicEditorService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TopicEditorService get() {
    return provideRetrofitService(module, retrofitProvider.get());
  }

  public static TopicEditorService provideRetrofitService(NetworkModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException if the module returns null, so a missing service surfaces
    // where it is provided rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicEditorService(retrofit));
  }
}
