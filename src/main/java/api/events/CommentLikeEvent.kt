package api.events

import com.ellerio.quan.data.Comment

/**
 * Posted when the user likes or unlikes a comment; a Like is a LikedState.
 */
sealed class CommentLikeEvent(val comment: Comment) {
    interface LikedState

    class Like(comment: Comment) : CommentLikeEvent(comment), LikedState
    class Unlike(comment: Comment) : CommentLikeEvent(comment)
}
