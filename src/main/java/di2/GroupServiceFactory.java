/*
 * Dagger factory that has RetrofitModule create GroupService from the Retrofit instance its
 * provider supplies.
 */
package di2;

import com.ellerio.quan.network.retrofit.service.GroupService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * The empty scope marks an unscoped binding, so nothing requires the service to be reused between
 * injections.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupServiceFactory implements Factory<GroupService> {
  private final RetrofitModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GroupServiceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupService get() {
    // Both the Retrofit instance and the service are requested again on every call.
    return provideGroupService(module, retrofitProvider.get());
  }

  public static GroupService provideGroupService(RetrofitModule $this, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides($this.provideGroupService(retrofit));
  }
}
