/*
 * Holds one member's role plus answer, topic and like counts, created through the nested Builder,
 * whose build returns null when the member is missing or the answer count is negative. Equality
 * and hash code depend only on the member, so two Answerers with the same member but different
 * roles or counts are equal. After construction every field, the member included, can be replaced
 * through setters that perform no checks.
 */
package com.ellerio.quan.data;

public class Answerer {
    private Member mMember;
    private Role mRole;
    private int mAnswersCount;
    private int mTopicsCount;
    private int mLikedCount;

    public enum Role {
        OWNER("owner"),
        PARTNER("partner"),
        GUEST("guest");

        public final String mValue;

        Role(String value) {
            mValue = value;
        }

        /**
         * Matches against the lower-case value that toString returns, not the constant name:
         * "owner" yields OWNER, while "OWNER", an unknown string or null yields null.
         */
        public static Role getByValue(String role) {
            for (Role roleEnum : Role.values()) {
                if (roleEnum.toString().equals(role)) {
                    return roleEnum;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    private Answerer(Member member, Role role, int answersCount,
                    int topicsCount, int likedCount) {
        mMember = member;
        mRole = role;
        mAnswersCount = answersCount;
        mTopicsCount = topicsCount;
        mLikedCount = likedCount;
    }

    public Member getMember() {
        return mMember;
    }

    public Role getRole() {
        return mRole;
    }

    public int getLikedCount() {
        return mLikedCount;
    }

    public int getTopicsCount() {
        return mTopicsCount;
    }

    public int getAnswersCount() {
        return mAnswersCount;
    }

    /**
     * Unboxes the member's Long id, or returns -1 when there is no member or the member's id is
     * null.
     */
    public long getMemberId() {
        if(mMember != null && mMember.getId() != null) {
            return mMember.getId();
        }
        return -1;
    }

    public void setAnswersCount(int answersCount) {
        mAnswersCount = answersCount;
    }

    public void setLikedCount(int likedCount) {
        mLikedCount = likedCount;
    }

    public void setRole(Role role) {
        mRole = role;
    }

    public void setTopicsCount(int topicsCount) {
        mTopicsCount = topicsCount;
    }

    public void setMember(Member member) {
        mMember = member;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Answerer answerer = (Answerer)obj;
        // Role and counts are ignored, which keeps equals consistent with hashCode, since that
        // also uses only the member.
        return mMember.equals(answerer.mMember);
    }

    @Override
    public int hashCode() {
        return mMember.hashCode();
    }

    public static class Builder {
        private Member mMember;
        private Role mRole;
        private int mAnswersCount;
        private int mTopicsCount;
        private int mLikedCount;

        /**
         * Only the member and the answer count are checked; role may stay null, and negative topic
         * or liked counts still pass.
         */
        private boolean correct() {
            if (mMember == null) {
                return false;
            }

           return  mAnswersCount >= 0;
        }

        /**
         * Signals invalid input by returning null rather than throwing, so callers must null-check
         * the result.
         */
        public Answerer build() {
            if (!correct()) {
                return null;
            }
            return new Answerer(mMember, mRole, mAnswersCount, mTopicsCount, mLikedCount);
        }

        public void setAnswersCount(int answersCount) {
            mAnswersCount = answersCount;
        }

        public void setLikedCount(int likedCount) {
            mLikedCount = likedCount;
        }

        public void setMember(Member member) {
            mMember = member;
        }

        public void setRole(Role role) {
            mRole = role;
        }

        public void setTopicsCount(int topicsCount) {
            mTopicsCount = topicsCount;
        }
    }

}
