/*
 * Pairs AudioPlayView with TopicRewardPresenter and adds reward dialog, reward progress and reward
 * click calls.
 */
package app.checkin;

import app.image.BaseView;

public interface RewardPresenter extends BaseView<AudioPlayView, TopicRewardPresenter> {
    void showRewardDialog();

    void setRewardProgress(float value);

    void onRewardClick();
}
