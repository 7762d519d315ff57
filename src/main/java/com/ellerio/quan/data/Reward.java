/*
 * Immutable record of an amount and a time tied to a Member. The private constructor means it can
 * only be made through the nested Builder. The builder gathers values through setters, and build()
 * checks and fills them before it creates the Reward; it returns null when no owner was set.
 */
package com.ellerio.quan.data;

import androidx.annotation.Nullable;

public class Reward implements java.io.Serializable {

    private Member mOwner;
    private long mTime;
    private long mAmount;

    private Reward(Member owner, long time, long amount) {
        mOwner = owner;
        mTime = time;
        mAmount = amount;
    }

    public long getAmount() {
        return mAmount;
    }

    public Member getOwner() {
        return mOwner;
    }

    public long getTime() {
        return mTime;
    }

    @Override
    public String toString() {
        return "Reward(" +
                "mOwner=" + getOwner() +
                ", mTime=" + getTime() +
                ", mAmount=" + getAmount() +
                ')';
    }

    public static class Builder {
        private Member mOwner;
        private Long mTime;
        private Long mAmount;

        /**
         * Rejects a missing owner, and otherwise fills a null time or amount with 0 in place, so
         * the builder's own fields change. For example, setAmount(null) followed by build() yields
         * an amount of 0.
         */
        private boolean correct() {
            if (mOwner == null) {
                return false;
            }
            if (mTime == null) {
                mTime = 0L;
            }
            if (mAmount == null) {
                mAmount = 0L;
            }
            return true;
        }

        @Nullable
        public Reward build() {
            if (!correct()) {
                return null;
            }
            return new Reward(mOwner, mTime, mAmount);
        }

        public void setAmount(Long amount) {
            mAmount = amount;
        }

        public void setOwner(Member owner) {
            mOwner = owner;
        }

        public void setTime(Long time) {
            mTime = time;
        }
    }
}
