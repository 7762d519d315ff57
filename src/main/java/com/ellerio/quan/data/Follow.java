/*
 * Records that a user was followed at a given time, plus a UserSpecific flag saying whether that
 * user is followed. The Builder rejects a missing user and supplies an empty UserSpecific when
 * none was set.
 */
package com.ellerio.quan.data;

import com.ellerio.quan.utils.Logger2;

public class Follow {
    private static final String TAG = "Follow";
    private long mFollowTime;
    private User mUser;
    private UserSpecific mUserSpecific;

    private Follow(long followTime, User user, UserSpecific userSpecific) {
        mFollowTime = followTime;
        mUser = user;
        mUserSpecific = userSpecific;
    }

    public long getFollowTime() {
        return mFollowTime;
    }

    public User getUser() {
        return mUser;
    }

    public UserSpecific getUserSpecific() {
        return mUserSpecific;
    }

    public static class UserSpecific {
        /**
         * Defaults to false, so the no-arg UserSpecific means not followed.
         */
        private boolean mIsFollowed;

        public UserSpecific() {
        }

        public UserSpecific(boolean isFollowed) {
            setFollowed(isFollowed);
        }

        public boolean isFollowed() {
            return mIsFollowed;
        }

        public void setFollowed(boolean followed) {
            mIsFollowed = followed;
        }
    }

    public static class Builder {
        private long mFollowTime;
        private User mUser;
        private UserSpecific mUserSpecific;

        /**
         * Setters return void, so calls on this Builder cannot be chained.
         */
        public void setFollowTime(long followTime) {
            mFollowTime = followTime;
        }

        public void setUser(User user) {
            mUser = user;
        }

        public void setUserSpecific(UserSpecific userSpecific) {
            mUserSpecific = userSpecific;
        }

        /**
         * Logs and returns null when no user was set; a missing follow time stays 0 because the
         * field is a primitive long.
         */
        public Follow build() {
            if (mUser == null) {
                Logger2.log(TAG, "mUser is null.");
                return null;
            }
            if (mUserSpecific == null) {
                mUserSpecific = new UserSpecific();
            }

            return new Follow(mFollowTime, mUser, mUserSpecific);
        }
    }
}
