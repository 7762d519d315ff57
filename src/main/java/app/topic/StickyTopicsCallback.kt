/*
 * Handles the sticky topics response for a group presenter: a non-empty list is posted as a
 * TopicStickyResult and its size is saved as that group's sticky count.
 */
package app.topic

import api.ApiResult
import app.manager.ObBoxes
import com.ellerio.quan.network.apireq.request.GetGroupStickyTopicsRequest
import topic.results.TopicStickyResult
import org.greenrobot.eventbus.EventBus

internal class StickyTopicsCallback(private val requester: Any,
                                    private val presenter: GroupTopicsPresenter) : GetGroupStickyTopicsRequest.GetGroupStickyTopicsBaseBuilder() {
    override fun onResult(result: ApiResult, response: GetGroupStickyTopicsRequest.GetGroupStickyTopicsResponse?) {
        response?.topics?.run {
            // An empty or missing list posts nothing and leaves the saved count unchanged; the
            // result status itself is never checked.
            if (this.isEmpty()) {
                return@run
            }
            EventBus.getDefault().post(TopicStickyResult(requester, this))
            ObBoxes.saveGroupStickyCount(presenter.groupId, size.toLong())
        }
    }
}
