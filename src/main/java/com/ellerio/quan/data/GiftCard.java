/*
 * Models a gift card bought by a purchaser for a group, with a code, pay amount, creation time,
 * status, validity window, share URL and, once used, details naming the recipient and join time.
 * Status converts to and from its string form through mValue. Cards are assembled through the
 * Builder: build() runs correct() to reject null required fields, then creates Details only for a
 * USED card before the private constructor copies everything through the static extract methods.
 * After building, the status can only move from UNUSED to REFUNDED.
 */
package com.ellerio.quan.data;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ellerio.quan.utils.ObjectUtils;

public class GiftCard {
    private static final String TAG = "GiftCard";

    public enum Status {
        UNUSED("unused"),
        USED("used"),
        REFUNDED("refunded");

        public final String mValue;

        Status(String value) {
            mValue = value;
        }

        /**
         * Matches by exact, case-sensitive comparison and returns null for an unknown or null
         * value, e.g. "Used" gives null while "used" gives USED.
         */
        public static Status getByValue(String value) {
            for (Status status : Status.values()) {
                if (status.mValue.equals(value)) {
                    return status;
                }
            }

            return null;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }
    
    /**
     * Begin and end times default to 0 and stay mutable through setters, even after the object is
     * attached to a card and returned by getValidity().
     */
    public static class Validity {
        private long mBeginTime;
        private long mEndTime;

        public Validity() {
            
        }
        
        public Validity(long beginTime, long endTime) {
            mBeginTime = beginTime;
            mEndTime = endTime;
        }

        public long getBeginTime() {
            return mBeginTime;
        }

        public long getEndTime() {
            return mEndTime;
        }

        public void setBeginTime(long beginTime) {
            mBeginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            mEndTime = endTime;
        }
    }

    public static class Details {
        private User mRecipient;
        private long mJoinTime;

        /**
         * Private, so within this file Details are created only by GiftCard.Builder.build() for
         * used cards.
         */
        private Details(User recipient, long joinTime) {
            mRecipient = recipient;
            mJoinTime = joinTime;
        }

        public long getJoinTime() {
            return mJoinTime;
        }

        public User getRecipient() {
            return mRecipient;
        }
    }

    private String mGiftCardCode;
    private long mPayAmount;
    private long mCreateTime;
    private Group mGroup;
    private User mPurchaser;
    private Status mStatus;
    private Validity mValidity;
    private Details mDetails;
    private String mShareUrl;
    
    /**
     * Unboxes the pay amount into a long, relying on correct() having rejected a null amount.
     */
    private GiftCard(Builder builder) {
        mGiftCardCode = Builder.extractGiftCardCode(builder);
        mPayAmount = Builder.extractPayAmount(builder);
        mGroup = Builder.extractGroup(builder);
        mPurchaser = Builder.extractPurchaser(builder);
        mCreateTime = Builder.extractCreateTime(builder);
        mStatus = Builder.extractStatus(builder);
        mValidity = Builder.extractValidity(builder);
        mDetails = Builder.extractDetails(builder);
        mShareUrl = Builder.extractShareUrl(builder);
    }

    /**
     * Only an UNUSED card becomes REFUNDED; a USED or already REFUNDED card is left unchanged.
     */
    public void setRefunded() {
        if (mStatus == Status.UNUSED) {
            mStatus = Status.REFUNDED;
        }
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public Details getDetails() {
        return mDetails;
    }

    public String getGiftCardCode() {
        return mGiftCardCode;
    }

    public Group getGroup() {
        return mGroup;
    }

    public long getPayAmount() {
        return mPayAmount;
    }

    public User getPurchaser() {
        return mPurchaser;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * When no validity was set, returns a fresh zeroed Validity on each call; that object is not
     * stored, so setting times on it does not change the card.
     */
    @NonNull
    public Validity getValidity() {
        return null == mValidity ? new Validity() : mValidity;
    }

    public static class Builder {
        private String mGiftCardCode;
        private Long mPayAmount;
        /**
         * Creation time and join time are primitives, so when unset they are 0 rather than
         * rejected.
         */
        private long mCreateTime;
        private Group mGroup;
        private User mPurchaser;
        private Status mStatus;
        private Validity mValidity;
        private String mShareUrl;
        private long mJoinTime;
        private User mRecipient;
        private Details mDetails;

        static long extractCreateTime(Builder builder) {
            return builder.mCreateTime;
        }

        static Details extractDetails(Builder builder) {
            return builder.mDetails;
        }

        static String extractGiftCardCode(Builder builder) {
            return builder.mGiftCardCode;
        }

        static Group extractGroup(Builder builder) {
            return builder.mGroup;
        }

        static Long extractPayAmount(Builder builder) {
            return builder.mPayAmount;
        }

        static User extractPurchaser(Builder builder) {
            return builder.mPurchaser;
        }

        static String extractShareUrl(Builder builder) {
            return builder.mShareUrl;
        }

        static Status extractStatus(Builder builder) {
            return builder.mStatus;
        }

        static Validity extractValidity(Builder builder) {
            return builder.mValidity;
        }

        public void setCreateTime(long createTime) {
            mCreateTime = createTime;
        }

        public void setGiftCardCode(String giftCardCode) {
            mGiftCardCode = giftCardCode;
        }

        public void setGroup(Group group) {
            mGroup = group;
        }

        public void setJoinTime(long joinTime) {
            mJoinTime = joinTime;
        }

        public void setPayAmount(Long payAmount) {
            mPayAmount = payAmount;
        }

        public void setPurchaser(User purchaser) {
            mPurchaser = purchaser;
        }

        public void setRecipient(User recipient) {
            mRecipient = recipient;
        }

        public void setShareUrl(String shareUrl) {
            mShareUrl = shareUrl;
        }

        public void setStatus(Status status) {
            mStatus = status;
        }

        public void setValidity(Validity validity) {
            mValidity = validity;
        }

        private boolean correct() {
            // Code, pay amount, group, purchaser, status and share URL are all required; validity,
            // recipient and join time are optional.
            if (ObjectUtils.anyNull(mGiftCardCode, mPayAmount, mGroup, mPurchaser, mStatus, mShareUrl)) {
                Log.w(TAG, "correct GiftCard failed, include null field!");
                return false;
            }

            // Accepts only the three known statuses and logs the offending value otherwise.
            if (!ObjectUtils.equalsAny(mStatus, Status.UNUSED, Status.USED, Status.REFUNDED)) {
                Log.w(TAG, "correct GiftCard failed, mStatus unknown, mStatus:" + mStatus);
                return false;
            }

            // A used card without a recipient gets FakedObjects.USER as a placeholder, so its
            // Details always hold a non-null recipient.
            if (Status.USED == mStatus) {
                if (mRecipient == null) {
                    mRecipient = FakedObjects.USER;
                }
            }
            return true;
        }

        public GiftCard build() {
            if (!correct()) {
                return null;
            }

            // Details are made only for USED cards, so an UNUSED or REFUNDED card built from a
            // fresh Builder returns null from getDetails().
            if (Status.USED == mStatus) {
                mDetails = new Details(mRecipient, mJoinTime);
            }
            return new GiftCard(this);
        }
    }

    
}
