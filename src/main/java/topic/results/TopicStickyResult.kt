package topic.results

import com.ellerio.quan.data.Topic

/**
 * Sticky topics of a group, delivered to the requester that asked for them.
 */
class TopicStickyResult(val requester: Any?, val topics: List<Topic>)
