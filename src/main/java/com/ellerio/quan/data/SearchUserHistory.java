/*
 * Mutable record of three long values: a member id, a time and a group id.
 */
package com.ellerio.quan.data;

import lombok.Builder;

public class SearchUserHistory {
    private long mMemberId;
    private long mCreteTime;
    private long mGroupId;

    /**
     * Lombok generates a builder() from this package-private constructor, and any value not set on
     * that builder is passed as 0.
     */
    @Builder
    SearchUserHistory(long memberId, long creteTime, long groupId) {
        mMemberId = memberId;
        mCreteTime = creteTime;
        mGroupId = groupId;
    }

    public long getCreteTime() {
        return mCreteTime;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public long getMemberId() {
        return mMemberId;
    }

    public void setCreteTime(long creteTime) {
        mCreteTime = creteTime;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public void setMemberId(long memberId) {
        mMemberId = memberId;
    }
}
