/*
 * Holds a flattened, display-ready view of one dynamic, and the nested Builder is the only way to
 * create it. Builder.build validates the fields each DynamicAction requires and returns null when
 * any are missing. It then replaces unset text with empty strings, most unset ids with -1 and
 * unset flags with false, so the constructor can unbox them safely. The constructor then overrides
 * the avatar and group name for system-style actions. Summaries are equal by id plus the
 * superclass check and sort newest first by create time, and a few fields such as like state can
 * still change after construction.
 */
package com.ellerio.quan.data.dynamic;

import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.identifier.IdentifiableObject;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DynamicSummary extends IdentifiableObject implements Comparable<DynamicSummary> {
    private Dynamic mRawDynamic;

    private Long mId;
    private DynamicAction mAction;
    /**
     * Primitive here but boxed in the Builder; correct() rejects a null create time, so the
     * constructor never unboxes null.
     */
    private long mCreateTime;
    /**
     * The builder turns a null related flag into false before the constructor unboxes it.
     */
    private boolean mRelated;

    private String mText;
    private String mSubText;
    private String mContentText;
    private String mQuestionText;
    private String mGroupName;
    private String mGroupBackground;
    private String mGroupDescription;
    private app.checkin3.GroupType mGroupType;
    /**
     * Copied as an int with no default, so a count the builder never received is 0.
     */
    private int mGroupMemberCount;
    /**
     * Holds 0 when the builder was given no actor id.
     */
    private long mActorId;
    private String mActorName;
    private String mActorAvatarUrl;

    /**
     * These ids hold -1 rather than null when the builder had no value, as filled in by correct().
     */
    private Long mGroupId;
    private Long mTopicId;
    private Long mCommentId;
    private Long mParentCommentId;
    private Long mExamineId;
    private Long mNoteId;

    private Long mTransactionId;
    /**
     * Not defaulted by the builder, so it may be null.
     */
    private Long mExaminePayAmount;

    private NoticeDynamicType mNoticeType;
    private Long mPartnerId;
    private Long mReportId;
    private String mUrl;
    private String mVideoUrl;
    /**
     * Each list is either null or a copy with at least one element, because the builder's list
     * setters ignore empty or null input.
     */
    private List<String> mFiles;
    private List<String> mImages;
    private List<String> mQuestionImages;
    /**
     * Defaulted to false by the builder; setProminented can change it later.
     */
    private Boolean mProminent;
    private Boolean mAllowSharing;

    /**
     * These counters and flags get no builder defaults and stay null unless set. setLiked and
     * setLikesCount change two of them after construction.
     */
    private Long mLikesCount;
    private Long mCommentsCount;
    private Boolean mLiked;
    private Boolean mSubscribed;

    private Long mVoiceLength;

    private Boolean mReferenced;
    private Long mReferencedTopicId;
    private String mReferencedTopicText;

    /**
     * Never filled by the builder; they stay null until their setters are called on the built
     * summary.
     */
    private CreateTopicDynamic mCreateTopicDynamic;
    private ExaminationDynamic mExaminationDynamic;

    /**
     * Reached only from Builder.build after correct() passed, so id, action and create time are
     * non-null. checkSystemMessage runs last, so its avatar and group-name overrides win over what
     * the builder supplied.
     */
    private DynamicSummary(Builder builder) {
        mRawDynamic = builder.mRawDynamic;
        mId = builder.mId;
        mAction = builder.mAction;
        mCreateTime = builder.mCreateTime;
        mRelated = builder.mRelated;
        mText = builder.mText;
        mSubText = builder.mSubText;
        mContentText = builder.mContentText;
        mQuestionText = builder.mQuestionText;
        mGroupName = builder.mGroupName;
        mGroupBackground = builder.mGroupBackground;
        mGroupDescription = builder.mGroupDescription;
        mGroupType = builder.mGroupType;
        mGroupMemberCount = builder.mGroupMemberCount;
        mActorId = builder.mActorId;
        mActorName = builder.mActorName;
        mActorAvatarUrl = builder.mActorAvatarUrl;
        mGroupId = builder.mGroupId;
        mTopicId = builder.mTopicId;
        mCommentId = builder.mCommentId;
        mParentCommentId = builder.mParentCommentId;
        mExamineId = builder.mExamineId;
        mNoteId = builder.mNoteId;
        mTransactionId = builder.mTransactionId;
        mExaminePayAmount = builder.mExaminePayAmount;
        mNoticeType = builder.mNoticeType;
        mPartnerId = builder.mPartnerId;
        mReportId = builder.mReportId;
        mUrl = builder.mUrl;
        mVideoUrl = builder.mVideoUrl;
        mFiles = builder.mFiles;
        mImages = builder.mImages;
        mQuestionImages = builder.mQuestionImages;
        mProminent = builder.mProminent;
        mAllowSharing = builder.mAllowSharing;
        mLikesCount = builder.mLikesCount;
        mCommentsCount = builder.mCommentsCount;
        mLiked = builder.mLiked;
        mSubscribed = builder.mSubscribed;
        mVoiceLength = builder.mVoiceLength;
        mReferenced = builder.mReferenced;
        mReferencedTopicId = builder.mReferencedTopicId;
        mReferencedTopicText = builder.mReferencedTopicText;
        checkSystemMessage();
    }

    // System-generated dynamics show the app logo as avatar and adjust the group name
    private void checkSystemMessage() {
        if (mAction == DynamicAction.EARN
                || mAction == DynamicAction.NOTICE
                || mAction == DynamicAction.UNKNOWN) {
            mActorAvatarUrl = "res://" + App.getAppContext().getResources().getResourcePackageName(R.drawable.ic_logo_icon)
                    + "/" + R.drawable.ic_logo_icon;
            // correct() already turned a null name into an empty string, so isEmpty catches both;
            // a non-empty name from the builder is kept.
            if (TextUtils.isEmpty(mGroupName)) {
                mGroupName = App.getInstance().getString(R.string.app_official);
            }
            // Runs after the official name was assigned above, so UNKNOWN always ends with an
            // empty group name.
            if (mAction == DynamicAction.UNKNOWN) {
                mGroupName = "";
            }
        }

        // EXAMINE clears the group name even though correct() required a group id for it.
        if (mAction == DynamicAction.EXAMINE) {
            mGroupName = "";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass equality must also hold before the ids are compared.
        if (!super.equals(o)) return false;

        final DynamicSummary that = (DynamicSummary) o;
        // mId is non-null for any built instance because correct() rejects a null id.
        return mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the id hash, so summaries that are equal under equals
        // hash alike.
        return super.hashCode() * 31 + mId.hashCode();
    }

    @Override
    public int compareTo(DynamicSummary that) {
        // Orders by create time, descending. A summary at 200 compared with one at 100 yields -1,
        // so the newer one sorts first. Equal times yield 0 even when the ids differ.
        return this.mCreateTime > that.mCreateTime ? -1 :
                (this.mCreateTime < that.mCreateTime ? 1 : 0);
    }

    public DynamicAction getAction() {
        return mAction;
    }

    public String getActorAvatarUrl() {
        return mActorAvatarUrl;
    }

    public long getActorId() {
        return mActorId;
    }

    public String getActorName() {
        return mActorName;
    }

    public boolean isAllowSharing() {
        // Unboxes the stored Boolean. correct() defaults it to false, so a summary built without a
        // sharing value returns false.
        return mAllowSharing;
    }

    public Long getCommentId() {
        return mCommentId;
    }

    public Long getCommentsCount() {
        return mCommentsCount;
    }

    public String getContentText() {
        return mContentText;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public CreateTopicDynamic getCreateTopicDynamic() {
        return mCreateTopicDynamic;
    }

    public ExaminationDynamic getExaminationDynamic() {
        return mExaminationDynamic;
    }

    public Long getExamineId() {
        return mExamineId;
    }

    public Long getExaminePayAmount() {
        return mExaminePayAmount;
    }

    public List<String> getFiles() {
        return mFiles;
    }

    public String getGroupBackground() {
        return mGroupBackground;
    }

    public Long getGroupId() {
        return mGroupId;
    }

    public String getGroupDescription() {
        return mGroupDescription;
    }

    public app.checkin3.GroupType getGroupType() {
        return mGroupType;
    }

    public int getGroupMemberCount() {
        return mGroupMemberCount;
    }

    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public Long getId() {
        return mId;
    }

    public List<String> getImages() {
        return mImages;
    }

    public Long getLikesCount() {
        return mLikesCount;
    }

    public Long getNoteId() {
        return mNoteId;
    }

    public NoticeDynamicType getNoticeType() {
        return mNoticeType;
    }

    public Long getParentCommentId() {
        return mParentCommentId;
    }

    public Long getPartnerId() {
        return mPartnerId;
    }

    public List<String> getQuestionImages() {
        return mQuestionImages;
    }

    public String getQuestionText() {
        return mQuestionText;
    }

    public Dynamic getRawDynamic() {
        return mRawDynamic;
    }

    public Boolean getReferenced() {
        return mReferenced;
    }

    public Long getReferencedTopicId() {
        return mReferencedTopicId;
    }

    public String getReferencedTopicText() {
        return mReferencedTopicText;
    }

    public Long getReportId() {
        return mReportId;
    }

    public String getSubText() {
        return mSubText;
    }

    public String getText() {
        return mText;
    }

    public Long getTopicId() {
        return mTopicId;
    }

    public Long getTransactionId() {
        return mTransactionId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public Long getVoiceLength() {
        return mVoiceLength;
    }

    /**
     * Returns the boxed value, which is null when the builder never set it.
     */
    public Boolean isLiked() {
        return mLiked;
    }

    public Boolean isProminented() {
        return mProminent;
    }

    public boolean isRelated() {
        return mRelated;
    }

    public Boolean isSubscribed() {
        return mSubscribed;
    }

    public void setCreateTopicDynamic(CreateTopicDynamic createTopicDynamic) {
        mCreateTopicDynamic = createTopicDynamic;
    }

    public void setExaminationDynamic(ExaminationDynamic examinationDynamic) {
        mExaminationDynamic = examinationDynamic;
    }

    /**
     * Changes the like state in place on an already built summary.
     */
    public void setLiked(boolean liked) {
        mLiked = liked;
    }

    public void setLikesCount(long likesCount) {
        mLikesCount = likesCount;
    }

    /**
     * Changes the prominent flag in place; it started as false unless the builder supplied a
     * value.
     */
    public void setProminented(boolean prominented) {
        mProminent = prominented;
    }

    /**
     * Collects raw values: the constructor takes the four values every action needs, and the
     * setters fill action-specific fields before build(). Only the list and video-url setters
     * return the builder for chaining; the others return void.
     */
    public static class Builder {
        private Dynamic mRawDynamic;

        private Long mId;
        private DynamicAction mAction;
        /**
         * Boxed so correct() can detect a missing value before it is unboxed into the summary.
         */
        private Long mCreateTime;
        private Boolean mRelated;

        private String mText;
        private String mSubText;
        private String mContentText;
        private String mQuestionText;
        private String mGroupName;
        private String mGroupBackground;
        private String mGroupDescription;
        private app.checkin3.GroupType mGroupType;
        private int mGroupMemberCount;
        private Long mActorId;
        private String mActorName;
        private String mActorAvatarUrl;

        private Long mGroupId;
        private Long mTopicId;
        private Long mCommentId;
        private Long mParentCommentId;
        private Long mExamineId;
        private Long mNoteId;

        private Long mTransactionId;
        private Long mExaminePayAmount;

        private NoticeDynamicType mNoticeType;
        private Long mPartnerId;
        private Long mReportId;
        private String mUrl;
        private String mVideoUrl;
        private List<String> mFiles;
        private List<String> mImages;
        private List<String> mQuestionImages;
        private Boolean mProminent;
        private Boolean mAllowSharing;

        private Long mLikesCount;
        private Long mCommentsCount;
        private Boolean mLiked;
        private Boolean mSubscribed;

        private Long mVoiceLength;

        private Boolean mReferenced;
        private Long mReferencedTopicId;
        private String mReferencedTopicText;

        /**
         * A null id, action or create time passed here makes build() return null rather than
         * throw.
         */
        public Builder(Dynamic rawDynamic, Long id, DynamicAction action, Long createTime) {
            mRawDynamic = rawDynamic;
            mId = id;
            mAction = action;
            mCreateTime = createTime;
        }

        // Checks the fields required by the action and fills defaults for the rest
        private boolean correct() {
            // Any of these three missing rejects the builder before the per-action checks.
            if (mId == null || mAction == null || mCreateTime == null) {
                return false;
            }

            // Each action lists the ids it needs. For example, COMMENT with topic id 5 but no
            // comment id returns false, while LIKE with topic id 5 passes. Actions named in no
            // case reach default and are rejected.
            switch (mAction) {
                case COMMENT:
                case REWARD_COMMENT:
                    if (mTopicId == null || mCommentId == null) {
                        return false;
                    }
                    break;
                case LIKE:
                case CREATE_TOPIC:
                case REWARD_TOPIC:
                    if (mTopicId == null) {
                        return false;
                    }
                    break;
                case EARN:
                    if (mTransactionId == null) {
                        return false;
                    }
                    break;
                case CREATE_NOTE:
                    if (mNoteId == null) {
                        return false;
                    }
                    break;
                case EXAMINE:
                    if (mExamineId == null || mGroupId == null) {
                        return false;
                    }
                    break;
                case NOTICE:
                    // Group-scoped notice types need a group id, and DIGESTED_TOPIC also needs a
                    // topic id. Any other notice type, including a null one, passes without extra
                    // checks, since equals on a constant returns false for null.
                    if (NoticeDynamicType.SERVICE_WILL_EXPIRE.equals(mNoticeType)
                            || NoticeDynamicType.SERVICE_EXPIRED.equals(mNoticeType)
                            || NoticeDynamicType.GROUP_UPGRADED.equals(mNoticeType)
                            || NoticeDynamicType.JOINED_MESSAGE.equals(mNoticeType)
                            || NoticeDynamicType.PARTNER_ACCEPTED.equals(mNoticeType)) {
                        if (mGroupId == null) {
                            return false;
                        }
                    } else if (NoticeDynamicType.DIGESTED_TOPIC.equals(mNoticeType)) {
                        if (mTopicId == null || mGroupId == null) {
                            return false;
                        }
                    }
                    break;
                // These actions need nothing beyond the three values checked first.
                case STARRY_SKY_CREATE_ANSWER:
                case CREATE_NOTE_COMMENT:
                case LIKE_NOTE_COMMENT:
                case FOLLOWEE_JOIN_GROUP:
                case UNKNOWN:
                case REWARD_USER:
                    break;
                default:
                    return false;
            }

            // Defaults are filled only after validation passed, so a rejected builder keeps its
            // nulls. The group description, url and video url are not defaulted and may stay null.
            if (mText == null) {
                mText = "";
            }
            if (mSubText == null) {
                mSubText = "";
            }
            if (mContentText == null) {
                mContentText = "";
            }
            if (mQuestionText == null) {
                mQuestionText = "";
            }

            if (mGroupName == null) {
                mGroupName = "";
            }
            if (mGroupBackground == null) {
                mGroupBackground = "";
            }
            if (mActorName == null) {
                mActorName = "";
            }
            if (mActorAvatarUrl == null) {
                mActorAvatarUrl = "";
            }
            // Actor id and the related flag must be non-null here because the summary stores them
            // as primitives.
            if (mActorId == null) {
                mActorId = 0L;
            }
            if (mRelated == null) {
                mRelated = Boolean.FALSE;
            }

            // Unset ids become -1. Ids the switch required are already non-null at this point and
            // keep their values.
            if (mGroupId == null) {
                mGroupId = -1L;
            }
            if (mTopicId == null) {
                mTopicId = -1L;
            }
            if (mCommentId == null) {
                mCommentId = -1L;
            }
            if (mParentCommentId == null) {
                mParentCommentId = -1L;
            }
            if (mExamineId == null) {
                mExamineId = -1L;
            }
            if (mNoteId == null) {
                mNoteId = -1L;
            }
            if (mTransactionId == null) {
                mTransactionId = -1L;
            }
            if (mPartnerId == null) {
                mPartnerId = -1L;
            }
            if (mReportId == null) {
                mReportId = -1L;
            }
            // Both flags default to false; isAllowSharing unboxes the second one.
            if (mProminent == null) {
                mProminent = Boolean.FALSE;
            }
            if (mAllowSharing == null) {
                mAllowSharing = Boolean.FALSE;
            }
            // Voice length defaults to 0, not -1.
            if (mVoiceLength == null) {
                mVoiceLength = 0L;
            }
            if (mReferenced == null) {
                mReferenced = Boolean.FALSE;
            }
            if (mReferencedTopicId == null) {
                mReferencedTopicId = -1L;
            }
            if (mReferencedTopicText == null) {
                mReferencedTopicText = "";
            }

            return true;
        }

        public DynamicSummary build() {
            // Returns null instead of throwing when validation fails, so every caller must handle
            // a null result.
            return correct() ? new DynamicSummary(this) : null;
        }

        /**
         * Copies a non-empty list into a new ArrayList, so later changes to the argument do not
         * reach the builder. A null or empty argument leaves any earlier value in place.
         */
        public Builder setFiles(List<String> files) {
            if (!CollectionUtils.isEmptyOrNull(files)) {
                mFiles = new ArrayList<>();
                mFiles.addAll(files);
            }
            return this;
        }

        /**
         * Follows the same copy rule as setFiles.
         */
        public Builder setImages(List<String> images) {
            if (!CollectionUtils.isEmptyOrNull(images)) {
                mImages = new ArrayList<>();
                mImages.addAll(images);
            }
            return this;
        }

        /**
         * Follows the same copy rule as setFiles.
         */
        public Builder setQuestionImages(List<String> questionImages) {
            if (!CollectionUtils.isEmptyOrNull(questionImages)) {
                mQuestionImages = new ArrayList<>();
                mQuestionImages.addAll(questionImages);
            }
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            mVideoUrl = videoUrl;
            return this;
        }

        /**
         * Replaces the constructor value; build() still rejects null.
         */
        public void setId(Long id) {
            mId = id;
        }

        public void setAction(DynamicAction action) {
            mAction = action;
        }

        public void setCreateTime(Long createTime) {
            mCreateTime = createTime;
        }

        public void setRelated(Boolean related) {
            mRelated = related;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setSubText(String subText) {
            mSubText = subText;
        }

        public void setContentText(String contentText) {
            mContentText = contentText;
        }

        public void setQuestionText(String questionText) {
            mQuestionText = questionText;
        }

        public void setGroupName(String groupName) {
            mGroupName = groupName;
        }

        public void setGroupBackground(String groupBackground) {
            mGroupBackground = groupBackground;
        }

        public void setGroupDescription(String groupDescription) {
            mGroupDescription = groupDescription;
        }

        public void setGroupType(app.checkin3.GroupType groupType) {
            mGroupType = groupType;
        }

        public void setGroupMemberCount(int groupMemberCount) {
            mGroupMemberCount = groupMemberCount;
        }

        public void setActorId(Long actorId) {
            mActorId = actorId;
        }

        public void setActorName(String actorName) {
            mActorName = actorName;
        }

        public void setActorAvatarUrl(String actorAvatarUrl) {
            mActorAvatarUrl = actorAvatarUrl;
        }

        public void setGroupId(Long groupId) {
            mGroupId = groupId;
        }

        public void setTopicId(Long topicId) {
            mTopicId = topicId;
        }

        public void setCommentId(Long commentId) {
            mCommentId = commentId;
        }

        public void setParentCommentId(Long parentCommentId) {
            mParentCommentId = parentCommentId;
        }

        public void setExamineId(Long examineId) {
            mExamineId = examineId;
        }

        public void setNoteId(Long noteId) {
            mNoteId = noteId;
        }

        public void setTransactionId(Long transactionId) {
            mTransactionId = transactionId;
        }

        public void setExaminePayAmount(Long examinePayAmount) {
            mExaminePayAmount = examinePayAmount;
        }

        public void setNoticeType(NoticeDynamicType noticeType) {
            mNoticeType = noticeType;
        }

        public void setPartnerId(Long partnerId) {
            mPartnerId = partnerId;
        }

        public void setReportId(Long reportId) {
            mReportId = reportId;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setProminent(Boolean prominent) {
            mProminent = prominent;
        }

        public void setAllowSharing(Boolean allowSharing) {
            mAllowSharing = allowSharing;
        }

        public void setLikesCount(Long likesCount) {
            mLikesCount = likesCount;
        }

        public void setCommentsCount(Long commentsCount) {
            mCommentsCount = commentsCount;
        }

        public void setLiked(Boolean liked) {
            mLiked = liked;
        }

        public void setSubscribed(Boolean subscribed) {
            mSubscribed = subscribed;
        }

        public void setVoiceLength(Long voiceLength) {
            mVoiceLength = voiceLength;
        }

        public void setReferenced(Boolean referenced) {
            mReferenced = referenced;
        }

        public void setReferencedTopicId(Long referencedTopicId) {
            mReferencedTopicId = referencedTopicId;
        }

        public void setReferencedTopicText(String referencedTopicText) {
            mReferencedTopicText = referencedTopicText;
        }
    }
}
