/*
 * Member of a group, built through a Builder that presets the id to -1, the alias to "", all times
 * to 0 and the status to UNKNOWN. On build, the Builder fills a null name, avatar URL, description
 * and location with fixed defaults. Identity for equals and hashCode is the superclass check plus
 * the group id and the user id; the name, alias and other fields play no part. After build, only
 * the description, group id, id, isolation flag, number, name and status can change, and setName
 * strips pattern matches before storing the name.
 */
package com.ellerio.quan.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.identifier.IdentifiableObject;
import com.ellerio.quan.utils.HtmlUtils;

import java.util.Objects;

import app.checkin3.MembershipState;

public class Member extends IdentifiableObject implements java.io.Serializable {
    public static class Builder {

        private String mAlias;
        private String mAvatarUrl;
        private String mDescription;
        private long mExpiredTime;
        private long mGroupId;
        private Long mId;//用户id
        private String mIntroduction;
        private Boolean mIsolated;
        private long mJoinTime;
        private long mLoginTime;
        private String mName;
        private Long mNumber;
        private MembershipState mStatus;
        private String mUniqueId;
        private long mUpdateTime;
        private String location;

        /**
         * Because of these defaults, build succeeds even when setId is never called and yields id
         * -1.
         */
        public Builder() {
            mId = -1L;
            mGroupId = 0L;
            mAlias = "";
            mJoinTime = 0L;
            mUpdateTime = 0L;
            mLoginTime = 0L;
            mStatus = MembershipState.UNKNOWN;
        }

        /**
         * Besides validating, this method normalises the fields. A null name becomes a single
         * space; a null avatar URL, description or location becomes ""; a null isolated becomes
         * false. This keeps the NonNull getters of Member true. Introduction, unique id and number
         * stay nullable.
         */
        private boolean correct() {
            // The only case that rejects the build; since the id is preset to -1, it happens only
            // after setId(null).
            if (mId == null) {
                return false;
            }
            if (mName == null) {
                mName = " ";
            }
            if (mAvatarUrl == null) {
                mAvatarUrl = "";
            }
            // Needed before the value is unboxed, because Member stores isolated as a primitive
            // boolean.
            if (null == this.mIsolated) {
                this.mIsolated = Boolean.valueOf(false);
            }
            if (mDescription == null) {
                mDescription = "";
            }
            if (location == null) {
                location = "";
            }
            return true;
        }

        /**
         * Returns null only when the id is null, so callers need to check the result only for that
         * case.
         */
        public Member build() {
            if (!correct()) {
                return null;
            }
            return new Member(mGroupId, mUniqueId, mId, mNumber, mName, mAlias, mAvatarUrl,
                    mJoinTime, mExpiredTime, mUpdateTime, mLoginTime,
                    mIsolated, mDescription, mIntroduction, mStatus, location);
        }

        /**
         * Reads the builder's own field, which stays null until setLocation is called or build has
         * run correct.
         */
        public String getLocation() {
            return location;
        }

        /**
         * Alias is normalised here because correct does not touch it, unlike the avatar URL and
         * the description.
         */
        public Builder setAlias(@Nullable String alias) {
            mAlias = alias == null ? "" : alias;
            return this;
        }

        public Builder setAvatarUrl(@Nullable String avatarUrl) {
            mAvatarUrl = avatarUrl;
            return this;
        }

        public Builder setDescription(@Nullable String description) {
            mDescription = description;
            return this;
        }

        /**
         * This setter, together with setIntroduction, setLocation, setStatus and setUniqueId,
         * returns void, so none of them can be chained.
         */
        public void setExpiredTime(long expiredTime) {
            mExpiredTime = expiredTime;
        }

        public Builder setGroupId(long groupId) {
            mGroupId = groupId;
            return this;
        }

        public Builder setId(Long id) {
            mId = id;
            return this;
        }

        public void setIntroduction(@Nullable String introduction) {
            mIntroduction = introduction;
        }

        public Builder setIsolated(@Nullable Boolean isolated) {
            mIsolated = isolated;
            return this;
        }

        public Builder setJoinTime(long joinTime) {
            mJoinTime = joinTime;
            return this;
        }

        public void setLocation(@Nullable String location) {
            this.location = location;
        }

        public Builder setLoginTime(long loginTime) {
            mLoginTime = loginTime;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setNumber(@Nullable Long number) {
            mNumber = number;
            return this;
        }

        /**
         * A null status is stored as it is; Member.getStatus maps it back to UNKNOWN.
         */
        public void setStatus(MembershipState status) {
            mStatus = status;
        }

        public void setUniqueId(@Nullable String uniqueId) {
            mUniqueId = uniqueId;
        }

        public Builder setUpdateTime(long updateTime) {
            mUpdateTime = updateTime;
            return this;
        }
    }

    private String mAlias;
    private String mAvatarUrl;
    private String mDescription;
    private long mExpiredTime;
    private Long mGroupId;
    private Long mId;//用户id
    private String mIntroduction;
    private boolean mIsolated;
    private long mJoinTime;
    private long mLoginTime;
    private String mName;
    private Long mNumber;
    private MembershipState mStatus;
    private String mUniqueId;
    private long mUpdateTime;
    private String location;

    /**
     * groupId arrives as the builder's primitive long, boxed on the way in, so mGroupId is
     * non-null for built members.
     */
    private Member(Long groupId, @Nullable String uniqueId, Long id, @Nullable Long number, String name, String alias, String avatarUrl, long joinTime, long expiredTime, long updateTime, long loginTime, boolean isolated, String description, String introduction, MembershipState status, String location) {
        mGroupId = groupId;
        mUniqueId = uniqueId;
        mId = id;
        mNumber = number;
        mName = name;
        mAlias = alias;
        mAvatarUrl = avatarUrl;
        mJoinTime = joinTime;
        mExpiredTime = expiredTime;
        mUpdateTime = updateTime;
        mLoginTime = loginTime;
        mIsolated = isolated;
        mDescription = description;
        mIntroduction = introduction;
        mStatus = status;
        this.location = location;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires exactly the same class and equality in the superclass before it compares the
        // group id and the user id. Names and all other fields are ignored, so two snapshots of
        // one user in one group are equal.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        Member member = (Member) object;
        if (!Objects.equals(mGroupId, member.mGroupId)) {
            return false;
        }
        return Objects.equals(mId, member.mId);
    }

    @NonNull
    public MembershipState getStatus() {
        // Maps a null status to UNKNOWN so callers never receive null.
        return mStatus == null ? MembershipState.UNKNOWN : mStatus;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines super.hashCode, the group id and the id with factor 31, matching the fields
        // that equals compares. Example: super 1, group 5 and id 7 give 31*(31*1+5)+7 = 31*36+7 =
        // 1123.
        return 31 * ((31 * result) + (mGroupId != null ? mGroupId.hashCode() : 0)) + (mId != null ? mId.hashCode() : 0);
    }

    @NonNull
    public String getAlias() {
        return mAlias;
    }

    @NonNull
    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    @NonNull
    public String getDescription() {
        return mDescription;
    }

    public long getExpiredTime() {
        return mExpiredTime;
    }

    public Long getGroupId() {
        return mGroupId;
    }

    @Override
    public Long getId() {
        return mId;
    }

    @Nullable
    public String getIntroduction() {
        return mIntroduction;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    public long getLoginTime() {
        return mLoginTime;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    @Nullable
    public Long getNumber() {
        return mNumber;
    }

    @Nullable
    public String getUniqueId() {
        return mUniqueId;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public boolean isIsolated() {
        return mIsolated;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * setGroupId and setId change the fields that equals and hashCode read.
     */
    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public void setIsolated(boolean isolated) {
        mIsolated = isolated;
    }

    public void setName(@NonNull String name) {
        // Removes every match of the pattern that HtmlUtils builds from the regex escape for
        // U+202E before storing the name. Names passed to the Builder are stored without this
        // step.
        mName = name.replaceAll(HtmlUtils.toCaseInsensitivePattern("\\u202E"), "");
    }

    public void setNumber(@Nullable Long number) {
        mNumber = number;
    }

    public void setStatus(@NonNull MembershipState status) {
        mStatus = status;
    }
}
