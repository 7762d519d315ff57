/*
 * Carries a pending comment-creation job: a comment draft, a group id and a union id.
 * Builder.build returns null unless all five of id, creation time, group id, union id and draft
 * are set. The private constructor always starts the job at STATUS_ACTIVATED, and this class
 * declares no status setter.
 */
package com.ellerio.quan.data.Job;

import com.ellerio.quan.data.draft.CommentDraft;

/**
 * 表示一个创建评论的Job
 */
public class CreateCommentJob extends BaseJob {

    private long mGroupId;
    private CommentDraft mDraft;

    private String mUnionId;

    private CreateCommentJob(long id, long createTime, long groupId, String unionId, CommentDraft draft) {
        super(id, createTime, JobStatus.STATUS_ACTIVATED);
        mGroupId = groupId;
        mDraft = draft;
        mUnionId = unionId;
    }

    public CommentDraft getDraft() {
        return mDraft;
    }

    public long getGroupId() {
        return mGroupId;
    }

    /**
     * Delegates to the draft. The draft cannot be null here because build, the only caller of the
     * constructor, rejects a null draft.
     */
    public String getText() {
        return mDraft.getText();
    }

    public String getUnionId() {
        return mUnionId;
    }

    /**
     * Has no status setter, so every job it builds starts as activated.
     */
    public static class Builder {
        private Long mId;
        private Long mCreateTime;
        private Long mGroupId;
        private String mUnionId;
        private CommentDraft mDraft;

        public CreateCommentJob build() {
            if (mId == null || mDraft == null || mCreateTime == null || mGroupId == null || mUnionId == null) {
                return null;
            } else {
                return new CreateCommentJob(mId, mCreateTime, mGroupId, mUnionId, mDraft);
            }
        }

        public CreateCommentJob.Builder setCreateTime(Long createTime) {
            mCreateTime = createTime;
            return this;
        }

        public CreateCommentJob.Builder setDraft(CommentDraft draft) {
            mDraft = draft;
            return this;
        }

        public CreateCommentJob.Builder setGroupId(Long groupId) {
            mGroupId = groupId;
            return this;
        }

        public CreateCommentJob.Builder setId(Long id) {
            mId = id;
            return this;
        }

        public CreateCommentJob.Builder setUnionId(String unionId) {
            mUnionId = unionId;
            return this;
        }
    }
}
