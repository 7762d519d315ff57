/*
 * Carries a pending answer-creation job: the answer draft, the topic, group and union id, and a
 * snapshot of the question being answered (owner, questionee, text, fee, expired and anonymous
 * flags). Instances come only from Builder.build, which checks five required fields and returns
 * null if any is missing. The private constructor copies every builder field and passes id,
 * creation time and status to BaseJob. After construction this class only changes the status,
 * through setStatus, which accepts just the two JobStatus codes.
 */
package com.ellerio.quan.data.Job;

import com.ellerio.quan.data.draft.AnswerDraft;

/**
 * 表示一个创建回答的Job
 */
public class CreateAnswerJob extends BaseJob{

    private AnswerDraft mAnswerDraft;
    private String mUnionId;
    private Long mTopicId;
    private String mGroupName;
    private Long mQuestionOwnerId;
    private String mQuestionOwnerName;
    private String mQuestionOwnerAvatar;
    private Long mQuestioneeId;
    private String mQuestioneeName;
    private String mQuestioneeAvatar;
    private String mQuestionText;
    private Long mQuestionFeeAmount;
    private Boolean mQuestionExpired;
    private Boolean mQuestionAnonymous;

    /**
     * Unboxes builder.mId and builder.mCreateTime into BaseJob's long parameters. This cannot
     * throw because build calls here only after checking that both are non-null. The status is
     * copied as given, with no check against JobStatus.
     */
    private CreateAnswerJob(CreateAnswerJob.Builder builder) {
        super(builder.mId, builder.mCreateTime, builder.mStatus);
        this.mAnswerDraft = builder.mAnswerDraft;
        this.mUnionId = builder.mUnionId;
        this.mTopicId = builder.mTopicId;
        this.mGroupName = builder.mGroupName;
        this.mQuestionOwnerId = builder.mQuestionOwnerId;
        this.mQuestionOwnerName = builder.mQuestionOwnerName;
        this.mQuestionOwnerAvatar = builder.mQuestionOwnerAvatar;
        this.mQuestioneeId = builder.mQuestioneeId;
        this.mQuestioneeName = builder.mQuestioneeName;
        this.mQuestioneeAvatar = builder.mQuestioneeAvatar;
        this.mQuestionText = builder.mQuestionText;
        this.mQuestionFeeAmount = builder.mQuestionFeeAmount;
        this.mQuestionExpired = builder.mQuestionExpired;
        this.mQuestionAnonymous = builder.mQuestionAnonymous;
    }

    public AnswerDraft getAnswerDraft() {
        return this.mAnswerDraft;
    }

    public String getGroupName() {
        return this.mGroupName;
    }

    public Boolean getQuestionAnonymous() {
        return this.mQuestionAnonymous;
    }

    public Boolean getQuestionExpired() {
        return this.mQuestionExpired;
    }

    public Long getQuestionFeeAmount() {
        return this.mQuestionFeeAmount;
    }

    public String getQuestionOwnerAvatar() {
        return this.mQuestionOwnerAvatar;
    }

    public Long getQuestionOwnerId() {
        return this.mQuestionOwnerId;
    }

    public String getQuestionOwnerName() {
        return this.mQuestionOwnerName;
    }

    public String getQuestionText() {
        return this.mQuestionText;
    }

    public String getQuestioneeAvatar() {
        return this.mQuestioneeAvatar;
    }

    public Long getQuestioneeId() {
        return this.mQuestioneeId;
    }

    public String getQuestioneeName() {
        return this.mQuestioneeName;
    }

    public Long getTopicId() {
        return this.mTopicId;
    }

    public String getUnionId() {
        return this.mUnionId;
    }

    /**
     * True only for STATUS_FAILED. Any other stored value gives false, including a value outside
     * JobStatus that came in through the builder.
     */
    public boolean isFailed() {
        return this.mStatus == JobStatus.STATUS_FAILED;
    }

    /**
     * Only STATUS_ACTIVATED and STATUS_FAILED are accepted. Any other value is ignored and the
     * current status is kept.
     */
    public void setStatus(int status) {
        // Example: with status FAILED, setStatus(5) leaves it FAILED, while setStatus(0) switches
        // it back to ACTIVATED.
        if (status == JobStatus.STATUS_ACTIVATED || status == JobStatus.STATUS_FAILED) {
            mStatus = status;
        }
    }

    @Override
    public String toString() {
        // Lists only the fields specific to this class, read through their getters. The id,
        // creation time and status from BaseJob are left out.
        return "CreateAnswerJob(mAnswerDraft=" + this.getAnswerDraft() + ", mUnionId=" + this.getUnionId() + ", mTopicId=" + this.getTopicId() + ", mGroupName=" + this.getGroupName() + ", mQuestionOwnerId=" + this.getQuestionOwnerId() + ", mQuestionOwnerName=" + this.getQuestionOwnerName() + ", mQuestionOwnerAvatar=" + this.getQuestionOwnerAvatar() + ", mQuestioneeId=" + this.getQuestioneeId() + ", mQuestioneeName=" + this.getQuestioneeName() + ", mQuestioneeAvatar=" + this.getQuestioneeAvatar() + ", mQuestionText=" + this.getQuestionText() + ", mQuestionFeeAmount=" + this.getQuestionFeeAmount() + ", mQuestionExpired=" + this.getQuestionExpired() + ", mQuestionAnonymous=" + this.getQuestionAnonymous() + ")";
    }

    /**
     * Mutable, chainable collector for every field. Each setter stores its argument as given and
     * returns this, and only build validates. Setters can therefore be called in any order and
     * more than once, with the last value winning.
     */
    public static class Builder {
        private Long mId;
        private Long mCreateTime;
        /**
         * Primitive, so it starts at 0, which equals JobStatus.STATUS_ACTIVATED when setStatus is
         * never called.
         */
        private int mStatus;
        private AnswerDraft mAnswerDraft;
        private String mUnionId;
        private Long mTopicId;
        private String mGroupName;
        private Long mQuestionOwnerId;
        private String mQuestionOwnerName;
        private String mQuestionOwnerAvatar;
        private Long mQuestioneeId;
        private String mQuestioneeName;
        private String mQuestioneeAvatar;
        private String mQuestionText;
        private Long mQuestionFeeAmount;
        private Boolean mQuestionExpired;
        private Boolean mQuestionAnonymous;

        public Builder() {
        }

        /**
         * Returns null instead of throwing when a required field is missing, so callers must check
         * the result.
         */
        public CreateAnswerJob build() {
            // Required fields are id, topic id, draft, creation time and union id. The question
            // and group fields may stay null: a builder with only those five set yields a job
            // whose getQuestionText returns null.
            if (mId != null && mTopicId != null && mAnswerDraft != null && mCreateTime != null && mUnionId != null) {

                return new CreateAnswerJob(this);
            } else {
                return null;
            }
        }

        /**
         * Boxed Long, so an unset creation time stays null and makes build return null rather than
         * defaulting to 0.
         */
        public Builder setCreateTime(Long createTime) {
            mCreateTime = createTime;
            return this;
        }

        public Builder setDraft(AnswerDraft draft) {
            mAnswerDraft = draft;
            return this;
        }

        public Builder setGroupName(String groupName) {
            mGroupName = groupName;
            return this;
        }

        public Builder setId(Long id) {
            mId = id;
            return this;
        }

        public Builder setQuestionAnonymous(Boolean questionAnonymous) {
            mQuestionAnonymous = questionAnonymous;
            return this;
        }

        public Builder setQuestionExpired(Boolean questionExpired) {
            mQuestionExpired = questionExpired;
            return this;
        }

        public Builder setQuestionFeeAmount(Long questionFeeAmount) {
            mQuestionFeeAmount = questionFeeAmount;
            return this;
        }

        public Builder setQuestionOwnerAvatar(String questionOwnerAvatar) {
            mQuestionOwnerAvatar = questionOwnerAvatar;
            return this;
        }

        public Builder setQuestionOwnerId(Long questionOwnerId) {
            mQuestionOwnerId = questionOwnerId;
            return this;
        }

        public Builder setQuestionOwnerName(String questionOwnerName) {
            mQuestionOwnerName = questionOwnerName;
            return this;
        }

        public Builder setQuestionText(String questionText) {
            mQuestionText = questionText;
            return this;
        }

        public Builder setQuestioneeAvatar(String questioneeAvatar) {
            mQuestioneeAvatar = questioneeAvatar;
            return this;
        }

        public Builder setQuestioneeId(Long questioneeId) {
            mQuestioneeId = questioneeId;
            return this;
        }

        public Builder setQuestioneeName(String questioneeName) {
            mQuestioneeName = questioneeName;
            return this;
        }

        /**
         * Accepts any int, unlike the job's own setStatus, and the value reaches BaseJob
         * unchecked.
         */
        public Builder setStatus(int status) {
            mStatus = status;
            return this;
        }

        public Builder setTopicId(Long topicId) {
            mTopicId = topicId;
            return this;
        }

        public Builder setUnionId(String unionId) {
            mUnionId = unionId;
            return this;
        }
    }
}
