/*
 * Represents one user liking a topic by pairing the Like with its Topic. The summary text names
 * the liker in blue, then adds a gray liked-it flag and the topic digest. Actor fields come from
 * the like's owner and group fields from the topic's group. The owner id reported for the item is
 * the topic owner's. Builder.build needs both the like and the topic and returns null otherwise.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Like;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.utils.MemberUtils;

public class LikeDynamic extends Dynamic {

    private Topic mTopic;
    private Like mLike;

    /**
     * Formatted flag, built by getLikedItFlag on first use and reused by every later summary.
     */
    private static String sLikedIt;

    protected LikeDynamic(Long id, long createTime, Topic topic, Like like, boolean related) {
        super(DynamicAction.LIKE, id, createTime, related);

        mTopic = topic;
        mLike = like;
    }

    private static String getLikedItFlag() {
        if (sLikedIt == null) {
            sLikedIt = Dynamic.makeGrayColorFontText(
                    App.getInstance().getString(R.string.flag_liked_it));
        }
        return sLikedIt;
    }

    @Override
    @Nullable
    public Long getOwnerUserId() {
        // Null when either the topic or its owner is missing.
        return mTopic != null && mTopic.getOwner() != null ? mTopic.getOwner().getId() : null;
    }

    @Override
    public DynamicSummary toSummary() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        // The display name is looked up with the topic's group id.
        builder.setText(
                Dynamic.makeBlueColorFontText(MemberUtils.getDisplayName(mTopic.getGroupId(), mLike.getOwner()))
                        + " "
                        + getLikedItFlag()
                        + mTopic.getDigestText());
        builder.setTopicId(mTopic.getId());
        builder.setActorId(mLike.getOwner().getId());
        builder.setActorName(mLike.getOwner().getName());
        builder.setActorAvatarUrl(mLike.getOwner().getAvatarUrl());
        builder.setGroupId(mTopic.getGroup().getId());
        builder.setGroupName(mTopic.getGroup().getName());
        builder.setRelated(mRelated);
        return builder.build();
    }

    public Like getLike() {
        return mLike;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public static class Builder extends Dynamic.Builder {
        public static LikeDynamic build(Dynamic.Builder builder) {
            if (builder.mLike == null || builder.mTopic == null) {
                return null;
            }

            return new LikeDynamic(builder.mId, builder.mCreateTime, builder.mTopic, builder.mLike, builder.mRelated);
        }
    }
}
