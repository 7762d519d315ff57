/*
 * A question-and-answer topic draft, marked deprecated. It adds a questionee id, name and avatar,
 * a fee order number and an anonymous flag to TopicDraft. QATopicDraftBuilder.build reads a shared
 * TopicDraft.Builder and requires a group id, a questionee id and non-empty text. It fills a
 * missing name or avatar with an empty string, and no remote images are passed on.
 */
package com.ellerio.quan.data.draft;

import app.checkin3.DraftTopicType;
import android.text.TextUtils;

import java.util.List;

/**
 * 问答话题草稿，已废弃
 */
@Deprecated
public class QATopicDraft extends TopicDraft {
    private Long mQuestioneeId;
    private String mQuestioneeName;
    private String mQuestioneeAvatar;

    private String mFeeOrderNo;
    /**
     * Boxed and passed through unchanged, so it may be null.
     */
    private Boolean mAnonymous;

    private QATopicDraft(String draftId, long groupId, String groupName, String text, Long questioneeId, String questioneeName, String questioneeAvatar, String feeOrderNo, Boolean anonymous, boolean originalImage, List<String> imgUrls) {
        // The type is always q_and_a, and remote images are always null for this kind.
        super(draftId, DraftTopicType.q_and_a, groupId, groupName, text, originalImage, imgUrls, null);
        mQuestioneeId = questioneeId;
        mQuestioneeName = questioneeName;
        mQuestioneeAvatar = questioneeAvatar;
        mFeeOrderNo = feeOrderNo;
        mAnonymous = anonymous;
    }

    public Boolean getAnonymous() {
        return mAnonymous;
    }

    public String getFeeOrderNo() {
        return mFeeOrderNo;
    }

    public String getQuestioneeAvatar() {
        return mQuestioneeAvatar;
    }

    public Long getQuestioneeId() {
        return mQuestioneeId;
    }

    public String getQuestioneeName() {
        return mQuestioneeName;
    }

    @Override
    public String toString() {
        return "QATopicDraft(mQuestioneeId=" + getQuestioneeId() + ", mQuestioneeName=" + getQuestioneeName() + ", mQuestioneeAvatar=" + getQuestioneeAvatar() + ", mFeeOrderNo=" + getFeeOrderNo() + ", mAnonymous=" + getAnonymous() + ")";
    }

    public static class QATopicDraftBuilder extends TopicDraft.Builder {
        /**
         * Writes default values back into the caller's builder, so they stay set after this
         * returns. For example, group 3, questionee 7, text "hi" and a null name give a draft
         * whose name is "", and builder.mQuestioneeName is also "" afterwards.
         */
        public static QATopicDraft build(TopicDraft.Builder builder) {
            //必要的参数检测
            if (builder.mGroupId == null ||
                    builder.mQuestioneeId == null ||
                    TextUtils.isEmpty(builder.mText)) {
                return null;
            }

            //默认值处理
            if (builder.mQuestioneeName == null) {
                builder.mQuestioneeName = "";
            }

            if (builder.mQuestioneeAvatar == null) {
                builder.mQuestioneeAvatar = "";
            }

            return new QATopicDraft(builder.mDraftId, builder.mGroupId, builder.mGroupName, builder.mText, builder.mQuestioneeId, builder.mQuestioneeName, builder.mQuestioneeAvatar, builder.mFeeOrderNo, builder.mAnonymous, builder.mOriginalImage, builder.mImages);
        }
    }
}
