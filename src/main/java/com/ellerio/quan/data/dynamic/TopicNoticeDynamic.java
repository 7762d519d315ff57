/*
 * Notice about a topic, which NoticeDynamic's builder creates for DIGESTED_TOPIC notices. It
 * stores an optional group and the required topic and reports the topic owner's id. Its summary's
 * topic and group fields are filled from the topic itself.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;

public class TopicNoticeDynamic extends NoticeDynamic {
    Group mGroup;       // 可存放团队信息
    Topic mTopic;       // 通知的文章信息

    protected TopicNoticeDynamic(Long id, long createTime, String text, NoticeDynamicType type,
                                 Group group, Topic topic, boolean related, boolean prominent) {
        super(id, createTime, text, type, related, prominent);
        mGroup = group;
        mTopic = topic;
    }


    @Override
    public @Nullable
    Long getOwnerUserId() {
        // Null when the topic or its owner is missing.
        return mTopic != null && mTopic.getOwner() != null ? mTopic.getOwner().getId() : null;
    }

    @Override
    public DynamicSummary toSummary() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        builder.setText(mText);
        builder.setActorAvatarUrl("");
        builder.setRelated(mRelated);
        // The group id and name are read from the topic, not from mGroup, which may be null.
        builder.setTopicId(mTopic.getId());
        builder.setGroupId(mTopic.getGroupId());
        builder.setGroupName(mTopic.getGroupName());
        builder.setNoticeType(mType);
        builder.setProminent(mProminent);
        return builder.build();
    }

    public Group getGroup() {
        return mGroup;
    }

    public Topic getTopic() {
        return mTopic;
    }

    public static class Builder extends Dynamic.Builder {
        public static TopicNoticeDynamic build(Dynamic.Builder builder) {
            // Only the topic is required; a null group is accepted.
            if (builder.mTopic == null) {
                return null;
            }

            return new TopicNoticeDynamic(builder.mId, builder.mCreateTime,
                    builder.mText, builder.mType, builder.mGroup, builder.mTopic, builder.mRelated,
                    builder.mProminent);
        }
    }
}
