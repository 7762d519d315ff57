/*
 * Holds one topic fetch outcome: the requester, a status code, and optional topics, error and
 * paging flags. The first constructor sets every field. The others fix the common cases: status
 * only, status 2 with topics and hasMore, or status 3 with an error message.
 */
package topic.results

import com.ellerio.quan.data.Topic

class TopicFetchResult {
    val requester: Any?
    val status: Int
    val topics: List<Topic>?
    private val error: String?
    val hasMore: Boolean?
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
     * The status-only constructor leaves every payload field null.
     */
    constructor(requester: Any?, status: Int) {
        this.requester = requester
        this.status = status
        this.topics = null
        this.error = null
        this.hasMore = null
        this.hasBefore = null
    }

    /**
     * topics may still be null here, even though status is 2.
     */
    constructor(requester: Any?, topics: List<Topic>?, hasMore: Boolean) {
        this.requester = requester
        this.status = 2 // status of a result carrying topics
        this.topics = topics
        this.error = null
        this.hasMore = hasMore
        this.hasBefore = null
    }

    /**
     * Only the error text is kept, and hasMore stays null.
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
