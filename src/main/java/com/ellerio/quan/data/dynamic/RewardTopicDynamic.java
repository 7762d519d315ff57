/*
 * Represents a reward given on a topic. Its summary names the rewarder in blue, then adds a gray
 * reward-amount phrase ending in a full-width colon, then the topic digest resolved against the
 * topic's group id. Topic and group fields come from the topic. The owner id it reports is the
 * topic owner's, or null when the topic or its owner is missing. Builder.build needs both the
 * reward and the topic.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.data.Reward;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;

public class RewardTopicDynamic extends Dynamic {
    private Reward mReward;
    private Topic mTopic;

    protected RewardTopicDynamic(Long id, long createTime, Reward reward, Topic topic, boolean related) {
        super(DynamicAction.REWARD_TOPIC, id, createTime, related);
        mReward = reward;
        mTopic = topic;
    }

    @Override
    @Nullable
    public Long getOwnerUserId() {
        return mTopic != null && mTopic.getOwner() != null ? mTopic.getOwner().getId() : null;
    }

    @Override
    public DynamicSummary toSummary() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);

        // The actor name and avatar come from the reward's owner. The name is looked up with the
        // topic's group id, which the digest below reuses.
        String avatarUrl = MemberUtils.getDisplayAvatar(mReward.getOwner());
        Long groupId = mTopic.getGroupId();
        String userName = MemberUtils.getDisplayName(groupId, mReward.getOwner());

        builder.setTopicId(mTopic.getId());
        builder.setGroupId(groupId);
        builder.setGroupName(mTopic.getGroupName());
        builder.setActorName(userName);
        builder.setActorAvatarUrl(avatarUrl);
        builder.setRelated(mRelated);
        String rewardText = StringResUtils.getFormattedString(R.string.user_reward_amount,
                PriceFormatter.formatMoneyWithSpace(mReward.getAmount(), false)) + "：";
        builder.setText(Dynamic.makeBlueColorFontText(userName)
                + " "
                + Dynamic.makeGrayColorFontText(rewardText)
                + RichTextCodec.resolveText(mTopic.getDigestText(), groupId));
        return builder.build();
    }

    public Reward getReward() {
        return mReward;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public static class Builder extends Dynamic.Builder {
        public static RewardTopicDynamic build(Dynamic.Builder builder) {
            // toSummary dereferences both objects, so build returns null when either is missing.
            if (builder.mReward == null || builder.mTopic == null) {
                return null;
            }

            return new RewardTopicDynamic(builder.mId, builder.mCreateTime,
                    builder.mReward, builder.mTopic, builder.mRelated);
        }
    }
}
