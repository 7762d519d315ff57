/*
 * For every preference snapshot, emits the showedReqUpdateTodayKey value for the view model's
 * group, defaulting to false when the entry is absent.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

internal class FlagPrefMapper(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: GroupViewModel
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // SetFlagEdit stores true under this same key, so snapshots taken after that edit make
        // this emit true.
        collector.emit(
            value[
                GroupPreferenceKeys
                    .showedReqUpdateTodayKey(viewModel.groupId)
            ] ?: false
        )
    }
}
