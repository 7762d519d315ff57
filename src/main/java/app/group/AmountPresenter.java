/*
 * Connects a RewardAmountView to a CommentPresenter model. The view and model are set and cleared
 * through the attach, detach, set and clear methods. A request to show comment input is sent to
 * the view's updateAmount, and a request to hide it is sent to the model's onCommentSubmitted.
 */
package app.group;

import app.checkin.CommentPresenter;
import app.checkin.CommentView;
import app.checkin.RewardAmountView;

public class AmountPresenter implements CommentView {

    private CommentPresenter presenter;

    private RewardAmountView view;

    @Override
    public void attachView(RewardAmountView view) {
        this.view = view;
    }

    @Override
    public CommentPresenter getModel() {
        return presenter;
    }

    @Override
    public RewardAmountView getView() {
        return view;
    }

    @Override
    public void clearModel() {
        presenter = null;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showCommentInput() {
        // No null check is made here, so a view must already be attached; likewise
        // hideCommentInput needs a model to be set.
        view.updateAmount();
    }

    @Override
    public void hideCommentInput() {
        presenter.onCommentSubmitted();
    }

    @Override
    public void setModel(CommentPresenter presenter) {
        this.presenter = presenter;
    }

}
