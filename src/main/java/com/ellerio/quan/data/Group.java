/*
 * Holds one group's data, built through the nested Builder, with nested holders for payment terms,
 * policies, distribution, statistics, per-user state and privileges. Callers pass raw, often
 * nullable values into Builder setters and then call build(). build() first runs correct(), which
 * fills defaults and returns null for the whole group when the id is null or the member-visibility
 * value is unknown. It then packs the flat builder fields into the holder objects and passes the
 * builder to the private Group constructor. That constructor copies scalar fields and takes the
 * builder's own list instances by reference. Every type here implements Serializable.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.data.identifier.IdentifiableObject;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.NumberFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.checkin3.AccessData;
import app.checkin3.ExpiryType;
import app.checkin3.GroupType;
import app.checkin3.MemberRoleFilter;
import app.checkin3.RestrictedAction;
import app.checkin3.RiskLevel;
import app.checkin3.VerificationType;

/**
 * Instances come only from Builder.build(), since the constructor is private. Most accessors read
 * through to the Policies, Statistics, Privileges and UserSpecific holders that build() always
 * creates.
 */
public class Group extends IdentifiableObject implements Serializable {
    /**
     * Log tag used only by the warnings correct() writes before it rejects a builder.
     */
    private static final String TAG = "Group";

    /**
     * These two strings are the only member-visibility values correct() accepts. Any other
     * non-null value makes build() return null.
     */
    public static final String MEMBER_VISIBLE_ALL = "all";
    public static final String MEMBER_VISIBLE_ADMINS = "admins";

    /**
     * Copied straight from the builder, where the id starts at -1L. A group whose builder never
     * had setId called still builds, with id -1.
     */
    private Long mId;
    private Long mNumber;
    private String mName;
    private String mDescription;
    /**
     * The primitive time fields are unboxed from the builder's Long values. correct() gives each
     * of those a value before the constructor runs, so the unboxing never meets null.
     */
    private long mCreateTime;
    private long mUpdateTime;
    private long mAliveTime;
    private long mPrivilegeUserLastTopicCreateTime;
    private long mEnabledRenewTime;
    private String mBackground;
    private GroupType mType;
    private RiskLevel mRiskLevel;
    /**
     * Unboxed from Boolean builder fields that correct() defaults to false, so a missing flag
     * reads as false here.
     */
    private boolean mTrialed;
    private boolean mInactived;
    private VerificationType mAuthenticatedType;
    private boolean mCorporate;

    /**
     * correct() replaces a missing category or owner with the placeholder objects from
     * FakedObjects, so these are non-null on a built group.
     */
    private Category mCategory;
    private Member mOwner;
    /**
     * The four holder references are created by build() on every call and never left null. The
     * null checks in the privilege accessors are guards only.
     */
    private Policies mPolicies;
    private Statistics mStatistics;
    private UserSpecific mUserSpecific;
    private Privileges mPrivileges;
    /**
     * Display text for the member count. When no text is given, correct() derives it from the
     * builder's numeric members count.
     */
    private String mEstimatedMembersCount;
    /**
     * Never defaulted by correct(), so this stays null when the builder had no setIsMember call.
     */
    private Boolean mIsMember;

    /**
     * These lists, the Member lists and mPromos are the builder's own ArrayList instances, not
     * copies. Changes made through a getter or removeGuest also show in the builder and in any
     * other group built from it.
     */
    private List<Long> mPartnerIds;
    private List<Long> mAdminIds;
    private List<Long> mGuestIds;

    private List<Member> mPartners;
    private List<Member> mMembers;
    private List<Member> mGuests;

    private List<Image> mPromos;

    /**
     * Optional override for getMembersCount(). It is null unless set_members_count was called on
     * the builder.
     */
    private Long members_count;

    /**
     * Only build() calls this, and only after correct() has returned true. The Long-to-long and
     * Boolean-to-boolean unboxing below depends on those defaults.
     */
    private Group(Builder builder) {
        mId = builder.mId;
        mNumber = builder.mNumber;
        mName = builder.mName;
        mDescription = builder.mDescription;
        mCreateTime = builder.mCreateTime;
        mUpdateTime = builder.mUpdateTime;
        mAliveTime = builder.mAliveTime;
        mPrivilegeUserLastTopicCreateTime = builder.mPrivilegeUserLastTopicCreateTime;
        mEnabledRenewTime = builder.mEnabledRenewTime;
        mBackground = builder.mBackground;
        mType = builder.mType;
        mRiskLevel = builder.mRiskLevel;
        mTrialed = builder.mTrialed;
        mInactived = builder.mInactived;
        mAuthenticatedType = builder.mAuthenticatedType;
        mCorporate = builder.mCorporate;
        mCategory = builder.mCategory;
        mOwner = builder.mOwner;
        mPolicies = builder.mPolicies;
        mStatistics = builder.mStatistics;
        mUserSpecific = builder.mUserSpecific;
        mPrivileges = builder.mPrivileges;
        mEstimatedMembersCount = builder.mEstimatedMembersCount;
        mIsMember = builder.mIsMember;
        mPartnerIds = builder.mPartnerIds;
        mAdminIds = builder.mAdminIds;
        mGuestIds = builder.mGuestIds;
        mPartners = builder.mPartners;
        mMembers = builder.mMembers;
        mGuests = builder.mGuests;
        mPromos = builder.mPromos;
        members_count = builder.members_count;
    }

    /**
     * Falls back to NONE for a null type, matching the default that correct() already applies, so
     * callers can rely on a non-null result.
     */
    @NonNull
    public VerificationType getAuthenticatedType() {
        return mAuthenticatedType == null ? VerificationType.NONE : mAuthenticatedType;
    }

    /**
     * A Privileges filled by build() holds UNKNOWN when the builder setter was never called, and
     * ALL when the setter was called with null.
     */
    public MemberRoleFilter getCreateCommentPrivileges() {
        if (mPrivileges == null) {
            return MemberRoleFilter.UNKNOWN;
        }

        return mPrivileges.getCreateCommentPrivilege();
    }

    /**
     * Follows the same rules as the comment privilege: UNKNOWN with no Privileges, otherwise
     * whatever build() copied in.
     */
    public MemberRoleFilter getCreateTopicPrivileges() {
        if (mPrivileges == null) {
            return MemberRoleFilter.UNKNOWN;
        }

        return mPrivileges.getCreateTopicPrivilege();
    }

    /**
     * The explicit override wins over Statistics. With set_members_count(5L) and
     * setMembersCount(8L) this returns 5; with the override left null it returns 8.
     */
    public long getMembersCount() {
        return members_count != null ? members_count : mStatistics.getMembersCount();
    }

    /**
     * Each of these six checks answers false both when Privileges is missing and when the filter
     * holds another value. A group whose filter is UNKNOWN therefore fails all three comment
     * checks.
     */
    public boolean isCreateCommentPrivilegesAdmins() {
        if (mPrivileges == null) {
            return false;
        }
        return mPrivileges.getCreateCommentPrivilege() == MemberRoleFilter.ADMINS;
    }

    public boolean isCreateCommentPrivilegesAll() {
        if (mPrivileges == null) {
            return false;
        }
        return mPrivileges.getCreateCommentPrivilege() == MemberRoleFilter.ALL;
    }

    public boolean isCreateCommentPrivilegesOwner() {
        if (mPrivileges == null) {
            return false;
        }
        return mPrivileges.getCreateCommentPrivilege() == MemberRoleFilter.OWNER;
    }

    /**
     * Mirrors the comment checks for topic creation, comparing against the topic filter copied
     * from the builder.
     */
    public boolean isCreateTopicPrivilegesAdmins() {
        if (mPrivileges == null) {
            return false;
        }
        return mPrivileges.getCreateTopicPrivilege() == MemberRoleFilter.ADMINS;
    }

    public boolean isCreateTopicPrivilegesAll() {
        if (mPrivileges == null) {
            return false;
        }
        return mPrivileges.getCreateTopicPrivilege() == MemberRoleFilter.ALL;
    }

    public boolean isCreateTopicPrivilegesOwner() {
        if (mPrivileges == null) {
            return false;
        }
        return mPrivileges.getCreateTopicPrivilege() == MemberRoleFilter.OWNER;
    }

    /**
     * Boxing the id makes the call resolve to List.remove(Object), which deletes the first equal
     * entry rather than an index. Since the list is shared with the builder, the removal shows
     * there too.
     */
    public void removeGuest(long guestId) {
        if (mGuestIds != null) {
            mGuestIds.remove(Long.valueOf(guestId));
        }
    }

    /**
     * Writes into the Statistics field directly, which is allowed because nested classes share
     * private access. A negative count such as -3 is stored as 0.
     */
    public void setTopicDigestsCount(long count) {
        if (count < 0) {
            mStatistics.mTopicDigestsCount = 0L;
        } else {
            mStatistics.mTopicDigestsCount = count;
        }
    }

    /**
     * Must stay in step with the RGB constant compared in isDefaultCoverColor(). Changing one
     * without the other makes the default colour stop matching itself.
     */
    public static String getDefaultCoverColor() {
        return "#FAFCFF";
    }

    /** The cover colours an owner can pick for the group, the default first. */
    public static List<String> getCoverColors() {
        // A new list is built on every call, so callers may reorder or trim it without affecting
        // later calls. The default colour is kept at index 0.
        List<String> colors = new ArrayList<>();
        Collections.addAll(colors, getDefaultCoverColor(), "#FFF4E8", "#FFF0F0", "#F2FAF0",
                "#EEF7FF", "#F4F0FF", "#FFF9E0", "#EFF5F5");
        return colors;
    }

    /**
     * True for a cover colour light enough to need dark text on it. An unparsable colour counts as
     * white, so as light.
     */
    public static boolean isLightColor(String color) {
        // OR-ing in 0xFF000000 forces full opacity, so any alpha in the parsed value cannot affect
        // the luminance.
        int rgb = ThemeColors.parseColorOrDefault(color, android.graphics.Color.WHITE) | 0xFF000000;
        // calculateLuminance returns relative luminance from 0 (black) to 1 (white). Only values
        // strictly above 0.5 count as light.
        return androidx.core.graphics.ColorUtils.calculateLuminance(rgb) > 0.5;
    }

    // Compares only the RGB part, ignoring alpha.
    public static boolean isDefaultCoverColor(String color) {
        // The fallback 0xFFFFFF does not equal the masked default, so an unparsable string is
        // never reported as the default colour. A colour with the default RGB and any alpha is
        // reported as the default.
        return (ThemeColors.parseColorOrDefault(color, 0xFFFFFF) & 0x00FFFFFF) == 0x00FAFCFF;
    }

    /**
     * The allow and is accessors below that read mPolicies rely on build() always setting it.
     * These values come from the builder flags after their setter defaults.
     */
    public boolean allowAnonymousQuestion() {
        return mPolicies.isAllowAnonymousQuestion();
    }

    public boolean allowJoin() {
        return mPolicies.isAllowJoin();
    }

    public boolean allowMembersVisibleToAll() {
        // correct() guarantees the visibility is either "all" or "admins", so the equals call
        // never runs on null and only "all" gives true.
        return mPolicies.getMemberVisibility().equals(MEMBER_VISIBLE_ALL);
    }

    public boolean allowPrivateChat() {
        // Needs both the policy flag and a NORMAL risk level. correct() turns a missing risk level
        // into NORMAL, so a missing level alone does not block private chat.
        return mPolicies.isAllowPrivateChat() && (mRiskLevel == RiskLevel.NORMAL);
    }

    public boolean allowSearch() {
        return mPolicies.isAllowSearch();
    }

    public boolean allowShareTopic() {
        return mPolicies.isAllowShareTopic();
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public List<Long> getAdminIds() {
        return mAdminIds;
    }

    public long getAliveTime() {
        return mAliveTime;
    }

    public long getAnswersCount() {
        return mStatistics.getAnswersCount();
    }

    public String getBackground() {
        return mBackground;
    }

    public Category getCategory() {
        return mCategory;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getEnabledRenewTime() {
        return mEnabledRenewTime;
    }

    /**
     * Either the string the builder was given or the text MemberUtils derived from the numeric
     * count during correct().
     */
    public String getEstimatedMembersCount() {
        return mEstimatedMembersCount;
    }

    public long getFilesCount() {
        return mStatistics.getFilesCount();
    }

    public List<Long> getGuestIds() {
        return mGuestIds;
    }

    public List<Member> getGuests() {
        return mGuests;
    }

    @Override
    public Long getId() {
        return mId;
    }

    /**
     * Unlike the other flags, this may be null when membership was never reported.
     */
    public Boolean getIsMember() {
        return mIsMember;
    }

    public List<Member> getMembers() {
        return mMembers;
    }

    public String getName() {
        return mName;
    }

    public Long getNumber() {
        return mNumber;
    }

    public Member getOwner() {
        return mOwner;
    }

    public List<Long> getPartnerIds() {
        return mPartnerIds;
    }

    public List<Member> getPartners() {
        return mPartners;
    }

    public Policies getPolicies() {
        return mPolicies;
    }

    public long getPrivilegeUserLastTopicCreateTime() {
        return mPrivilegeUserLastTopicCreateTime;
    }

    public Privileges getPrivileges() {
        return mPrivileges;
    }

    public List<Image> getPromos() {
        return mPromos;
    }

    public long getRatingsRegrettedCount() {
        return mStatistics.getRatingsRegrettedCount();
    }

    public long getRatingsSatisfiedCount() {
        return mStatistics.getRatingsSatisfiedCount();
    }

    public RiskLevel getRiskLevel() {
        return mRiskLevel;
    }

    public Statistics getStatistics() {
        return mStatistics;
    }

    /**
     * Reflects any later setTopicDigestsCount call, because both read the same Statistics field.
     */
    public long getTopicDigestsCount() {
        return mStatistics.getTopicDigestsCount();
    }

    public long getTopicsCount() {
        return mStatistics.getTopicCount();
    }

    public GroupType getType() {
        return mType;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public UserSpecific getUserSpecific() {
        return mUserSpecific;
    }

    public boolean isCorporate() {
        return mCorporate;
    }

    public boolean isEnableMemberNumber() {
        return mPolicies.isEnableMemberNumber();
    }

    /**
     * correct() stores FREE for a missing type, so a group built without setType counts as free
     * and not as paid.
     */
    public boolean isFreeGroup() {
        return mType == GroupType.FREE;
    }

    /**
     * The risk checks compare against the level after correct(), which substitutes NORMAL for
     * null. A group built without a level is therefore neither high-risk nor locked.
     */
    public boolean isHighRisk() {
        return mRiskLevel == RiskLevel.HIGH_RISK;
    }

    public boolean isInactived() {
        return mInactived;
    }

    public boolean isLocked() {
        return mRiskLevel == RiskLevel.LOCKED;
    }

    public boolean isPaymentGroup() {
        return mType == GroupType.PAY;
    }

    public boolean isSilenceNewMember() {
        return mPolicies.isSilenceNewMember();
    }

    /**
     * HELP groups also get their background replaced with a bundled drawable in build(), whatever
     * background was set.
     */
    public boolean isSquare() {
        return mType == GroupType.HELP;
    }

    public boolean isTrialed() {
        return mTrialed;
    }

    /**
     * Changes the flag inside the UserSpecific holder in place. The builder's own mRewardedOwner
     * is left as it was.
     */
    public void setRewardedOwner(boolean rewarded) {
        mUserSpecific.mRewardedOwner = rewarded;
    }

    @Override
    public String toString() {
        // Includes only a subset of the fields, for logging. The topic-creation filter is read
        // through its accessor, so a group without Privileges prints UNKNOWN.
        return "Group" +
                "(" +
                "mId=" + getId() +
                ", mNumber=" + getNumber() +
                ", mName=" + getName() +
                ", mDescription=" + getDescription() +
                ", mCreateTime=" + getCreateTime() +
                ", mUpdateTime=" + getUpdateTime() +
                ", mAliveTime=" + getAliveTime() +
                ", mPrivilegeUserLastTopicCreateTime=" + getPrivilegeUserLastTopicCreateTime() +
                ", mEnabledRenewTime=" + getEnabledRenewTime() +
                ", mBackground=" + getBackground() +
                ", mType=" + getType() +
                ", mRiskLevel=" + getRiskLevel() +
                ", mTrialed=" + isTrialed() +
                ", mInactived=" + isInactived() +
                ", mCategory=" + getCategory() +
                ", mOwner=" + getOwner() +
                ", mAdmins=" + getAdminIds() +
                ", mGuests=" + getGuests() +
                ", mPolicies=" + getPolicies() +
                ", mStatistics=" + getStatistics() +
                ", mCreateTopicPrivileges=" + getCreateTopicPrivileges() +
                ", mEstimatedMembersCount=" + getEstimatedMembersCount() +
                ", mIsMember=" + getIsMember() +
                ")";
    }

    /**
     * Collects raw field values and turns them into a Group. Setters taking boxed types store a
     * caller's null either as-is, for correct() to default later, or as an immediate fallback that
     * can differ from the field's initial value. correct() writes its defaults back into the
     * builder's fields, and the holder fields are rebuilt on each build() call.
     */
    public static class Builder implements Serializable {
        /**
         * Starts at -1 rather than null, so correct() rejects the builder only after an explicit
         * setId(null).
         */
        private Long mId = -1L;
        private Long mNumber;
        private String mName;
        private String mDescription;
        /**
         * These boxed fields use null to mean "not given". correct() fills each one, many from
         * mCreateTime.
         */
        private Long mCreateTime;
        private Long mUpdateTime;
        private Long mAliveTime;
        private Long mPrivilegeUserLastTopicCreateTime;
        private Long mEnabledRenewTime;
        private String mBackground;
        private GroupType mType;
        private RiskLevel mRiskLevel;
        private Boolean mTrialed;
        private Boolean mInactived;
        private VerificationType mAuthenticatedType;
        private boolean mCorporate;

        private Category mCategory;
        private Member mOwner;
        /**
         * mPolicies, mStatistics, mUserSpecific and mPrivileges have no setters. They are outputs
         * written by build() just before the Group constructor reads them.
         */
        private Policies mPolicies;
        private Statistics mStatistics;
        private UserSpecific mUserSpecific;
        private Privileges mPrivileges;

        /**
         * A null value becomes "all" in correct(). Any value other than the two constants rejects
         * the build.
         */
        private String mMembersVisiblePolicy;
        /**
         * These initial values apply only when a setter is never called. Several setters store
         * false for a null argument, so setAllowCopy(null) yields false even though the field
         * starts true.
         */
        private boolean mAllowMemberRenew = true;
        private boolean mAllowCopy = true;
        private boolean mAllowDownload = true;
        private Boolean mAllowRenew;
        private boolean mAllowShareTopic = true;
        private boolean mAllowPrivateChat = true;
        private boolean mAllowSearch = false;
        private boolean mAllowAnonymousQuestion = true;
        private boolean mSilenceNewMember = false;
        private Boolean mNeedsExamine;
        private Boolean mAllowEnableDistribution;
        private boolean mAllowJoin = true;
        private boolean mEnableWatermark;
        private boolean mEnableMemberNumber;
        private boolean mParseBookTitle;
        private boolean mSyncCorporateContacts = true;
        /**
         * -1 in these two limits means "off", as tested by Policies.isNewMembersLimitDaysEnable()
         * and isFreeQuestionsLimit(). Their setters store 0, not -1, for null.
         */
        private long mNewMembersLimitDays = -1;
        private long mFreeQuestionsLimitCount = -1;
        private boolean mCollectMemberProfiles;
        private boolean mEnableScoreboard;

        private boolean mDailyPriceEnabled = true;
        /**
         * Payment inputs. buildPayment() produces a Payment only when mode, amount and duration
         * are all present.
         */
        private Long mPaymentAmount;
        @Deprecated
        private boolean mMarkedPriceEnabled;
        @Deprecated
        private long mMarkedPriceAmount;
        /**
         * Handed to Privileges by reference in build(). The plural setter replaces this reference,
         * while the singular setter refills the list it holds.
         */
        private List<RestrictedAction> mNeedRewardForInteractions = new ArrayList<>();
        private String mPaymentDuration;
        private Long mPaymentBeginTime;
        private Long mPaymentEndTime;
        private ExpiryType mPaymentMode;
        private Long mTrialEndTime;

        private Boolean mPaid;
        private boolean mRewardedOwner;
        /**
         * Defaults to mCreateTime in correct() when never set.
         */
        private Long mJoinTime; // 入群时间。
        private Boolean mIsMember;
        private boolean mEnableFootprint;

        private boolean mCollectedMemberProfiles;
        private Long mMembershipPayTime;
        private Boolean mMembershipNeedRenew;
        private Boolean mMembershipCanRenew;
        private Long mMembershipBeginTime;
        private Long mMembershipEndTime;
        private Long mValidityBeginTime;
        private Long mValidityEndTime;

        /**
         * Counts default to 0, and their setters also map null to 0, so Statistics never receives
         * a missing value.
         */
        private long mTopicsCount = 0;
        private long mAnswersCount = 0;
        private long mFilesCount = 0;
        private long mMembersCount = 0;
        private long mTopicDigestsCount = 0;
        private long mRatingsSatisfiedCount;
        private long mRatingsRegrettedCount;

        private String mEstimatedMembersCount;
        /**
         * Kept apart from mMembersCount: it feeds only the Group's getMembersCount override and
         * plays no part in the estimated-count text.
         */
        private Long members_count;

        private Integer mDistributionPercentage;
        private int mDistributionCommissionPercentage;
        private Boolean mDistributionEnabled;
        /**
         * Setters store 100 for null, and correct() passes both values through
         * NumberFormatUtils.clamp with bounds 0 and 100 before they reach Policies.
         */
        private long mRenewalDiscountPercentage = 100;// 在 0 ~ 100 之间
        private long mAdvanceRenewalDiscountPercentage = 100;// 在 0 ~ 100 之间.

        private boolean mAcceptDynamics = true;

        /**
         * Final lists that the list setters clear and then fill from the argument, so a null
         * argument leaves them empty and the caller's list is never kept.
         */
        private final List<Long> mPartnerIds = new ArrayList<>();
        private final List<Long> mAdminIds = new ArrayList<>();
        private final List<Long> mGuestIds = new ArrayList<>();

        private final List<AccessData> mAccessGroupData = new ArrayList<>();
        private final List<AccessData> mAccessIncomesData = new ArrayList<>();
        private final List<AccessData> mAccessWeeklyReports = new ArrayList<>();
        /**
         * UNKNOWN marks a privilege that was never set. Only an explicit null is changed to ALL by
         * correct().
         */
        private MemberRoleFilter mCreateTopicPrivilege = MemberRoleFilter.UNKNOWN;
        private MemberRoleFilter mCreateCommentPrivilege = MemberRoleFilter.UNKNOWN;

        private final List<Member> mPartners = new ArrayList<>();
        private final List<Member> mMembers = new ArrayList<>();
        private final List<Member> mGuests = new ArrayList<>();

        private final List<Image> mPromos = new ArrayList<>();

        /**
         * Runs after correct(), which has already replaced a null amount with 0. In practice the
         * payment is therefore null only when the mode or the duration is missing.
         */
        private Payment buildPayment() {
            if (mPaymentMode == null || mPaymentAmount == null || mPaymentDuration == null) {
                return null;
            }
            // Missing begin and end times become 0 and are written back into the builder, so a
            // later build() sees them as set.
            if (mPaymentBeginTime == null) {
                mPaymentBeginTime = 0L;
            }
            if (mPaymentEndTime == null) {
                mPaymentEndTime = 0L;
            }
            return new Payment(mPaymentMode, mPaymentAmount, mDailyPriceEnabled, mMarkedPriceEnabled, mMarkedPriceAmount, mPaymentDuration, mPaymentBeginTime, mPaymentEndTime);
        }

        /**
         * Normalises the builder in place and reports whether the input can form a group. A false
         * result makes build() return null. The fields it writes stay changed on the builder
         * afterwards.
         */
        private boolean correct() {
            if (mId == null) {
                Log.w(TAG, "correct group failed, miss id!");
                return false;
            }

            if (mNumber == null) {
                mNumber = 0L;
            }

            // Defaulted before the later steps that copy it into the update, alive,
            // privileged-topic and join times. Moving this check below them would let null flow
            // into those fields.
            if (mCreateTime == null) {
                mCreateTime = 0L;
            }

            // A missing owner is replaced by the shared placeholder member, so getOwner() never
            // returns null on a built group.
            if (mOwner == null) {
                mOwner = FakedObjects.MEMBER;
            }

            if (mPaymentAmount == null) {
                mPaymentAmount = 0L;
            }

            // Applies only when the setter was called with null. A builder that never called it
            // keeps the UNKNOWN initial value.
            if (mCreateTopicPrivilege == null) {
                mCreateTopicPrivilege = MemberRoleFilter.ALL;
            }

            if (mCreateCommentPrivilege == null) {
                mCreateCommentPrivilege = MemberRoleFilter.ALL;
            }

            if (mTrialed == null) {
                mTrialed = false;
            }

            if (mInactived == null) {
                mInactived = false;
            }

            if (mAuthenticatedType == null) {
                mAuthenticatedType = VerificationType.NONE;
            }

            // The default is applied before validation, so a missing policy passes and only an
            // unknown string fails.
            if (mMembersVisiblePolicy == null) {
                mMembersVisiblePolicy = MEMBER_VISIBLE_ALL;
            }
            // For example "members" fails here and the whole build returns null, after the
            // defaults above have already been written into the builder.
            if (!mMembersVisiblePolicy.equals(MEMBER_VISIBLE_ALL) && !mMembersVisiblePolicy.equals(MEMBER_VISIBLE_ADMINS)) {
                Log.w(TAG, "correct group failed, mMembersVisiblePolicy error, mMembersVisiblePolicy:" + mMembersVisiblePolicy);
                return false;
            }

            if (mType == null) {
                mType = GroupType.FREE;
            }

            if (mRiskLevel == null) {
                mRiskLevel = RiskLevel.NORMAL;
            }

            // Covers both null and "" names, so a built group always has a non-empty name.
            if (TextUtils.isEmpty(mName)) {
                mName = "?";
            }

            if (mBackground == null) {
                mBackground = "";
            }

            if (mDescription == null) {
                mDescription = "";
            }

            // With createTime 1000 and no update time, the update time becomes 1000. With no
            // create time either, both become 0.
            if (mUpdateTime == null) {
                mUpdateTime = mCreateTime;
            }

            if (mAliveTime == null) {
                mAliveTime = mCreateTime;
            }

            if (mPrivilegeUserLastTopicCreateTime == null) {
                mPrivilegeUserLastTopicCreateTime = mCreateTime;
            }

            if (mEnabledRenewTime == null) {
                mEnabledRenewTime = 0L;
            }

            if (mJoinTime == null) {
                mJoinTime = mCreateTime;
            }

            if (mCategory == null) {
                mCategory = FakedObjects.CATEGORY;
            }

            if (mPaid == null) {
                mPaid = false;
            }

            if (mAllowEnableDistribution == null) {
                mAllowEnableDistribution = false;
            }

            if (mDistributionEnabled == null) {
                mDistributionEnabled = false;
            }

            if (mDistributionPercentage == null) {
                mDistributionPercentage = 0;
            }

            if (mAllowRenew == null) {
                mAllowRenew = false;
            }

            if (mMembershipNeedRenew == null) {
                mMembershipNeedRenew = false;
            }

            if (mMembershipCanRenew == null) {
                mMembershipCanRenew = false;
            }

            if (mMembershipPayTime == null) {
                mMembershipPayTime = 0L;
            }

            if (mValidityBeginTime == null) {
                mValidityBeginTime = 0L;
            }

            if (mValidityEndTime == null) {
                mValidityEndTime = 0L;
            }

            if (mNeedsExamine == null) {
                mNeedsExamine = false;
            }

            // Derived from mMembersCount at correct() time, so setMembersCount must be called
            // before build() for the text to match the count.
            if (mEstimatedMembersCount == null) {
                mEstimatedMembersCount = MemberUtils.getMemberCountCursoryDesc(mMembersCount);
            }

            // Setters can store out-of-range values such as 150 or -5, so this final pass is what
            // keeps Policies' discount percentages within the documented 0 to 100.
            mRenewalDiscountPercentage = NumberFormatUtils.clamp(mRenewalDiscountPercentage, 0L, 100L).longValue();
            mAdvanceRenewalDiscountPercentage = NumberFormatUtils.clamp(mAdvanceRenewalDiscountPercentage, 0L, 100L).longValue();
            return true;
        }

        /**
         * Returns null, not a partial group, when correct() fails. Calling it again on the same
         * builder builds new holders but reuses the same list instances.
         */
        public Group build() {
            if (!correct()) {
                return null;
            }

            // Must run after correct(), which settles the amount this method reads.
            Payment payment = buildPayment();

            // Rebuilt from the flat count fields on every call, so changes to counts between two
            // build() calls give each group its own values.
            mStatistics = new Statistics(mTopicsCount, mAnswersCount, mFilesCount, mMembersCount, mTopicDigestsCount, mRatingsSatisfiedCount, mRatingsRegrettedCount);

            Distribution distribution = new Distribution(mDistributionEnabled, mDistributionPercentage, mDistributionCommissionPercentage);
            // The argument order must match the Policies constructor exactly. Many adjacent
            // parameters share a type, so a swap would compile and silently mix up the flags.
            mPolicies = new Policies(payment, mMembersVisiblePolicy, mAllowMemberRenew, mAllowCopy, mAllowDownload, mAllowRenew, mAllowShareTopic, mAllowPrivateChat,
                    mAllowSearch, mAllowAnonymousQuestion, mSilenceNewMember, mNeedsExamine, mAllowEnableDistribution, mAllowJoin, distribution, mRenewalDiscountPercentage, mAdvanceRenewalDiscountPercentage,
                    mEnableWatermark, mEnableMemberNumber, mParseBookTitle, mSyncCorporateContacts, mNewMembersLimitDays, mFreeQuestionsLimitCount, mCollectMemberProfiles, mEnableScoreboard);

            if (mType == GroupType.HELP) {
                mBackground = "res://" + App.getInstance().getResources().getResourcePackageName(R.drawable.group_home_default_img)
                        + "/" + R.drawable.group_home_default_img;
            }

            // The privilege filters hold the values after correct(), so each is UNKNOWN, ALL from
            // a null, or the value given.
            mPrivileges = new Privileges();
            mPrivileges.mCreateTopicPrivilege = mCreateTopicPrivilege;
            // The access data lists are copied into the Privileges' own final lists, unlike the
            // reward-for-interaction list below.
            mPrivileges.getAccessGroupData().addAll(mAccessGroupData);
            mPrivileges.getAccessIncomesData().addAll(mAccessIncomesData);
            mPrivileges.getAccessWeeklyReports().addAll(mAccessWeeklyReports);
            mPrivileges.mCreateCommentPrivilege = mCreateCommentPrivilege;
            // Shares the builder's list or the caller's list given to the plural setter.
            // Privileges' getter maps a null reference to an empty list.
            mPrivileges.mNeedRewardForInteractions = mNeedRewardForInteractions;

            // The Boolean and Long values unboxed into primitive fields here were all defaulted by
            // correct(). Trial end and membership begin and end stay boxed and may be null.
            mUserSpecific = new UserSpecific();
            mUserSpecific.mAcceptDynamics = mAcceptDynamics;
            mUserSpecific.mRewardedOwner = mRewardedOwner;
            mUserSpecific.mEnableFootprint = mEnableFootprint;
            mUserSpecific.mJoinTime = mJoinTime;
            mUserSpecific.mPaid = mPaid;
            mUserSpecific.mCollectedMemberProfiles = mCollectedMemberProfiles;
            mUserSpecific.mTrialEndTime = mTrialEndTime;
            mUserSpecific.mMembershipCanRenew = mMembershipCanRenew;
            mUserSpecific.mMembershipNeedRenew = mMembershipNeedRenew;
            mUserSpecific.mMembershipPayTime = mMembershipPayTime;
            mUserSpecific.mMembershipBeginTime = mMembershipBeginTime;
            mUserSpecific.mMembershipEndTime = mMembershipEndTime;
            mUserSpecific.mValidityBeginTime = mValidityBeginTime;
            mUserSpecific.mValidityEndTime = mValidityEndTime;

            return new Group(this);
        }

        /**
         * The three access setters return void, unlike the chainable list setters, and treat null
         * as an empty list.
         */
        public void setAccessGroupData(List<AccessData> data) {
            mAccessGroupData.clear();
            if (data != null) {
                mAccessGroupData.addAll(data);
            }
        }

        public void setAccessIncomesData(List<AccessData> data) {
            mAccessIncomesData.clear();
            if (data != null) {
                mAccessIncomesData.addAll(data);
            }
        }

        public void setAccessWeeklyReports(List<AccessData> data) {
            mAccessWeeklyReports.clear();
            if (data != null) {
                mAccessWeeklyReports.addAll(data);
            }
        }

        /**
         * The list setters return the builder for chaining and copy the elements, so later changes
         * to the caller's list do not reach the builder.
         */
        public Builder setAdminIds(List<Long> adminIds) {
            mAdminIds.clear();
            if (adminIds != null) {
                mAdminIds.addAll(adminIds);
            }
            return this;
        }

        /**
         * A null discount means no discount: 100 percent of the price, the same value the field
         * starts with.
         */
        public void setAdvanceRenewalDiscountPercentage(Long percentage) {
            mAdvanceRenewalDiscountPercentage = percentage == null ? 100 : percentage;
        }

        public void setAllowAnonymousQuestion(Boolean allow) {
            // A null argument keeps anonymous questions allowed, matching the field's initial
            // true.
            mAllowAnonymousQuestion = allow == null ? true : allow;
        }

        public void setAllowCopy(Boolean allow) {
            // From here the boolean setters store false for null, even where the field starts
            // true: copy, download, join, member renew, private chat and share topic.
            mAllowCopy = allow == null ? false : allow;
        }

        public void setAllowDownload(Boolean allow) {
            mAllowDownload = allow == null ? false : allow;
        }

        public void setAllowJoin(Boolean allow) {
            mAllowJoin = allow == null ? false : allow;
        }

        public void setAllowMemberRenew(Boolean allow) {
            mAllowMemberRenew = allow == null ? false : allow;
        }

        public void setAllowPrivateChat(Boolean allow) {
            mAllowPrivateChat = allow == null ? false : allow;
        }

        /**
         * Null gives false, which matches this field's initial false.
         */
        public void setAllowSearch(Boolean allow) {
            mAllowSearch = allow == null ? false : allow;
        }

        public void setAllowShareTopic(Boolean allow) {
            mAllowShareTopic = allow == null ? false : allow;
        }

        public void setEnableWatermark(Boolean enable) {
            mEnableWatermark = enable == null ? false : enable;
        }

        public Builder setGuestIds(List<Long> guestIds) {
            mGuestIds.clear();
            if (guestIds != null) {
                mGuestIds.addAll(guestIds);
            }
            return this;
        }

        public Builder setGuests(List<Member> guests) {
            mGuests.clear();
            if (guests != null) {
                mGuests.addAll(guests);
            }
            return this;
        }

        /**
         * Both deprecated marked-price values pass unchanged into Payment. Null maps to 0 and
         * false.
         */
        @Deprecated
        public void setMarkedPriceAmount(Long amount) {
            mMarkedPriceAmount = amount == null ? 0 : amount;
        }

        @Deprecated
        public void setMarkedPriceEnabled(Boolean enabled) {
            mMarkedPriceEnabled = enabled == null ? false : enabled;
        }

        public Builder setMembers(List<Member> members) {
            mMembers.clear();
            if (members != null) {
                mMembers.addAll(members);
            }
            return this;
        }

        /**
         * Refills the list currently held. To adopt a caller's list instead, the plural
         * setNeedRewardForInteractions is used.
         */
        public Builder setNeedRewardForInteraction(List<RestrictedAction> actionList) {
            mNeedRewardForInteractions.clear();
            if (actionList != null) {
                mNeedRewardForInteractions.addAll(actionList);
            }
            return this;
        }

        public Builder setPartnerIds(List<Long> partnerIds) {
            mPartnerIds.clear();
            if (partnerIds != null) {
                mPartnerIds.addAll(partnerIds);
            }
            return this;
        }

        public Builder setPartners(List<Member> partners) {
            mPartners.clear();
            if (partners != null) {
                mPartners.addAll(partners);
            }
            return this;
        }

        public Builder setPromos(List<Image> promos) {
            mPromos.clear();
            if (promos != null) {
                mPromos.addAll(promos);
            }
            return this;
        }

        public void setRenewalDiscountPercentage(Long percentage) {
            mRenewalDiscountPercentage = percentage == null ? 100 : percentage;
        }

        /**
         * Null turns silencing on, although the field starts false, so setSilenceNewMember(null)
         * differs from not calling it.
         */
        public void setSilenceNewMember(Boolean silence) {
            mSilenceNewMember = silence == null ? true : silence;
        }

        /**
         * Null keeps dynamics accepted, matching the field's initial true.
         */
        public void setAcceptDynamics(Boolean acceptDynamics) {
            mAcceptDynamics = acceptDynamics == null ? true : acceptDynamics;
        }

        public void setAliveTime(Long aliveTime) {
            mAliveTime = aliveTime;
        }

        /**
         * These raw setters keep null so that correct() applies the default, false for most of
         * them.
         */
        public void setAllowEnableDistribution(Boolean allowEnableDistribution) {
            mAllowEnableDistribution = allowEnableDistribution;
        }

        public void setAllowRenew(Boolean allowRenew) {
            mAllowRenew = allowRenew;
        }

        /**
         * The count setters map null to 0 at once, so correct() has nothing left to default for
         * counts.
         */
        public void setAnswersCount(Long answersCount) {
            mAnswersCount = answersCount == null ? 0 : answersCount;
        }

        public void setAuthenticatedType(VerificationType authenticatedType) {
            mAuthenticatedType = authenticatedType;
        }

        public void setBackground(String background) {
            mBackground = background;
        }

        public void setCategory(Category category) {
            mCategory = category;
        }

        public void setCollectMemberProfiles(boolean collected) {
            mCollectMemberProfiles = collected;
        }

        public void setCollectedMemberProfiles(boolean collected) {
            mCollectedMemberProfiles = collected;
        }

        public void setCorporate(boolean corporate) {
            mCorporate = corporate;
        }

        /**
         * Storing null here makes correct() substitute ALL, while never calling it leaves UNKNOWN.
         */
        public void setCreateCommentPrivileges(MemberRoleFilter createCommentPrivilege) {
            mCreateCommentPrivilege = createCommentPrivilege;
        }

        public void setCreateTime(Long createTime) {
            mCreateTime = createTime;
        }

        public void setCreateTopicPrivileges(MemberRoleFilter createTopicPrivilege) {
            mCreateTopicPrivilege = createTopicPrivilege;
        }

        public void setDailyPriceEnabled(boolean enabled) {
            mDailyPriceEnabled = enabled;
        }

        public void setDescription(String description) {
            mDescription = description;
        }

        public void setDistributionCommissionPercentage(Integer distributionCommissionPercentage) {
            mDistributionCommissionPercentage = distributionCommissionPercentage == null ? 0 : distributionCommissionPercentage;
        }

        public void setDistributionEnabled(Boolean distributionEnabled) {
            mDistributionEnabled = distributionEnabled;
        }

        public void setDistributionPercentage(Integer distributionPercentage) {
            mDistributionPercentage = distributionPercentage;
        }

        public void setEnableFootprint(Boolean enableFootprint) {
            mEnableFootprint = enableFootprint == null ? false : enableFootprint;
        }

        public void setEnableMemberNumber(Boolean enable) {
            mEnableMemberNumber = enable == null ? false : enable;
        }

        public void setEnableScoreboard(boolean enabled) {
            mEnableScoreboard = enabled;
        }

        public void setEnabledRenewTime(Long enabledRenewTime) {
            mEnabledRenewTime = enabledRenewTime;
        }

        public void setEstimatedMembersCount(String estimatedMembersCount) {
            mEstimatedMembersCount = estimatedMembersCount;
        }

        public void setFilesCount(Long filesCount) {
            mFilesCount = filesCount == null ? 0 : filesCount;
        }

        /**
         * Null stores 0, which Policies.isFreeQuestionsLimit() treats as an active limit, unlike
         * the initial -1.
         */
        public void setFreeQuestionsLimitCount(Long limit) {
            mFreeQuestionsLimitCount = limit == null ? 0 : limit;
        }

        public void setId(Long id) {
            mId = id;
        }

        public void setInactived(Boolean inactived) {
            mInactived = inactived;
        }

        /**
         * Passed through as is, with no default, so Group.getIsMember() can return null.
         */
        public void setIsMember(Boolean isMember) {
            mIsMember = isMember;
        }

        /**
         * Feeds UserSpecific's join time. Null falls back to the creation time in correct().
         */
        public void setJoinGroupTime(Long joinTime) {
            mJoinTime = joinTime;
        }

        /**
         * Also drives the estimated-members text whenever setEstimatedMembersCount was not called.
         */
        public void setMembersCount(Long memberCount) {
            mMembersCount = memberCount == null ? 0 : memberCount;
        }

        /**
         * Validated in correct(). Only "all", "admins" or null lead to a built group.
         */
        public void setMembersVisiblePolicy(String membersVisiblePolicy) {
            mMembersVisiblePolicy = membersVisiblePolicy;
        }

        public void setMembershipBeginTime(Long beginTime) {
            mMembershipBeginTime = beginTime;
        }

        public void setMembershipCanRenew(Boolean canRenew) {
            mMembershipCanRenew = canRenew;
        }

        public void setMembershipEndTime(Long endTime) {
            mMembershipEndTime = endTime;
        }

        public void setMembershipNeedRenew(Boolean needRenew) {
            mMembershipNeedRenew = needRenew;
        }

        public void setMembershipPayTime(Long payTime) {
            mMembershipPayTime = payTime;
        }

        public void setName(String name) {
            mName = name;
        }

        /**
         * Adopts the caller's list reference, so later changes to that list show through
         * Privileges. Null is stored as null.
         */
        public void setNeedRewardForInteractions(List<RestrictedAction> p) {
            mNeedRewardForInteractions = p;
        }

        public void setNeedsExamine(Boolean needsExamine) {
            mNeedsExamine = needsExamine;
        }

        /**
         * Null stores 0, which counts as enabled because only exactly -1 disables the limit.
         */
        public void setNewMembersLimitDays(Long days) {
            mNewMembersLimitDays = days == null ? 0 : days;
        }

        public void setNumber(Long number) {
            mNumber = number;
        }

        public void setOwner(Member owner) {
            mOwner = owner;
        }

        public void setPaid(Boolean paid) {
            mPaid = paid;
        }

        public void setParseBookTitle(Boolean parse) {
            mParseBookTitle = parse == null ? false : parse;
        }

        /**
         * Null is replaced by 0 in correct(), so a missing amount alone never suppresses the
         * Payment.
         */
        public void setPaymentAmount(Long amount) {
            mPaymentAmount = amount;
        }

        public void setPaymentBeginTime(Long beginTime) {
            mPaymentBeginTime = beginTime;
        }

        /**
         * A null duration, like a null mode, leaves Policies without a Payment.
         */
        public void setPaymentDuration(String duration) {
            mPaymentDuration = duration;
        }

        public void setPaymentEndTime(Long endTime) {
            mPaymentEndTime = endTime;
        }

        public void setPaymentMode(ExpiryType mode) {
            mPaymentMode = mode;
        }

        public void setPrivilegeUserLastTopicCreateTime(Long privilegeUserLastTopicCreateTime) {
            mPrivilegeUserLastTopicCreateTime = privilegeUserLastTopicCreateTime;
        }

        public void setRatingsRegrettedCount(Long count) {
            mRatingsRegrettedCount = count == null ? 0 : count;
        }

        public void setRatingsSatisfiedCount(Long count) {
            mRatingsSatisfiedCount = count == null ? 0 : count;
        }

        public void setRewardedOwner(Boolean rewardedOwner) {
            mRewardedOwner = rewardedOwner == null ? false : rewardedOwner;
        }

        public void setRiskLevel(RiskLevel riskLevel) {
            mRiskLevel = riskLevel;
        }

        public void setSyncCorporateContacts(Boolean sync) {
            // Null turns contact sync off, although the field starts true.
            mSyncCorporateContacts = sync == null ? false : sync;
        }

        public void setTopicDigestsCount(Long topicDigestsCount) {
            mTopicDigestsCount = topicDigestsCount == null ? 0 : topicDigestsCount;
        }

        public void setTopicsCount(Long topicsCount) {
            mTopicsCount = topicsCount == null ? 0 : topicsCount;
        }

        public void setTrialEndTime(Long trialEndTime) {
            mTrialEndTime = trialEndTime;
        }

        public void setTrialed(Boolean trialed) {
            mTrialed = trialed;
        }

        public void setType(GroupType type) {
            mType = type;
        }

        public void setUpdateTime(Long updateTime) {
            mUpdateTime = updateTime;
        }

        public void setValidityBeginTime(Long beginTime) {
            mValidityBeginTime = beginTime;
        }

        public void setValidityEndTime(Long endTime) {
            mValidityEndTime = endTime;
        }

        /**
         * Sets the members_count override that Group.getMembersCount() prefers over the statistics
         * count.
         */
        public void set_members_count(Long v) {
            members_count = v;
        }
    }

    /**
     * Payment terms for a paid group. The mode selects deadline or period behaviour. It exists
     * only when buildPayment() had a mode, amount and duration.
     */
    public static class Payment implements Serializable {
        private ExpiryType mMode;
        private Long mAmount;
        private boolean mDailyPriceEnabled;
        @Deprecated
        private boolean mMarkedPriceEnabled;
        @Deprecated
        private long mMarkedPriceAmount;
        private String mDuration;
        private Long mBeginTime;
        private Long mEndTime;

        /**
         * Begin and end times arrive as 0 rather than null when built through the builder, but
         * direct callers may pass null.
         */
        public Payment(ExpiryType mode, Long amount, boolean dailyPriceEnabled, boolean markedPriceEnabled, long markedPriceAmount, String duration, Long beginTime, Long endTime) {
            mMode = mode;
            mAmount = amount;
            mDailyPriceEnabled = dailyPriceEnabled;
            mMarkedPriceEnabled = markedPriceEnabled;
            mMarkedPriceAmount = markedPriceAmount;
            mDuration = duration;
            mBeginTime = beginTime;
            mEndTime = endTime;
        }

        public Long getAmount() {
            return mAmount;
        }

        public Long getBeginTime() {
            return mBeginTime;
        }

        public String getDuration() {
            return mDuration;
        }

        public Long getEndTime() {
            return mEndTime;
        }

        @Deprecated
        public long getMarkedPriceAmount() {
            return mMarkedPriceAmount;
        }

        public ExpiryType getMode() {
            return mMode;
        }

        public boolean isDailyPriceEnabled() {
            return mDailyPriceEnabled;
        }

        /**
         * Both mode checks compare against the stored mode, so a mode outside DEADLINE and PERIOD
         * answers false to each.
         */
        public boolean isDeadlineMode() {
            return mMode == ExpiryType.DEADLINE;
        }

        /**
         * The infinite-duration decision is made entirely in GroupUtils, which is given this
         * Payment.
         */
        public boolean isDurationInfinite() {
            return GroupUtils.isDurationPayInfinite(this);
        }

        @Deprecated
        public boolean isMarkedPriceEnabled() {
            return mMarkedPriceEnabled;
        }

        public boolean isPeriodMode() {
            return mMode == ExpiryType.PERIOD;
        }

        /**
         * These setters change the Payment in place, and the change shows through every Policies
         * and Group that holds it.
         */
        public void setAmount(Long amount) {
            mAmount = amount;
        }

        public void setMode(ExpiryType mode) {
            mMode = mode;
        }
    }

    /**
     * Read-only group policy settings. The builder supplies them once through the long
     * constructor, and only the getters read them afterwards.
     */
    public static class Policies implements Serializable {
        private Payment mPayment;
        private String mMemberVisibility; // 可选值：MEMBER_VISIBLE_ALL or MEMBER_VISIBLE_ADMINS。
        private boolean mAllowMemberRenew;
        private boolean mAllowCopy;
        private boolean mAllowDownload;
        private boolean mAllowRenew;
        private boolean mAllowShareTopic;
        private boolean mAllowPrivateChat;
        private boolean mAllowSearch;
        private boolean mAllowAnonymousQuestion;
        private boolean mSilenceNewMember;
        private boolean mNeedsExamine;
        private boolean mAllowEnableDistribution;
        private boolean mAllowJoin;
        private Distribution mDistribution;
        // 从 0 到 100.
        // 续费折扣。
        private long mRenewalDiscountPercentage;
        // 到期提前续费折扣。
        private long mAdvanceRenewalDiscountPercentage;
        private boolean mEnableWatermark;
        private boolean mEnableMemberNumber;
        private boolean mParseBookTitle;
        private boolean mSyncCorporateContacts;
        private long mNewMembersLimitDays;
        private long mFreeQuestionsLimitCount;
        private boolean mCollectMemberProfiles;
        private boolean mEnableScoreboard;

        /**
         * Parameters are positional, and many share a type. A new setting must be added both here
         * and in build()'s call at the same position.
         */
        public Policies(Payment payment, String memberVisibility, boolean allowMemberRenew, boolean allowCopy, boolean allowDownload, boolean allowRenew, boolean allowShareTopic,
                        boolean allowPrivateChat, boolean allowSearch, boolean allowAnonymousQuestion, boolean silenceNewMember, boolean needsExamine, boolean allowEnableDistribution, boolean allowJoin,
                        Distribution distribution, long renewalDiscountPercentage, long advanceRenewalDiscountPercentage, boolean enableWatermark,
                        boolean enableMemberNumber, boolean parseBookTitle, boolean syncCorporateContacts, long newMembersLimitDays, long freeQuestionsLimitCount,
                        boolean mCollectMemberProfiles, boolean mEnableScoreboard) {

            mPayment = payment;
            mMemberVisibility = memberVisibility;
            mAllowMemberRenew = allowMemberRenew;
            mAllowCopy = allowCopy;
            mAllowDownload = allowDownload;
            mAllowRenew = allowRenew;
            mAllowShareTopic = allowShareTopic;
            mAllowPrivateChat = allowPrivateChat;
            mAllowSearch = allowSearch;
            mAllowAnonymousQuestion = allowAnonymousQuestion;
            mSilenceNewMember = silenceNewMember;
            mNeedsExamine = needsExamine;
            mAllowEnableDistribution = allowEnableDistribution;
            mAllowJoin = allowJoin;
            mDistribution = distribution;
            mRenewalDiscountPercentage = renewalDiscountPercentage;
            mAdvanceRenewalDiscountPercentage = advanceRenewalDiscountPercentage;
            mEnableWatermark = enableWatermark;
            mEnableMemberNumber = enableMemberNumber;
            mParseBookTitle = parseBookTitle;
            mSyncCorporateContacts = syncCorporateContacts;
            mNewMembersLimitDays = newMembersLimitDays;
            mFreeQuestionsLimitCount = freeQuestionsLimitCount;
            this.mCollectMemberProfiles = mCollectMemberProfiles;
            this.mEnableScoreboard = mEnableScoreboard;
        }

        public long getAdvanceRenewalDiscountPercentage() {
            return mAdvanceRenewalDiscountPercentage;
        }

        public Distribution getDistribution() {
            return mDistribution;
        }

        public long getFreeQuestionsLimitCount() {
            return mFreeQuestionsLimitCount;
        }

        public String getMemberVisibility() {
            return mMemberVisibility;
        }

        public long getNewMembersLimitDays() {
            return mNewMembersLimitDays;
        }

        public Payment getPayment() {
            return mPayment;
        }

        public long getRenewalDiscountPercentage() {
            return mRenewalDiscountPercentage;
        }

        public boolean isAllowAnonymousQuestion() {
            return mAllowAnonymousQuestion;
        }

        public boolean isAllowCopy() {
            return mAllowCopy;
        }

        public boolean isAllowDownload() {
            return mAllowDownload;
        }

        public boolean isAllowEnableDistribution() {
            return mAllowEnableDistribution;
        }

        public boolean isAllowJoin() {
            return mAllowJoin;
        }

        public boolean isAllowMemberRenew() {
            return mAllowMemberRenew;
        }

        public boolean isAllowPrivateChat() {
            return mAllowPrivateChat;
        }

        public boolean isAllowRenew() {
            return mAllowRenew;
        }

        public boolean isAllowSearch() {
            return mAllowSearch;
        }

        public boolean isAllowShareTopic() {
            return mAllowShareTopic;
        }

        public boolean isCollectMemberProfiles() {
            return mCollectMemberProfiles;
        }

        /**
         * Null-safe: a Policies created without a Distribution reports distribution as disabled.
         */
        public boolean isDistributionEnable() {
            return (mDistribution != null && mDistribution.isEnabled());
        }

        public boolean isEnableMemberNumber() {
            return mEnableMemberNumber;
        }

        public boolean isEnableScoreboard() {
            return mEnableScoreboard;
        }

        public boolean isEnableWatermark() {
            return mEnableWatermark;
        }

        /**
         * Any non-negative count is a limit, so 0 and 3 both count. The builder's initial -1 means
         * no limit.
         */
        public boolean isFreeQuestionsLimit() {
            return mFreeQuestionsLimitCount >= 0;
        }

        public boolean isNeedsExamine() {
            return mNeedsExamine;
        }

        /**
         * Only exactly -1 disables the limit. 0, which the setter stores for null, counts as
         * enabled.
         */
        public boolean isNewMembersLimitDaysEnable() {
            return mNewMembersLimitDays != -1;
        }

        public boolean isParseBookTitle() {
            return mParseBookTitle;
        }

        public boolean isSilenceNewMember() {
            return mSilenceNewMember;
        }

        public boolean isSyncCorporateContacts() {
            return mSyncCorporateContacts;
        }
    }

    /**
     * Distribution settings. build() supplies false and 0 when the builder had nothing.
     */
    public static class Distribution implements Serializable {
        private boolean mEnabled;
        private int mPercentage;
        private int mCommissionPercentage;

        public Distribution(boolean enabled, int percentage, int commissionPercentage) {
            mEnabled = enabled;
            mPercentage = percentage;
            mCommissionPercentage = commissionPercentage;
        }

        public int getCommissionPercentage() {
            return mCommissionPercentage;
        }

        public int getPercentage() {
            return mPercentage;
        }

        public boolean isEnabled() {
            return mEnabled;
        }
    }

    /**
     * Count values fixed at build time. The only later change comes from
     * Group.setTopicDigestsCount, which writes mTopicDigestsCount directly.
     */
    public static class Statistics implements Serializable {
        private long mTopicCount;
        private long mAnswersCount;
        private long mFilesCount;
        private long mMembersCount;
        private long mTopicDigestsCount;
        private long mRatingsSatisfiedCount;
        private long mRatingsRegrettedCount;

        public Statistics(long topicCount, long answersCount, long filesCount, long membersCount, long topicDigestsCount, long ratingsSatisfiedCount, long ratingsRegrettedCount) {
            mTopicCount = topicCount;
            mAnswersCount = answersCount;
            mFilesCount = filesCount;
            mMembersCount = membersCount;
            mTopicDigestsCount = topicDigestsCount;
            mRatingsSatisfiedCount = ratingsSatisfiedCount;
            mRatingsRegrettedCount = ratingsRegrettedCount;
        }

        public long getAnswersCount() {
            return mAnswersCount;
        }

        public long getFilesCount() {
            return mFilesCount;
        }

        public long getMembersCount() {
            return mMembersCount;
        }

        public long getRatingsRegrettedCount() {
            return mRatingsRegrettedCount;
        }

        public long getRatingsSatisfiedCount() {
            return mRatingsSatisfiedCount;
        }

        public long getTopicCount() {
            return mTopicCount;
        }

        public long getTopicDigestsCount() {
            return mTopicDigestsCount;
        }
    }

    /**
     * State about the viewing user. Builder.build() fills the private fields directly, which
     * nested classes may do, and only setAcceptDynamics and Group.setRewardedOwner change it
     * afterwards.
     */
    public static class UserSpecific implements Serializable {
        /**
         * The initial true applies only to instances not filled by build(), which always
         * overwrites it with the builder's value.
         */
        private boolean mAcceptDynamics = true;
        private boolean mRewardedOwner;
        private boolean mEnableFootprint;
        /**
         * Always set by build() from the join time that correct() defaulted to the creation time.
         */
        private long mJoinTime; // 入群时间。
        private boolean mMembershipNeedRenew;
        private boolean mMembershipCanRenew;
        private boolean mPaid;
        private boolean mCollectedMemberProfiles;
        /**
         * The trial end time and the membership begin and end times are not defaulted, so they may
         * be null. Callers must check before unboxing.
         */
        private Long mTrialEndTime;
        private long mMembershipPayTime;
        private Long mMembershipBeginTime;
        private Long mMembershipEndTime;
        private long mValidityBeginTime;
        private long mValidityEndTime;

        public long getJoinTime() {
            return mJoinTime;
        }

        public Long getMembershipBeginTime() {
            return mMembershipBeginTime;
        }

        public Long getMembershipEndTime() {
            return mMembershipEndTime;
        }

        public long getMembershipPayTime() {
            return mMembershipPayTime;
        }

        public Long getTrialEndTime() {
            return mTrialEndTime;
        }

        public long getValidityBeginTime() {
            return mValidityBeginTime;
        }

        public long getValidityEndTime() {
            return mValidityEndTime;
        }

        public boolean isAcceptDynamics() {
            return mAcceptDynamics;
        }

        public boolean isCollectedMemberProfiles() {
            return mCollectedMemberProfiles;
        }

        public boolean isEnableFootprint() {
            return mEnableFootprint;
        }

        public boolean isMembershipCanRenew() {
            return mMembershipCanRenew;
        }

        public boolean isMembershipNeedRenew() {
            return mMembershipNeedRenew;
        }

        public boolean isPaid() {
            return mPaid;
        }

        public boolean isRewardedOwner() {
            return mRewardedOwner;
        }

        public void setAcceptDynamics(boolean acceptDynamics) {
            mAcceptDynamics = acceptDynamics;
        }
    }

    /**
     * Who may create topics and comments, which access data applies, and which actions need a
     * reward. build() fills the final lists through their getters and sets the other fields
     * directly.
     */
    public static class Privileges implements Serializable {
        private final List<AccessData> mAccessGroupData = new ArrayList<>();
        private final List<AccessData> mAccessIncomesData = new ArrayList<>();
        private final List<AccessData> mAccessWeeklyReports = new ArrayList<>();

        private MemberRoleFilter mCreateTopicPrivilege;
        private MemberRoleFilter mCreateCommentPrivilege;

        private List<RestrictedAction> mNeedRewardForInteractions;

        /**
         * Returns an immutable empty list for a null reference, so callers can iterate it but must
         * not add to it.
         */
        @NonNull
        public List<RestrictedAction> getNeedRewardForInteractions() {
            return mNeedRewardForInteractions == null ? Collections.emptyList() : mNeedRewardForInteractions;
        }

        /**
         * Returns the live final lists. build() appends to them, and callers can change them too.
         */
        public List<AccessData> getAccessGroupData() {
            return mAccessGroupData;
        }

        public List<AccessData> getAccessIncomesData() {
            return mAccessIncomesData;
        }

        public List<AccessData> getAccessWeeklyReports() {
            return mAccessWeeklyReports;
        }

        public MemberRoleFilter getCreateCommentPrivilege() {
            return mCreateCommentPrivilege;
        }

        public MemberRoleFilter getCreateTopicPrivilege() {
            return mCreateTopicPrivilege;
        }
    }
}
