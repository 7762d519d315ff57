/*
 * Carries a pending topic-creation job: a topic draft and a union id, on top of BaseJob's id,
 * creation time and status. Builder.build returns null unless id, draft, creation time and union
 * id are all set. It then hands them, with the builder's status, to the private constructor.
 * Afterwards this class only changes the status, through setStatus, which accepts just the two
 * JobStatus codes.
 */
package com.ellerio.quan.data.Job;

import com.ellerio.quan.data.draft.TopicDraft;

/**
 * 表示一个创建话题的Job
 */
public class CreateTopicJob extends BaseJob {
    private TopicDraft mTopicDraft;
    private String mUnionId;

    @Override
    public String toString() {
        // Shows only the draft and union id; BaseJob's fields are left out.
        return "CreateTopicJob(mTopicDraft=" + this.getTopicDraft() + ", mUnionId=" + this.getUnionId() + ")";
    }

    private CreateTopicJob(long id, long createTime, int status, String unionId, TopicDraft topicDraft) {
        super(id, createTime, status);
        mTopicDraft = topicDraft;
        mUnionId = unionId;
    }

    public TopicDraft getTopicDraft() {
        return this.mTopicDraft;
    }

    public String getUnionId() {
        return this.mUnionId;
    }

    public boolean isFailed() {
        return this.mStatus == JobStatus.STATUS_FAILED;
    }

    /**
     * Only STATUS_ACTIVATED and STATUS_FAILED are accepted. Any other value is ignored and the
     * current status is kept.
     */
    public void setStatus(int status) {
        if (status == JobStatus.STATUS_ACTIVATED || status == JobStatus.STATUS_FAILED) {
            this.mStatus = status;
        }
    }

    public static class Builder {
        private Long mId;
        private Long mCreateTime;
        private String mUnionId;
        /**
         * Defaults to 0, which is STATUS_ACTIVATED, and is passed on without any range check.
         */
        private int mStatus;
        private TopicDraft mTopicDraft;

        public CreateTopicJob build() {
            // Example: a builder with everything except a topic draft yields null, not an
            // exception.
            if (mId == null || mTopicDraft == null || mCreateTime == null || mUnionId == null) {
                return null;
            } else {
                return new CreateTopicJob(mId, mCreateTime, mStatus, mUnionId, mTopicDraft);
            }
        }

        public Builder setCreateTime(Long createTime) {
            mCreateTime = createTime;
            return this;
        }

        public Builder setId(Long id) {
            mId = id;
            return this;
        }

        public Builder setStatus(int status) {
            mStatus = status;
            return this;
        }

        public Builder setTopicDraft(TopicDraft topicDraft) {
            mTopicDraft = topicDraft;
            return this;
        }

        public Builder setUnionId(String unionId) {
            mUnionId = unionId;
            return this;
        }
    }
}
