/*
 * Wraps a VoiceAttributes holder and offers it as the reward info. bindPresenter and
 * unbindPresenter set and clear the RewardPresenter reference.
 */
package app.comments;

import app.checkin.RewardPresenter;
import app.checkin.TopicRewardPresenter;
import app.file.TopicViewAttributes;

public class TopicListHolder implements TopicRewardPresenter {
    private RewardPresenter presenter;
    private TopicViewAttributes.VoiceAttributes holder;

    public TopicListHolder(TopicViewAttributes.VoiceAttributes holder) {
        this.holder = holder;
    }

    @Override
    public TopicViewAttributes.VoiceAttributes getRewardInfo() {
        // Returns the exact instance given to the constructor, so changes made through it show up
        // for every caller.
        return this.holder;
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    @Override
    public void bindPresenter(RewardPresenter presenter) {
        this.presenter = presenter;
    }
}
