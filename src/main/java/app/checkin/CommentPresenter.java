/*
 * Comment contract typed on CommentView, with one callback for a submitted comment.
 */
package app.checkin;

import app.image.BasePresenter;

public interface CommentPresenter extends BasePresenter<CommentView> {
    void onCommentSubmitted();
}
