/*
 * Notice tied to a group, adding the group and an optional partner user id to what NoticeDynamic
 * carries. Its summary exposes both, plus the notice type, and its builder will not create one
 * without a group.
 */
package com.ellerio.quan.data.dynamic;

import com.ellerio.quan.data.Group;

public class GroupNoticeDynamic extends NoticeDynamic {
    Group mGroup;

    // 跟该动态相关的用户ID
    private Long mPartnerId;

    protected GroupNoticeDynamic(Long id, long createTime, String text, NoticeDynamicType type, Group group,
                                 Long partnerId, boolean related, boolean prominent) {
        super(id, createTime, text, type, related, prominent);

        mGroup = group;
        mPartnerId = partnerId;
    }

    @Override
    public DynamicSummary toSummary() {
        // mGroup is dereferenced below without a check, which relies on build guaranteeing it is
        // non-null. The avatar URL is an empty string, as in the other notice summaries.
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        builder.setText(mText);
        builder.setActorAvatarUrl("");
        builder.setRelated(mRelated);
        builder.setGroupId(mGroup.getId());
        builder.setGroupName(mGroup.getName());
        builder.setNoticeType(mType);
        builder.setPartnerId(mPartnerId);
        builder.setProminent(mProminent);
        return builder.build();
    }

    public static class Builder extends Dynamic.Builder {
        public static GroupNoticeDynamic build(Dynamic.Builder builder) {
            if (builder.mGroup == null) {
                return null;
            }

            return new GroupNoticeDynamic(builder.mId, builder.mCreateTime, builder.mText, builder.mType,
                    builder.mGroup, builder.mPartnerId, builder.mRelated, builder.mProminent);
        }
    }
}
