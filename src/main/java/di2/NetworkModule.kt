/*
 * Binds the TagRequestHandler type to the RequestTagHandler object, so every injection site
 * receives that object.
 */
package di2

import app.image.TagRequestHandler
import com.ellerio.quan.network.apireq.RequestTagHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    fun provideApiRequest(): TagRequestHandler {
        return RequestTagHandler
    }

}
