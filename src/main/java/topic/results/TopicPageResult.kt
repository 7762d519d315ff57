/*
 * Holds one page of topics, or an error, for a requester. The first constructor sets each field.
 * The other two fix status 2 with topics and hasMore, or status 3 with an error.
 */
package topic.results

import com.ellerio.quan.data.Topic

class TopicPageResult {
    val requester: Any?
    val status: Int
    val topics: List<Topic>?
    private val error: String?
    val hasMore: Boolean?

    constructor(requester: Any?, status: Int, topics: List<Topic>? = null, error: String? = null, hasMore: Boolean? = null) {
        this.requester = requester
        this.status = status
        this.topics = topics
        this.error = error
        this.hasMore = hasMore
    }

    /**
     * Unlike the general constructor, this one requires a non-null topics list.
     */
    constructor(requester: Any?, topics: List<Topic>, hasMore: Boolean) {
        this.requester = requester
        this.status = 2 // status of a result carrying topics
        this.topics = topics
        this.error = null
        this.hasMore = hasMore
    }

    /**
     * hasMore stays null in an error result.
     */
    constructor(requester: Any?, error: String?) {
        this.requester = requester
        this.status = 3 // status of an error result
        this.topics = null
        this.error = error
        this.hasMore = null
    }
}
