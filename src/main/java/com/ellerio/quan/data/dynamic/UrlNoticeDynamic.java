/*
 * Represents a notice dynamic that carries a URL and an optional group, built from a generic
 * Dynamic.Builder and converted into a DynamicSummary.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Group;

public class UrlNoticeDynamic extends NoticeDynamic {
    private Group mGroup;
    private String mUrl;

    protected UrlNoticeDynamic(Long id, long createTime, String text, NoticeDynamicType type, Group group,
                               String url, boolean related, boolean prominent) {
        super(id, createTime, text, type, related, prominent);
        mGroup = group;
        mUrl = url;
    }

    /**
     * Copies the shared notice fields and the URL into a summary builder. Group id and name are
     * set only when a group is attached, so a null group leaves both unset.
     */
    @Override
    public DynamicSummary toSummary() {
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        builder.setText(mText);
        builder.setActorAvatarUrl("");
        builder.setRelated(mRelated);
        if (mGroup != null) {
            builder.setGroupId(mGroup.getId());
            builder.setGroupName(mGroup.getName());
        }
        builder.setUrl(mUrl);
        builder.setNoticeType(mType);
        builder.setProminent(mProminent);
        return builder.build();
    }

    /**
     * Adds no behavior; it returns exactly what the parent returns.
     */
    @Nullable
    @Override
    public Long getOwnerUserId() {
        return super.getOwnerUserId();
    }

    public String getUrl() {
        return mUrl;
    }

    public static class Builder extends Dynamic.Builder {
        /**
         * Reads the fields of any Dynamic.Builder, so a caller can fill a generic builder and
         * choose this concrete type only at build time.
         */
        public static UrlNoticeDynamic build(Dynamic.Builder builder) {
            return new UrlNoticeDynamic(builder.mId, builder.mCreateTime, builder.mText, builder.mType, builder.mGroup,
                    builder.mUrl, builder.mRelated, builder.mProminent);
        }
    }
}
