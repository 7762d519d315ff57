/*
 * Represents a reward paid to a user, optionally within a group. Its summary text is the gray
 * reward-amount phrase, preceded by the rewarder's blue display name only when a group is known.
 * No owner user id is reported, and Builder.build needs only a reward.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Reward;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;

public class RewardUserDynamic extends Dynamic {
    private Reward mReward;
    private Group mGroup;

    protected RewardUserDynamic(Long id, long createTime, Reward reward, Group group, boolean related) {
        super(DynamicAction.REWARD_USER, id, createTime, related);
        mReward = reward;
        mGroup = group;
    }

    @Override
    public DynamicSummary toSummary() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);

        String avatarUrl = MemberUtils.getDisplayAvatar(mReward.getOwner());
        // Stays null without a group, which skips the group and actor fields and drops the name
        // from the text.
        String userName = null;
        if (mGroup != null) {
            Long groupId = mGroup.getId();
            userName = MemberUtils.getDisplayName(groupId, mReward.getOwner());

            builder.setGroupId(groupId);
            builder.setGroupName(mGroup.getName());
            builder.setActorName(userName);
            builder.setActorAvatarUrl(avatarUrl);
        }

        builder.setRelated(mRelated);
        // Unlike the topic and comment rewards, no colon is appended, since no digest follows.
        String rewardText = StringResUtils.getFormattedString(R.string.user_reward_amount,
                PriceFormatter.formatMoneyWithSpace(mReward.getAmount(), false));
        // Example: with no group the text is just the gray phrase; with a group it is the name, a
        // space, then the phrase.
        builder.setText((userName == null ? "" : Dynamic.makeBlueColorFontText(userName) + " ")
                + Dynamic.makeGrayColorFontText(rewardText));
        return builder.build();
    }

    public Group getGroup() {
        return mGroup;
    }

    @Override
    @Nullable
    public Long getOwnerUserId() {
        return null;
    }

    public Reward getReward() {
        return mReward;
    }

    public static class Builder extends Dynamic.Builder {
        public static RewardUserDynamic build(Dynamic.Builder builder) {
            if (builder.mReward == null) {
                return null;
            }

            return new RewardUserDynamic(builder.mId, builder.mCreateTime, builder.mReward, builder.mGroup, builder.mRelated);
        }
    }
}
