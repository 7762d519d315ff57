/*
 * Like the notes variant, this shows the watermark only when the inherited isRestrictedMode
 * (isEmpty()) is false, after the base notification has run.
 */
package app.group

import android.view.View
import app.checkin.TopicListPresenter as TopicListModel
import com.ellerio.quan.fragments.topics.fragment.RejectedTopicsFragment
import com.ellerio.quan.utils.TopicActionHelper
import viewmodel.GroupViewModel

class RejectedTopicsPresenter(private val fragment: RejectedTopicsFragment, model: TopicListModel, sceneSwitcher: TopicActionHelper, groupId: Long, viewModel: GroupViewModel?) : RejectedListPresenter(fragment, model, sceneSwitcher, groupId, viewModel) {

    override fun notifyAllItemsChanged(hasMore: Boolean?) {
        super.notifyAllItemsChanged(hasMore)
        val ui = fragment.views
        // The safe-call chain skips this when views or the watermark is null.
        ui?.mWaterMarkView?.visibility = if (!isRestrictedMode()) View.VISIBLE else View.GONE
    }
}
