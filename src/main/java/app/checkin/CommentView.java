/*
 * Pairs RewardAmountView with CommentPresenter through BaseView and adds calls to hide and show
 * the comment input.
 */
package app.checkin;

import app.image.BaseView;

public interface CommentView extends BaseView<RewardAmountView, CommentPresenter> {

    void hideCommentInput();

    void showCommentInput();
}
