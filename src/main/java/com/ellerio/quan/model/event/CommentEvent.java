package com.ellerio.quan.model.event;

import com.ellerio.quan.data.Comment;

/**
 * Posted when a comment of a topic was written anew; success tells whether the change went through.
 */
public class CommentEvent {

    private final long topicId;
    private final Comment comment;
    private final boolean success;

    public CommentEvent(long topicId, Comment comment, boolean success) {
        this.topicId = topicId;
        this.comment = comment;
        this.success = success;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getCommentId() {
        return comment.getId();
    }

    public Comment getComment() {
        return comment;
    }

    public boolean isSuccess() {
        return success;
    }
}
