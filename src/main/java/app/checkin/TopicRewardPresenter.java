/*
 * Typed on RewardPresenter, it supplies reward details as TopicViewAttributes voice attributes.
 */
package app.checkin;

import app.file.TopicViewAttributes;
import app.image.BasePresenter;

public interface TopicRewardPresenter extends BasePresenter<RewardPresenter> {
    TopicViewAttributes.VoiceAttributes getRewardInfo();
}
