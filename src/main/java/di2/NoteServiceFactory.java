package di2;

import com.ellerio.quan.network.retrofit.service.NoteService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoteServiceFactory implements Factory<NoteService> {
  /**
   * No scope is recorded; the service is built from the given Retrofit, and a null result throws.
   */
  public static NoteService provideNoteService(RetrofitModule $this, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides($this.provideNoteService(retrofit));
  }
}
