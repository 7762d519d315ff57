/*
 * Mutable discussion record holding an id, title, description, background image URL and a list of
 * opinion holders. Each opinion holder is a nested mutable record with a name, an introduction and
 * an avatar URL. All fields are set and read through plain accessors with no checks.
 */
package com.ellerio.quan.data;

import java.util.Collections;
import java.util.List;

public class Discussion {
    //讨论课题编号
    private long mDiscussionId;
    //讨论课题标题
    private String mTitle;
    //讨论课题背景
    private String mDescription;
    //讨论课题背景图片
    private String mBackgroundUrl;
    //讨论课题的观点持有者
    private List<OpinionOwner> mOpinionOwners;

    public List<OpinionOwner> getOpinionOwners() {
        // Never returns null: an unset or null list reads as an immutable empty list, while a
        // stored list is returned as the same object, so changes to it show through here.
        return mOpinionOwners == null ? Collections.emptyList() : mOpinionOwners;
    }

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getDiscussionId() {
        return mDiscussionId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        mBackgroundUrl = backgroundUrl;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDiscussionId(long discussionId) {
        mDiscussionId = discussionId;
    }

    /**
     * Stores the caller's list reference as given; null is accepted and later read back as an
     * empty list.
     */
    public void setOpinionOwners(List<OpinionOwner> opinionOwners) {
        mOpinionOwners = opinionOwners;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public static class OpinionOwner {
        //名称
        private String mName;
        //简介
        private String mIntroduction;
        //头像
        private String mAvatarUrl;

        public String getName() {
            return mName;
        }

        public String getAvatarUrl() {
            return mAvatarUrl;
        }

        public String getIntroduction() {
            return mIntroduction;
        }

        public void setAvatarUrl(String avatarUrl) {
            mAvatarUrl = avatarUrl;
        }

        public void setIntroduction(String introduction) {
            mIntroduction = introduction;
        }

        public void setName(String name) {
            mName = name;
        }
    }
}
