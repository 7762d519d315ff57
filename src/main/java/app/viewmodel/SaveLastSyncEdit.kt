/*
 * Stores the current wall-clock time, in epoch milliseconds, under lastShowMenuTimeKey for the
 * view model's group, overwriting any earlier value.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.MutablePreferences
import com.ellerio.quan.utils.GroupPreferenceKeys

internal class SaveLastSyncEdit(private val viewModel: GroupViewModel) {
    suspend fun invoke(preference: MutablePreferences) {
        preference[
            GroupPreferenceKeys
                .lastShowMenuTimeKey(viewModel.groupId)
        ] = System.currentTimeMillis()
    }
}
