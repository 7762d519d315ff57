/*
 * Mutable holder for an order that has not been paid: its fee type, order number, creation time,
 * the group it belongs to and optional expiry details. The convenience getters read through to the
 * group and the details, and fall back to null, -1 or 0 when either is missing, so callers need
 * not check them first.
 */
package com.ellerio.quan.data;

import app.checkin3.FeeType;

public class UnpaidOrder {
    private FeeType mType;
    private String mOrderNo;
    private long mCreateTime;

    private Group mGroup;

    private ExpiredDetails mExpiredDetails;

    public String getGroupBackground() {
        if (mGroup == null) {
            return null;
        }
        return mGroup.getBackground();
    }

    /**
     * Returns -1 to mean there is no group. The group's Long id is unboxed to long here, so a
     * group whose id is null throws NullPointerException.
     */
    public long getGroupId() {
        if (mGroup == null) {
            return -1;
        }
        return mGroup.getId();
    }

    public String getGroupName() {
        if (mGroup == null) {
            return null;
        }
        return mGroup.getName();
    }

    public long getIncreasedTopicsCount() {
        if (mExpiredDetails == null) {
            return 0;
        }
        return mExpiredDetails.getIncreasedTopicsCount();
    }


    public long getCreateTime() {
        return mCreateTime;
    }

    public ExpiredDetails getExpiredDetails() {
        return mExpiredDetails;
    }

    public Group getGroup() {
        return mGroup;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public FeeType getType() {
        return mType;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public void setExpiredDetails(ExpiredDetails expiredDetails) {
        mExpiredDetails = expiredDetails;
    }

    public void setGroup(Group group) {
        mGroup = group;
    }

    public void setOrderNo(String orderNo) {
        mOrderNo = orderNo;
    }

    public void setType(FeeType type) {
        mType = type;
    }


    /**
     * The count starts at 0, which is also what getIncreasedTopicsCount on the order reports when
     * no details are attached.
     */
    public static class ExpiredDetails {
        private long mIncreasedTopicsCount = 0;

        public long getIncreasedTopicsCount() {
            return mIncreasedTopicsCount;
        }

        public void setIncreasedTopicsCount(long increasedTopicsCount) {
            mIncreasedTopicsCount = increasedTopicsCount;
        }
    }
}
