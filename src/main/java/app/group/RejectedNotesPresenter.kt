/*
 * Adds watermark handling to the rejected-list presenter. The watermark shows only when the list
 * is not empty, because the inherited isRestrictedMode is isEmpty().
 */
package app.group

import android.view.View
import app.checkin.TopicListPresenter as TopicListModel
import com.ellerio.quan.fragments.topics.fragment.RejectedNotesFragment
import com.ellerio.quan.utils.TopicActionHelper
import viewmodel.GroupViewModel

class RejectedNotesPresenter(private val fragment: RejectedNotesFragment, model: TopicListModel, sceneSwitcher: TopicActionHelper, groupId: Long, viewModel: GroupViewModel?) : RejectedListPresenter(fragment, model, sceneSwitcher, groupId, viewModel) {

    override fun notifyAllItemsChanged(hasMore: Boolean?) {
        super.notifyAllItemsChanged(hasMore)
        val ui = fragment.views
        // Nothing happens when the fragment has no views or no watermark yet. The call runs after
        // the base notification, so the emptiness check sees the current items.
        if (ui?.mWaterMarkView != null) {
            ui.mWaterMarkView.setVisibility(if (!isRestrictedMode()) View.VISIBLE else View.GONE)
        }
    }
}
