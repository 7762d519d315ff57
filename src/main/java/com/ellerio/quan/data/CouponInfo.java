/*
 * Mutable coupon summary whose state is judged against the device clock. isNotStarted,
 * isStartedAndUnused and isEnded compare the validity window with System.currentTimeMillis, in
 * milliseconds, and with the status. At any one instant exactly one of the three is true. Each
 * call reads the clock again.
 */
package com.ellerio.quan.data;

import app.checkin3.PurchaseType;

public class CouponInfo {

    private PurchaseType mType;

    private long mAmount;

    private long mQuantity;

    private long mValidityBeginTime;

    private long mValidityEndTime;

    private Status mStatus;

    /**
     * Half-open window that is true only with status UNUSED: with begin 1000 and end 2000 it is
     * true at 1000 and 1999 and false at 2000. A null status always gives false.
     */
    public boolean isStartedAndUnused() {
        long curr = System.currentTimeMillis();
        return (mValidityBeginTime <= curr
                && curr < mValidityEndTime
        && mStatus == Status.UNUSED);

    }

    public long getAmount() {
        return mAmount;
    }

    public long getQuantity() {
        return mQuantity;
    }

    public Status getStatus() {
        return mStatus;
    }

    public PurchaseType getType() {
        return mType;
    }

    public long getValidityBeginTime() {
        return mValidityBeginTime;
    }

    public long getValidityEndTime() {
        return mValidityEndTime;
    }

    public boolean isEnded() {
        // Anything neither before the begin nor active and unused counts as ended, including a
        // current window whose status is USED, USED_UP or null.
        return !isNotStarted() && !isStartedAndUnused();
    }

    public boolean isNotStarted() {
        return System.currentTimeMillis() < mValidityBeginTime;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setQuantity(long quantity) {
        mQuantity = quantity;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public void setType(PurchaseType type) {
        mType = type;
    }

    public void setValidityBeginTime(long validityBeginTime) {
        mValidityBeginTime = validityBeginTime;
    }

    public void setValidityEndTime(long validityEndTime) {
        mValidityEndTime = validityEndTime;
    }

    public enum Status {
        USED("used"),
        USED_UP("used_up"),
        UNUSED("unused");

        public final String mValue;

        Status(String value) {
            mValue = value;
        }

        /**
         * Matches the lower-case value: "used_up" gives USED_UP, while "USED_UP", an unknown
         * string or null gives null.
         */
        public static Status getByValue(String status) {
            for (Status statusEnum : Status.values()) {
                if (statusEnum.toString().equals(status)) {
                    return statusEnum;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }
}
