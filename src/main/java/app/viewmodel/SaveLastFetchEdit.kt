/*
 * Writes the current wall-clock time, in epoch milliseconds, under lastClickMenuTimeKey for the
 * view model's group; InstantPrefMapper reads this value back.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.MutablePreferences
import com.ellerio.quan.utils.GroupPreferenceKeys

internal class SaveLastFetchEdit(private val viewModel: GroupViewModel) {
    suspend fun invoke(preference: MutablePreferences) {
        preference[GroupPreferenceKeys.lastClickMenuTimeKey(viewModel.groupId)] =
            System.currentTimeMillis()
    }
}
