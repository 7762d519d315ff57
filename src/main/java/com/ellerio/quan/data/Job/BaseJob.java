/*
 * Holds the id, creation time and integer status that every job type shares. Subclasses pass all
 * three through the protected constructor, and they can write the status field directly.
 */
package com.ellerio.quan.data.Job;

import com.ellerio.quan.data.identifier.IdentifiableObject;

/**
 * Job基类
 */
public abstract class BaseJob extends IdentifiableObject {
    private Long mId;
    private long mCreateTime;

    protected int mStatus; // JobStatus

    protected BaseJob(long id, long createTime, int status) {
        mId = id;
        mCreateTime = createTime;
        mStatus = status;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public Long getId() {
        return mId;
    }

    public int getStatus() {
        return mStatus;
    }
}
