package api.events

import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Reward
import com.ellerio.quan.data.Topic

/**
 * Posted after the user rewarded a comment of a topic.
 */
class CommentRewardEvent(val topic: Topic, val comment: Comment, val reward: Reward)
