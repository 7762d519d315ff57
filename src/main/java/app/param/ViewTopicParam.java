/*
 * Push target for a topic, optionally tied to a group, an answer and a comment; objects are built
 * only through the two factories.
 */
package app.param;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewTopicParam extends PushParam {

    /**
     * The private constructor forces callers to use createTopic or createGroupTopic, so whether a
     * group is given is always explicit.
     */
    private ViewTopicParam(Long groupId, Long topicId, Long answerId) {
        this.groupId = groupId;
        this.topicId = topicId;
        this.answerId = answerId;
    }

    public static ViewTopicParam createTopic(@NonNull Long topicId, @Nullable Long answerId) {
        // A plain topic starts with no group; setGroupId can add one later.
        return new ViewTopicParam(null, topicId, answerId);
    }

    public static ViewTopicParam createGroupTopic(
            @NonNull Long groupId,
            @NonNull Long topicId,
            @Nullable Long answerId) {
        return new ViewTopicParam(groupId, topicId, answerId);
    }

    public Long getCommentId() {
        return commentId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public Long getTopicId() {
        return topicId;
    }

    public Long getAnswerId() {
        return answerId;
    }

    /**
     * The comment id is not a construction argument, so parsers set it afterwards only when one is
     * present.
     */
    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    private Long commentId;
    private Long groupId;
    private Long sourceId;
    private Long topicId;
    private Long answerId;
}
