/*
 * Hilt module in the singleton component that builds CheckinService and TopicEditorService from
 * the injected Retrofit through Retrofit.create. These providers carry no scope annotation, so
 * each injection point can trigger a fresh create call.
 */
package app.checkin2

import com.ellerio.quan.network.retrofit.service.CheckinService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {
    @Provides
    fun provideCheckinService(retrofit: Retrofit): CheckinService {
        return retrofit.create(CheckinService::class.java)
    }

    @Provides
    fun provideTopicEditorService(retrofit: Retrofit): TopicEditorService {
        return retrofit.create(TopicEditorService::class.java)
    }
}
