/*
 * Records that a member liked something at a given time. The Builder returns null when no owner is
 * set, and a missing time leaves 0. equals and hashCode use both owner and time, while compareTo
 * uses only the time and puts newer likes first, so sorting places the most recent like at the
 * front.
 */
package com.ellerio.quan.data;

import androidx.annotation.Nullable;

public class Like implements Comparable<Like>, java.io.Serializable {

    public static class Builder {

        private Member mOwner;
        private long mTime;

        public Like build() {
            if (!correct()) {
                return null;
            }
            return new Like(mOwner, mTime);
        }

        private boolean correct() {
            return mOwner != null;
        }

        public Builder setOwner(Member owner) {
            mOwner = owner;
            return this;
        }

        /**
         * A null time keeps the previous value (0 if never set) instead of clearing it.
         */
        public Builder setTime(@Nullable Long time) {
            if (time != null) {
                mTime = time;
            }
            return this;
        }
    }

    private Member mOwner;
    private long mTime;

    private Like(Member owner, long time) {
        mOwner = owner;
        mTime = time;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Like like = (Like) object;
        if (mTime != like.mTime) {
            return false;
        }
        return mOwner != null ? mOwner.equals(like.mOwner) : like.mOwner == null;
    }

    @Override
    public int hashCode() {
        int result = mOwner != null ? mOwner.hashCode() : 0;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves, the same mix that
        // Long.hashCode uses.
        result = 31 * result + (int) (mTime ^ (mTime >>> 32));
        return result;
    }

    @Override
    public int compareTo(Like another) {
        if (another == null) {
            return -1;
        }
        if (mTime > another.mTime) {
            return -1;
        } else if (mTime < another.mTime) {
            return 1;
        } else {
            return 0;
        }
    }

    public Member getOwner() {
        return mOwner;
    }

    public long getTime() {
        return mTime;
    }

    @Override
    public String toString() {
        return "Like(mOwner=" + this.getOwner() + ", mTime=" + this.getTime() + ")";
    }
}
