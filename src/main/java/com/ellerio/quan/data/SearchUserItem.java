/*
 * Pairs a User with a per-item follow flag and an optional list of groups typed by
 * GetUserCreatedGroupsRequest.
 */
package com.ellerio.quan.data;

import com.ellerio.quan.network.apireq.request.GetUserCreatedGroupsRequest;

import java.util.ArrayList;

public class SearchUserItem {

    private User mUser;
    /**
     * Created with the item and final, so this object is never replaced; the follow state changes
     * through getUserSpecific().setFollowed.
     */
    private final UserSpecific mUserSpecific = new UserSpecific();
    /**
     * Null until setCreateGroup is called; the getter returns this same list, not a copy.
     */
    private ArrayList<GetUserCreatedGroupsRequest.Group> createGroup;

    public SearchUserItem(User user, boolean isFollowed) {
        mUser = user;
        mUserSpecific.setFollowed(isFollowed);
    }

    public ArrayList<GetUserCreatedGroupsRequest.Group> getCreateGroup() {
        return createGroup;
    }

    public User getUser() {
        return mUser;
    }

    public UserSpecific getUserSpecific() {
        return mUserSpecific;
    }

    public void setCreateGroup(ArrayList<GetUserCreatedGroupsRequest.Group> createGroup) {
        this.createGroup = createGroup;
    }

    public static class UserSpecific {
        private boolean mIsFollowed;

        public boolean ismIsFollowed() {
            return mIsFollowed;
        }

        public void setFollowed(boolean followed) {
            mIsFollowed = followed;
        }
    }
}
