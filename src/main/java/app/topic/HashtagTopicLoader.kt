/*
 * Loads the topics of one hashtag in pages of 30 through the group-topics presenter base. On each
 * successful response it also replaces the locally stored record for that hashtag with the details
 * returned alongside the topics. Paging goes backwards from the oldest topic shown by the topics
 * presenter.
 */
package app.topic

import api.ApiResult
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetHashtagTopicsRequest
import com.ellerio.quan.objectbox.entity.OjHashtag
import com.ellerio.quan.objectbox.entity.OjHashtag_
import app.manager.ObBoxes

class HashtagTopicLoader(groupId: Long, val tagId: Long) : GroupTopicsPresenter(groupId, false, null) {

    private fun loadTopics(endTime: Long?, isLoadMore: Boolean, requester: Any) {
        onLoadStarted(isLoadMore, requester)

        val listener = object : GetHashtagTopicsRequest.GetHashtagTopicsRequestOptions() {
            override fun onResult(result: ApiResult, respData: GetHashtagTopicsRequest.GetHashtagTopicsResponse?) {
                if (result.isSucceed) {
                    // respData is assumed non-null when the result succeeded; a null body throws
                    // here.
                    val topics = respData!!.topics
                    // Topics are delivered before the hashtag record is written, so listeners are
                    // notified even if storing fails afterwards.
                    onTopicsLoaded(isLoadMore, requester, topics)
                    val hashTagInfo = respData.hashtag
                    if (hashTagInfo != null) {
                        // 存储hashtag
                        val obBoxes = ObBoxes

                        // 先删掉和该tagId相同的
                        val box = obBoxes.hashtagBox
                        // Removing every row with this hashtagId before the put keeps at most one
                        // stored row per tag across repeated loads.
                        val query = box.query()
                        query.equal(OjHashtag_.hashtagId, tagId)
                        val willRemove = query.build()
                        willRemove.remove()

                        // 存入新的
                        val ojHashtag = OjHashtag()
                        ojHashtag.groupId = groupId
                        ojHashtag.hashtagId = tagId
                        // Missing values fall back to an empty title, not privileged, and shown on
                        // the timeline.
                        ojHashtag.title = hashTagInfo.title ?: ""
                        ojHashtag.ownerUserId = hashTagInfo.getUserId()
                        ojHashtag.privileged = hashTagInfo.properties?.privileged ?: false
                        ojHashtag.showOnTimeline = hashTagInfo.properties?.show_on_timeline ?: true
                        obBoxes.hashtagBox.put(ojHashtag)
                    }
                } else {
                    onLoadFailed(isLoadMore, requester, result)
                }
            }
        }

        val builder = GetHashtagTopicsRequest.Builder(tagId, listener)
        // Asks the server to include the hashtag details that the success branch stores.
        builder.setWithHashtag(true)
        builder.setEndTime(endTime ?: 32472144000000L)
        builder.setCount(30L)
        RequestTagHandler.sendRequest(this, builder.build()!!)
    }

    override fun loadTopTopics(requester: Any) {
        val topic = getTopicsPresenter()?.getTopics()?.lastOrNull()
        if (topic != null) {
            // Ending 1 ms before the oldest shown topic's createTime excludes that topic from the
            // next page.
            loadTopics(topic.createTime - 1, true, requester)
        }
    }

    override fun refreshTopics(requester: Any) {
        loadTopics(getTopicsCount(), false, requester)
    }

}
