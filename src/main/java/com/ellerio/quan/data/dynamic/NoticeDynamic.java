/*
 * Base class for text notices, and the point where the notice subclass is chosen. Builder.build
 * checks the notice type in a fixed order. Service, digested-topic and weekly-report notices go to
 * their own builders. Group-related types, or any notice carrying a group, go to
 * GroupNoticeDynamic. Only after that does it fall back to a plain NoticeDynamic. Every path
 * requires non-null text.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

public class NoticeDynamic extends Dynamic {
    protected String mText;
    NoticeDynamicType mType;

    /**
     * Boxed, but the constructor always sets it from a primitive, so it is never null here.
     */
    Boolean mProminent;     // 是否需要特别显示

    protected NoticeDynamic(Long id, long createTime, String noticeText,
                            NoticeDynamicType type, boolean related, boolean prominent) {
        super(DynamicAction.NOTICE, id, createTime, related);
        mText = noticeText;
        mType = type;

        mProminent = prominent;
    }

    @Override
    public DynamicSummary toSummary() {
        // Plain notices fill only the text, an empty avatar URL, related and prominent; the
        // subclasses add group, topic or report fields.
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        builder.setText(mText);
        builder.setActorAvatarUrl("");
        builder.setRelated(mRelated);
        builder.setProminent(mProminent);
        return builder.build();
    }

    @Override
    @Nullable
    public Long getOwnerUserId() {
        return null;
    }

    public NoticeDynamicType getType() {
        return mType;
    }

    public static class Builder extends Dynamic.Builder {
        public static NoticeDynamic build(Dynamic.Builder builder) {
            if (builder.mText == null) {
                return null;
            }

            // 服务通知按URL通知处理
            if (NoticeDynamicType.SERVICE_NOTICE == builder.mType) {
                return UrlNoticeDynamic.Builder.build(builder);
            }

            if (NoticeDynamicType.DIGESTED_TOPIC == builder.mType) {
                return TopicNoticeDynamic.Builder.build(builder);
            }

            if (NoticeDynamicType.PARTNER_WEEKLY_REPORTS == builder.mType) {
                return ReportNoticeDynamic.Builder.build(builder);
            }

            // 与小组相关类型的通知，或带有小组信息的通知，按照GroupNoticeDynamic处理
            if (!(NoticeDynamicType.SERVICE_WILL_EXPIRE != builder.mType
                        && NoticeDynamicType.SERVICE_EXPIRED != builder.mType
                        && NoticeDynamicType.GROUP_UPGRADED != builder.mType
                        && NoticeDynamicType.JOINED_MESSAGE != builder.mType
                        && NoticeDynamicType.PARTNER_ACCEPTED != builder.mType
                        && NoticeDynamicType.PARTNER_DEMOTED != builder.mType)
                    || builder.mGroup != null) {
                return GroupNoticeDynamic.Builder.build(builder);
            }

            return new NoticeDynamic(builder.mId, builder.mCreateTime,
                    builder.mText, builder.mType, builder.mRelated, builder.mProminent);
        }
    }
}
