/*
 * Pairs a topic with the time it was favorited, built through a chainable Builder whose build()
 * returns null unless both values were set.
 */
package com.ellerio.quan.data;

public class Favorite {
    private Topic mTopic;
    private long mFavoriteTime;

    private Favorite(Topic topic, long favoriteTime) {
        mTopic = topic;
        mFavoriteTime = favoriteTime;
    }

    public long getFavoriteTime() {
        return mFavoriteTime;
    }

    public Topic getTopic() {
        return mTopic;
    }

    @Override
    public String toString() {
        return "Favorite(" +
                "mTopic=" + getTopic() +
                ", mFavoriteTime=" + getFavoriteTime() +
                ")";
    }


    public static class Builder {
        private Topic mTopic;
        private Long mFavoriteTime;

        public Builder setTopic(Topic topic) {
            mTopic = topic;
            return this;
        }

        public Builder setFavoriteTime(Long favoriteTime) {
            mFavoriteTime = favoriteTime;
            return this;
        }

        /**
         * Topic and favorite time are both required; neither gets a default.
         */
        private boolean correct() {
            if (mTopic == null || mFavoriteTime == null) {
                return false;
            }

            return true;
        }

        public Favorite build() {
            if (!correct()) {
                return null;
            }

            // The Long time is unboxed here, after correct() has made sure it is non-null.
            return new Favorite(mTopic, mFavoriteTime);
        }
    }
}
