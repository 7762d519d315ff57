/*
 * Holds one topic load outcome. Only requester, status and topics can be read from outside. The
 * first constructor takes every field, while the second builds an error result.
 */
package topic.results

import com.ellerio.quan.data.Topic

class TopicLoadResult {
    val requester: Any?
    val status: Int
    val topics: List<Topic>?
    private val error: String?
    private val hasMore: Boolean?
    private val hasBefore: Boolean?

    constructor(requester: Any?, status: Int, topics: List<Topic>? = null, error: String? = null,
                hasMore: Boolean? = null, hasBefore: Boolean? = null) {
        this.requester = requester
        this.status = status
        this.topics = topics
        this.error = error
        this.hasMore = hasMore
        this.hasBefore = hasBefore
    }

    /**
     * The error result carries status 3, no topics, and null paging flags.
     */
    constructor(requester: Any?, error: String?) {
        this.requester = requester
        this.status = 3 // status of an error result
        this.topics = null
        this.error = error
        this.hasMore = null
        this.hasBefore = null
    }
}
