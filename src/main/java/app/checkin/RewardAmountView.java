/*
 * Bound to CommentView through BaseChildView, it exposes one call that updates an amount.
 */
package app.checkin;

import app.image.BaseChildView;

public interface RewardAmountView extends BaseChildView<CommentView> {
    void updateAmount();
}
