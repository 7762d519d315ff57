/*
 * Dagger factory that builds NoteService through RetrofitModule, using the provided Retrofit.
 */
package di2;

import com.ellerio.quan.network.retrofit.service.NoteService;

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
public final class NoteServiceFactory implements Factory<NoteService> {
  private final RetrofitModule module;

  /**
   * Supplies the Retrofit instance the service is created from; it is queried on each get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public NoteServiceFactory(RetrofitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoteService get() {
    // Unscoped and uncached, so every call asks the module for a service again.
    return provideNoteService(module, retrofitProvider.get());
  }

  public static NoteService provideNoteService(RetrofitModule $this, Retrofit retrofit) {
    // A null service from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides($this.provideNoteService(retrofit));
  }
}
