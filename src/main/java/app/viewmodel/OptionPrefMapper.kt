/*
 * For every preference snapshot, emits the topicsFitShowReqUpdateKey value for the view model's
 * group.
 */
package app.viewmodel

import viewmodel.GroupViewModel
import androidx.datastore.preferences.core.Preferences
import com.ellerio.quan.utils.GroupPreferenceKeys
import kotlinx.coroutines.flow.FlowCollector

internal class OptionPrefMapper(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: GroupViewModel
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent entry is treated as false. groupId is looked up on every snapshot rather than
        // fixed.
        collector.emit(
            value[
                GroupPreferenceKeys
                    .topicsFitShowReqUpdateKey(viewModel.groupId)
            ] ?: false
        )
    }
}
