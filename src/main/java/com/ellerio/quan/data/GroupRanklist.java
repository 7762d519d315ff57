/*
 * Holds a group's topic and comment rankings, each a list of member and count pairs, and gives
 * callers empty lists or a placeholder member where values are null.
 */
package com.ellerio.quan.data;

import java.util.Collections;
import java.util.List;

public class GroupRanklist {
    private Group mGroup;
    private List<Rank> mTopicRanklist;
    private List<Rank> mCommentRanklist;

    public GroupRanklist(Group group, List<Rank> topicRanklist, List<Rank> commentRanklist) {
        mGroup = group;
        mTopicRanklist = topicRanklist;
        mCommentRanklist = commentRanklist;
    }
    
    /**
     * Returns an immutable empty list when none was given; a supplied list is returned as is, so
     * callers share it with this object.
     */
    public List<Rank> getCommentRanklist() {
        return null == mCommentRanklist ? Collections.emptyList() : mCommentRanklist;
    }

    public List<Rank> getTopicRanklist() {
        return null == mTopicRanklist ? Collections.emptyList() : mTopicRanklist;
    }
    
    public Group getGroup() {
        return mGroup;
    }

    public static class Rank {
        private Member mMember;
        private long mCount;

        public Rank(Member member, long count) {
            mMember = member;
            mCount = count;
        }

        /**
         * When the rank has no member, builds a new Member with id -1 on each call instead of
         * returning null.
         */
        public Member getMember() {
            return null == mMember ? new Member.Builder().setId(-1L).build() : mMember;
        }

        public long getCount() {
            return mCount;
        }
    }

    public static class Builder {
        private Group mGroup;
        private List<Rank> mTopicRanklist;
        private List<Rank> mCommentRanklist;

        public void setCommentRanklist(List<Rank> commentRanklist) {
            mCommentRanklist = commentRanklist;
        }

        public void setGroup(Group group) {
            mGroup = group;
        }

        public void setTopicRanklist(List<Rank> topicRanklist) {
            mTopicRanklist = topicRanklist;
        }

        /**
         * Only the group is required; missing lists stay null here and the getters turn them into
         * empty lists.
         */
        public GroupRanklist build() {
            if (mGroup == null) {
                return null;
            }
            
            return new GroupRanklist(mGroup, mTopicRanklist, mCommentRanklist);
        }
    }
}
