/*
 * For every preference snapshot, forwards the boolean stored under showedShareAnimTodayKey for the
 * view model's current group.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPrefMapper(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: GroupViewModel
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing entry becomes false. groupId is read anew on each emit rather than fixed at
        // construction, so the key follows the view model.
        collector.emit(
            value[
                GroupPreferenceKeys
                    .showedShareAnimTodayKey(viewModel.groupId)
            ] ?: false
        )
    }
}
