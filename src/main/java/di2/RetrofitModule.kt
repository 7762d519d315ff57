/*
 * Makes the Retrofit from ApiRetrofit.getRetrofit injectable, together with three service
 * interfaces. Each service provider receives that Retrofit binding and has Retrofit generate an
 * implementation with create.
 */
package di2

import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.service.GroupService
import com.ellerio.quan.network.retrofit.service.NoteService
import com.ellerio.quan.network.retrofit.service.SkyService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class RetrofitModule {

    @Provides
    fun provideRetrofit(): Retrofit {
        return ApiRetrofit.getRetrofit()
    }

    /**
     * create returns a generated proxy. Because these providers are unscoped, each injection
     * builds a new proxy over whatever Retrofit getRetrofit returned.
     */
    @Provides
    fun provideGroupService(retrofit: Retrofit): GroupService {
        return retrofit.create(GroupService::class.java)
    }

    @Provides
    fun provideSkyService(retrofit: Retrofit): SkyService {
        return retrofit.create(SkyService::class.java)
    }

    @Provides
    fun provideNoteService(retrofit: Retrofit): NoteService {
        return retrofit.create(NoteService::class.java)
    }

}
