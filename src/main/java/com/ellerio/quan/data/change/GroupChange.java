/*
 * Describes one change to a group's membership or content for a group id: joined, exited (with a
 * removed flag), or updated (with a flag for whether the unread topic count changed). Each change
 * carries the time it occurred. The Builder keeps one Change slot, so each setJoin, setExit or
 * setUpdated call replaces the previous one and the last call wins. build() returns null unless
 * both a group id and a change were set. The is* methods tell the kinds apart by testing the
 * Change subclass.
 */
package com.ellerio.quan.data.change;

import androidx.annotation.Nullable;

public class GroupChange {
    private long mGroupId;
    private Change mChange;

    private GroupChange(long groupId, Change change) {
        mGroupId = groupId;
        mChange = change;
    }

    public Change getChange() {
        return mChange;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public boolean isExited() {
        return mChange instanceof ChangeExited;
    }

    public boolean isJoined() {
        return mChange instanceof ChangeJoined;
    }

    public boolean isUpdated() {
        return mChange instanceof ChangeUpdated;
    }

    /**
     * The private constructor limits subclasses to the nested classes here, so getChange() always
     * returns one of the three kinds.
     */
    public static abstract class Change {
        private long mOccurTime;

        private Change(long occurTime) {
            mOccurTime = occurTime;
        }

        public long getOccurTime() {
            return mOccurTime;
        }
    }

    public static class ChangeJoined extends Change {
        private ChangeJoined(long occurTime) {
            super(occurTime);
        }
    }

    public static class ChangeExited extends Change {
        private boolean mRemoved;

        private ChangeExited(long occurTime, boolean removed) {
            super(occurTime);
            mRemoved = removed;
        }

        public boolean isRemoved() {
            return mRemoved;
        }
    }

    public static class ChangeUpdated extends Change {
        private boolean mUnreadTopicsCountChanged;

        private ChangeUpdated(long occurTime, boolean unreadTopicsCountChanged) {
            super(occurTime);
            mUnreadTopicsCountChanged = unreadTopicsCountChanged;
        }

        public boolean isUnreadTopicsCountChanged() {
            return mUnreadTopicsCountChanged;
        }
    }

    public static class Builder {
        /**
         * Boxed so build() can tell an unset group id apart from a real id of 0.
         */
        private Long mGroupId;
        private Change mChange;
        
        public GroupChange build() {
            if (mGroupId == null || mChange == null) {
                return null;
            }
            
            return new GroupChange(mGroupId, mChange);
        }
        
        /**
         * A null removed flag is stored as false, so isRemoved() never faces a null.
         */
        public Builder setExit(long occurTime, @Nullable Boolean removed) {
            if (removed == null) {
                removed = false;
            }
            mChange = new ChangeExited(occurTime, removed);
            return this;
        }

        public Builder setGroupId(long groupId) {
            mGroupId = groupId;
            return this;
        }

        public Builder setJoin(long occurTime) {
            mChange = new ChangeJoined(occurTime);
            return this;
        }
        
        public Builder setUpdated(long occurTime, boolean unreadTopicsCountChanged) {
            mChange = new ChangeUpdated(occurTime, unreadTopicsCountChanged);
            return this;
        }
    }
}
