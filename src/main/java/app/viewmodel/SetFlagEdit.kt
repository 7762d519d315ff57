/*
 * Sets showedReqUpdateTodayKey to true for the view model's group. Nothing here resets it, so
 * FlagPrefMapper then emits true.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.MutablePreferences
import com.ellerio.quan.utils.GroupPreferenceKeys

internal class SetFlagEdit(private val viewModel: GroupViewModel) {
    suspend fun invoke(preference: MutablePreferences) {
        preference[
            GroupPreferenceKeys
                .showedReqUpdateTodayKey(viewModel.groupId)
        ] = true
    }
}
