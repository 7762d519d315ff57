/*
 * Wraps a topic with display values computed once, at construction. Content text, files and images
 * are read only from a CommonTopic and are null for other topics. The by-who caption formats the
 * topic_by_who string with the owner's alias in the topic's group.
 */
package app.image

import com.ellerio.quan.R
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.utils.StringResUtils

class TopicItemModel(val topic: Topic) {
    val contentText: String? = (topic as? CommonTopic)?.contentText
    val byWhoText = buildByWhoText(topic)

    val translation: String? = null

    val owner: Member? = topic.owner

    val contentFiles = (topic as? CommonTopic)?.contentFiles

    val contentImages = (topic as? CommonTopic)?.contentImages

    companion object TopicCaptionFactory {
        fun buildByWhoText(topic: Topic): String {
            return StringResUtils.getFormattedString(R.string.topic_by_who, MemberUtils.getAliasName(topic.groupId, topic.owner))
        }
    }
}
