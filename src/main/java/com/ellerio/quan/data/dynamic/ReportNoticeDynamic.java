/*
 * Notice about a weekly report. It carries the report id alongside the base notice fields and puts
 * it, with the notice type, into its summary. NoticeDynamic's builder sends PARTNER_WEEKLY_REPORTS
 * notices here.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

public class ReportNoticeDynamic extends NoticeDynamic {
    // 与动态相关的周报的ID
    private Long mReportId;

    protected ReportNoticeDynamic(Long id, long createTime, String text, NoticeDynamicType type,
                                  Long parentReportId, boolean related, boolean prominent) {
        super(id, createTime, text, type, related, prominent);
        mReportId = parentReportId;
    }

    @Override
    public DynamicSummary toSummary() {
        // Same fields as the base notice summary, plus the report id and the notice type.
        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        builder.setText(mText);
        builder.setActorAvatarUrl("");
        builder.setRelated(mRelated);
        builder.setReportId(mReportId);
        builder.setNoticeType(mType);
        builder.setProminent(mProminent);
        return builder.build();
    }

    @Override
    public @Nullable
    Long getOwnerUserId() {
        // Delegates to NoticeDynamic, so the owner id is always null.
        return super.getOwnerUserId();
    }

    public static class Builder extends Dynamic.Builder {
        public static ReportNoticeDynamic build(Dynamic.Builder builder) {
            if (builder.mReportId == null) {
                // 该动态相关的周报为空的话没意义，直接返回
                return null;
            }

            return new ReportNoticeDynamic(builder.mId, builder.mCreateTime, builder.mText, builder.mType,
                    builder.mReportId, builder.mRelated, builder.mProminent);
        }
    }
}
