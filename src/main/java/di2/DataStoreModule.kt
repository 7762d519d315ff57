/*
 * Gives Hilt's singleton component a preferences DataStore, taken from ToastUtils.getDataStore
 * with the application context.
 */
package di2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.ToastUtils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {
    /**
     * There is no scope annotation, so Dagger calls this for every injection request.
     */
    @Provides
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
        return ToastUtils.getDataStore(context)
    }
}
