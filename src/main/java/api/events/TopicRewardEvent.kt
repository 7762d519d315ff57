package api.events

import com.ellerio.quan.data.Reward

/**
 * Posted after the user rewarded a topic.
 */
class TopicRewardEvent(val topicId: Long, val reward: Reward)
