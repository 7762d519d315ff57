/*
 * Mutable coupon record holding a code, name, purchase type, amount, quantity, usage counts,
 * validity window, stopped flag and invite URL. Every field is filled and read through plain
 * setters and getters that perform no checks. The nested Progress enum converts between its
 * constants and their string values.
 */
package com.ellerio.quan.data;

import app.checkin3.PurchaseType;

public class Coupon {
    private String mCouponCode;

    private String mName;

    private Progress mProgress;

    private PurchaseType mType;

    private long mAmount;

    private long mQuantity;

    /**
     * The access and used counts are stored independently of mQuantity; no setter keeps the used
     * count within the quantity.
     */
    private long mAccessCount;

    private long mUsedCount;

    /**
     * Begin and end of validity are raw longs; nothing here checks that the begin comes before the
     * end.
     */
    private long mValidityBeginTime;

    private long mValidityEndTime;

    private boolean mStopped;

    private String mInviteUrl;

    public long getAccessCount() {
        return mAccessCount;
    }

    public long getAmount() {
        return mAmount;
    }

    public String getCouponCode() {
        return mCouponCode;
    }

    public String getInviteUrl() {
        return mInviteUrl;
    }

    public String getName() {
        return mName;
    }

    public Progress getProgress() {
        return mProgress;
    }

    public long getQuantity() {
        return mQuantity;
    }

    public PurchaseType getType() {
        return mType;
    }

    public long getUsedCount() {
        return mUsedCount;
    }

    public long getValidityBeginTime() {
        return mValidityBeginTime;
    }

    public long getValidityEndTime() {
        return mValidityEndTime;
    }

    public boolean isStopped() {
        return mStopped;
    }

    public void setAccessCount(long accessCount) {
        mAccessCount = accessCount;
    }

    public void setAmount(long amount) {
        mAmount = amount;
    }

    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }

    public void setInviteUrl(String inviteUrl) {
        mInviteUrl = inviteUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProgress(Progress progress) {
        mProgress = progress;
    }

    public void setQuantity(long quantity) {
        mQuantity = quantity;
    }

    public void setStopped(boolean stopped) {
        mStopped = stopped;
    }

    public void setType(PurchaseType type) {
        mType = type;
    }

    public void setUsedCount(long usedCount) {
        mUsedCount = usedCount;
    }

    public void setValidityBeginTime(long validityBeginTime) {
        mValidityBeginTime = validityBeginTime;
    }

    public void setValidityEndTime(long validityEndTime) {
        mValidityEndTime = validityEndTime;
    }

    /**
     * Each constant's name is the same lower-case text as its value, so name() and toString()
     * agree.
     */
    public enum Progress {
        not_started("not_started"),
        in_progress("in_progress"),
        expired("expired");

        public final String mValue;

        Progress(String value) {
            mValue = value;
        }

        /**
         * Compares against toString, which returns mValue: "in_progress" yields in_progress, while
         * an unknown string or null yields null.
         */
        public static Progress getByValue(String value) {
            for (Progress progress : Progress.values()) {
                if (progress.toString().equals(value)) {
                    return progress;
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
