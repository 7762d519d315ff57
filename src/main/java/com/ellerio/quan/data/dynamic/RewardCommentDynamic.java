/*
 * Represents a reward given on a comment, holding the reward, the topic and the comment. The
 * summary names the rewarder in blue, then adds a gray reward-amount phrase and a digest of the
 * comment. It also carries the topic id, the comment id and the parent comment id. Group fields
 * and the rewarder's display name come from the topic's group. The owner id it reports is the
 * topic owner's, and Builder.build returns null unless all three objects are present.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;
import com.ellerio.quan.RichTextCodec;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Reward;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.PriceFormatter;
import com.ellerio.quan.utils.StringResUtils;

public class RewardCommentDynamic extends Dynamic {
    private Reward mReward;
    private Topic mTopic;
    private Comment mComment;

    protected RewardCommentDynamic(Long id, long createTime, Reward reward, Topic topic,
                                   Comment comment, boolean related) {
        super(DynamicAction.REWARD_COMMENT, id, createTime, related);
        mReward = reward;
        mTopic = topic;
        mComment = comment;
    }

    /**
     * Comments with any image get a fixed resource label in 「」 first, followed by the comment text
     * resolved against the topic's group id.
     */
    private String getDigestText() {
        StringBuilder sb = new StringBuilder();

        // A null or empty image list adds no label.
        if (!CollectionUtils.isEmptyOrNull(mComment.getImages())) {
            sb.append('「');
            sb.append(StringResUtils.getString(R.string.image_label));
            sb.append('」');
        }

        sb.append(RichTextCodec.resolveText(mComment.getText(), mTopic.getGroupId()));
        return sb.toString();
    }

    @Override
    @Nullable
    public Long getOwnerUserId() {
        // Null when the topic or its owner is missing.
        return mTopic != null && mTopic.getOwner() != null ? mTopic.getOwner().getId() : null;
    }

    @Override
    public DynamicSummary toSummary() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);

        // The display name and avatar belong to the reward's owner; the name is looked up with the
        // topic's group id.
        String avatarUrl = MemberUtils.getDisplayAvatar(mReward.getOwner());
        Long groupId = mTopic.getGroupId();
        String userName = MemberUtils.getDisplayName(groupId, mReward.getOwner());

        builder.setTopicId(mTopic.getId());
        builder.setCommentId(mComment.getId());
        builder.setParentCommentId(mComment.getParentCommentId());
        builder.setGroupId(groupId);
        builder.setGroupName(mTopic.getGroupName());
        builder.setActorName(userName);
        builder.setActorAvatarUrl(avatarUrl);
        builder.setRelated(mRelated);
        // The formatted amount goes into the user_reward_amount string, and a full-width colon is
        // appended so the comment digest follows it.
        String rewardText = StringResUtils.getFormattedString(R.string.user_reward_amount,
                PriceFormatter.formatMoneyWithSpace(mReward.getAmount(), false)) + "：";
        builder.setText(Dynamic.makeBlueColorFontText(userName)
                + " "
                + Dynamic.makeGrayColorFontText(rewardText)
                + getDigestText());
        return builder.build();
    }

    public Comment getComment() {
        return mComment;
    }

    public Reward getReward() {
        return mReward;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public static class Builder extends Dynamic.Builder {
        public static RewardCommentDynamic build(Dynamic.Builder builder) {
            if (builder.mReward == null || builder.mTopic == null || builder.mComment == null) {
                return null;
            }

            return new RewardCommentDynamic(builder.mId, builder.mCreateTime,
                    builder.mReward, builder.mTopic, builder.mComment, builder.mRelated);
        }
    }
}
