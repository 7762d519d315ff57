/*
 * Plain mutable holder for one unread group message: its creation time, an optional link, a
 * notification id, the member who pushed it, the text and the message type. The nested Pusher and
 * Link classes are field bags filled by setters. The Pusher is created together with the message
 * and is never replaced, so callers fill in the instance returned by getPusher. A Link is built
 * separately and attached through setLink.
 */
package com.ellerio.quan.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.checkin3.GroupMessageType;
import app.checkin3.MemberCategory;

public class GroupUnreadMessage {

    /**
     * Identity of the member behind the message; every field starts as null or 0 until a setter
     * runs, and mRole holds whatever MemberCategory the caller assigns.
     */
    public static class Pusher {//消息的推动者

        private String mAlias;
        private String mAvatarUrl;
        private String mName;
        private MemberCategory mRole;
        private long mUserId;

        public String getAlias() {
            return mAlias;
        }

        public String getAvatarUrl() {
            return mAvatarUrl;
        }

        public String getName() {
            return mName;
        }

        public MemberCategory getRole() {
            return mRole;
        }

        public long getUserId() {
            return mUserId;
        }

        public void setAlias(String alias) {
            mAlias = alias;
        }

        public void setAvatarUrl(String avatarUrl) {
            mAvatarUrl = avatarUrl;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setRole(MemberCategory role) {
            mRole = role;
        }

        public void setUserId(long userId) {
            mUserId = userId;
        }
    }

    /**
     * Title and URL pair; a message carries one only after setLink is called with a non-null
     * value.
     */
    public static class Link {

        private String mTitle;
        private String mUrl;

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }

    private long mCreateTime;
    private Link mLink;
    private long mNotificationId;//消息的通知id
    /**
     * Final and created eagerly so that getPusher can be marked NonNull; to change the pusher,
     * call the setters on this same instance.
     */
    private final Pusher mPusher = new Pusher();
    private String mText;
    private GroupMessageType mType;

    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * Null until setLink supplies a link, so callers must check it before reading its title or
     * URL.
     */
    @Nullable
    public Link getLink() {
        return mLink;
    }

    public long getNotificationId() {
        return mNotificationId;
    }

    @NonNull
    public Pusher getPusher() {
        return mPusher;
    }

    public String getText() {
        return mText;
    }

    public GroupMessageType getType() {
        return mType;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    public void setLink(Link link) {
        mLink = link;
    }

    public void setNotificationId(long notificationId) {
        mNotificationId = notificationId;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setType(GroupMessageType type) {
        mType = type;
    }
}
