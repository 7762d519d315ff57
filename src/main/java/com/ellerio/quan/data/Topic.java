/*
 * Holds the common state of a topic in a group and lets a Builder choose which concrete topic type
 * to create. Topic.Builder collects values through setters that may leave them null. build() runs
 * correct() to fill in defaults and clamp negative counts, then switches on mType to a subclass
 * builder, which calls the protected constructor to copy the common fields. Subclasses supply the
 * owner, the content text, images, files and video, and the digest and stick labels through the
 * abstract methods. After construction, likes, rewards, flags and counters can be changed in
 * place; the mutators keep counts non-negative and put the newest like or reward first.
 */
package com.ellerio.quan.data;

import com.ellerio.quan.data.identifier.IdentifiableMultipleObject;
import com.ellerio.quan.data.identifier.RemoteTopicIdentifier;
import com.ellerio.quan.data.identifier.TopicIdentifier;
import com.ellerio.quan.data2.Column;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import collection.ItemList;
import app.checkin3.ProcessStatus;
import app.checkin3.DraftTopicType;

public abstract class Topic extends IdentifiableMultipleObject {
    public boolean rejected = false;
    public boolean converted = false;

    protected DraftTopicType mType;                              // 话题类型

    protected TopicIdentifier mIdentifier;                  // 话题定位器
    protected Group mGroup;                                 // 圈子

    protected long mCreateTime = 0;                         // 创建时间

    protected boolean mDigested = false;                    // 精华话题
    protected boolean mSticky = false;                      // 置顶话题
    protected long mStickTime = 0;                          // 置顶时间

    protected boolean mOmitted = false;                     // 是否被省略

    protected String mTitle;                                // 标题
    protected String mAnnotation;                           // 简介


    protected boolean mLiked = false;                       // 是否已点赞
    protected boolean mSubscribed = false;                  // 是否已关注

    protected long mLikesCount = 0;                         // 话题喜欢数
    protected long mCommentsCount = 0;                      // 评论数
    protected long mReadingCount = 0;                       // 浏览数

    protected ItemList<Like> mLatestLikes;                  // 最近点赞用户

    protected List<Comment> mShowComments;                  // 展示的评论

    /**
     * 话题所属栏目列表
     */
    protected List<Column> mColumns;                        // 话题所属栏目列表

    protected ItemList<Reward> mRewards;                    // 赞赏列表
    protected long mRewardsCount = 0;                       // 赞赏数

    /**
     * mModifyTime, mProcessStatus, mRenewToRead and mSubmittedCount are boxed and get no default
     * in correct(), so any of them can be null on a built topic.
     */
    protected Long mModifyTime;                             // 话题修改时间

    protected ProcessStatus mProcessStatus;                 // 话题审核状态

    protected Boolean mRenewToRead;

    // 话题已提交人数
    protected Long mSubmittedCount;

    /**
     * Copied from the builder as given; only setReadersCount clamps a negative value to zero.
     */
    protected int mReadersCount;

    /**
     * The type comes from the subclass, not from builder.mType, so each subclass fixes its own
     * type. The builder's Long and Boolean fields are unboxed here, which works only after
     * correct() has replaced their nulls; a builder passed in uncorrected with a null count would
     * throw NullPointerException. The list fields are the builder's own list objects, not copies,
     * so refilling them through the builder after build() also changes this topic.
     */
    protected Topic(DraftTopicType type, Builder builder) {
        mType = type;

        mIdentifier = builder.mIdentifier;
        mGroup = builder.mGroup;

        mCreateTime = builder.mCreateTime;

        mDigested = builder.mDigested;
        mSticky = builder.mSticky;
        mStickTime = builder.mStickTime;
        mOmitted = builder.mOmitted;

        mTitle = builder.mTitle;
        mAnnotation = builder.mAnnotation;

        mLiked = builder.mLiked;
        mSubscribed = builder.mSubscribed;
        mLikesCount = builder.mLikesCount;
        mCommentsCount = builder.mCommentsCount;
        mReadingCount = builder.mReadingCount;

        mLatestLikes = builder.mLatestLikes;

        mShowComments = builder.mShowComments;

        mColumns = builder.columns;

        mRewards = builder.mRewards;
        mRewardsCount = builder.mRewardsCount;

        mModifyTime = builder.mModifyTime;

        mProcessStatus = builder.mProcessStatus;

        mRenewToRead = builder.mRenewToRead;

        mSubmittedCount = builder.mSubmittedCount;

        mReadersCount = builder.mReadersCount;
    }

    public DraftTopicType getType() {
        return mType;
    }

    @Override
    public TopicIdentifier getIdentifier() {
        return mIdentifier;
    }

    public Group getGroup() {
        return mGroup;
    }

    /**
     * Dereferences mGroup directly; a topic made through Builder.build() always has a group,
     * because correct() puts FakedObjects.GROUP in place of a null group.
     */
    public Long getGroupId() {
        return mGroup.getId();
    }

    public String getGroupName() {
        return mGroup.getName();
    }

    public abstract Member getOwner();

    /**
     * Returns null instead of throwing when the subclass reports no owner.
     */
    public Long getOwnerUserId() {
        Member owner = getOwner();
        return owner == null ? null : owner.getId();
    }

    public abstract String getDigestText();

    public abstract String getStickText();

    public boolean isDigested() {
        return mDigested;
    }

    public boolean isSticky() {
        return mSticky;
    }

    public long getStickTime() {
        return mStickTime;
    }

    public boolean isOmitted() {
        return mOmitted;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getAnnotation() {
        return mAnnotation;
    }

    public abstract String getContentText();

    public abstract boolean includeImages();

    public abstract List<Image> getContentImages();

    public abstract boolean includeFiles();

    public abstract List<File> getContentFiles();

    public abstract boolean includeVideos();

    public abstract RemoteVideo getVideo();

    public boolean isLiked() {
        return mLiked;
    }

    public boolean isSubscribed() {
        return mSubscribed;
    }

    public long getLikesCount() {
        return mLikesCount;
    }

    public long getCommentsCount() {
        return mCommentsCount;
    }

    public long getReadingCount() {
        return mReadingCount;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public ItemList<Like> getLatestLikes() {
        return mLatestLikes;
    }

    public List<Comment> getShowComments() {
        return mShowComments;
    }

    /**
     * Gives 0 for both a null list and an empty list.
     */
    public long getShowCommentsCount() {
        return (CollectionUtils.isEmptyOrNull(mShowComments) ? 0 : mShowComments.size());
    }

    public List<Column> getColumns() {
        return mColumns;
    }

    /**
     * Returns a new ArrayList holding the rewards, so callers can change the result without
     * touching mRewards. For a null or empty list it returns Collections.emptyList(), which is
     * immutable and throws on add.
     */
    public List<Reward> getRewards() {
        if (CollectionUtils.isEmptyOrNull(mRewards)) {
            return Collections.emptyList();
        }

        List<Reward> result = new ArrayList<>();
        result.addAll(mRewards);

        return result;
    }

    public long getRewardsCount() {
        return mRewardsCount;
    }

    public Long getModifyTime() {
        return mModifyTime;
    }

    public ProcessStatus getProcessStatus() {
        return mProcessStatus;
    }

    /**
     * True only when the status is exactly IN_REVIEW; a null status gives false.
     */
    public boolean isInReviewProcessStatus() {
        return mProcessStatus != null && mProcessStatus == ProcessStatus.IN_REVIEW;
    }

    public Boolean getRenewToRead() {
        return mRenewToRead;
    }

    public void setDigested(boolean digested) {
        mDigested = digested;
    }

    public void setSticky(boolean sticky) {
        mSticky = sticky;
    }

    public void setStickTime(long stickTime) {
        mStickTime = stickTime;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setLiked(boolean liked) {
        mLiked = liked;
    }

    /**
     * Creates the list on first use, then inserts at index 0 so the newest like comes first.
     * Duplicates are not checked, so adding a like from the same user twice keeps both entries.
     */
    public void addLatestLike(Like like) {
        if (mLatestLikes == null) {
            mLatestLikes = new ItemList<>();
        }

        mLatestLikes.add(0, like);
    }

    /**
     * Removes only the first like whose owner id equals userId; userId is boxed so it can be
     * compared with the Long id through equals. The loop ends right after the removal, so the list
     * is not iterated any further after it changes. A like whose getOwner() returns null makes
     * this throw NullPointerException.
     */
    public void removeLatestLike(long userId) {
        if (CollectionUtils.isEmptyOrNull(mLatestLikes)) {
            return;
        }

        for (Like like : mLatestLikes) {
            if (like.getOwner().getId().equals(userId)) {
                mLatestLikes.remove(like);
                break;
            }
        }
    }

    /**
     * Replaces a user's earlier reward: when the list exists, it drops the first reward whose
     * owner id matches the new reward's owner, then puts the new reward first. For example,
     * rewards from users 3, 7 and 9 plus a new reward from 7 give the order 7, 3, 9. mRewardsCount
     * is left unchanged either way.
     */
    public void replaceOrAddReward(Reward reward) {
        if (mRewards == null) {
            mRewards = new ItemList<>();
            mRewards.add(0, reward);
        } else {
            // 先移除旧的reward（根据userId进行匹配）
            Member owner = reward.getOwner();
            for (Reward r : mRewards) {
                if (r.getOwner().getId().equals(owner.getId())) {
                    mRewards.remove(r);
                    break;
                }
            }

            // 再添加新的reward
            mRewards.add(0, reward);
        }
    }

    public void setSubscribed(boolean subscribed) {
        mSubscribed = subscribed;
    }

    /**
     * Like the other counter setters, this clamps a negative value to 0; for example,
     * setLikesCount(-3) stores 0.
     */
    public void setLikesCount(long likesCount) {
        mLikesCount = likesCount < 0 ? 0 : likesCount;
    }

    public void setCommentsCount(long commentsCount) {
        mCommentsCount = commentsCount < 0 ? 0 : commentsCount;
    }

    public void setReadingCount(long readingCount) {
        mReadingCount = readingCount < 0 ? 0 : readingCount;
    }

    public void setRewardsCount(long rewardsCount) {
        mRewardsCount = rewardsCount < 0 ? 0 : rewardsCount;
    }

    public void setAnnotation(String annotation) {
        mAnnotation = annotation;
    }

    public void setModifyTime(Long modifyTime) {
        mModifyTime = modifyTime;
    }

    public Long getSubmittedCount() {
        return mSubmittedCount;
    }

    public int getReadersCount() {
        return mReadersCount;
    }

    public void setReadersCount(int readersCount) {
        mReadersCount = readersCount < 0 ? 0 : readersCount;
    }

    public void setColumns(List<Column> columns) {
        mColumns = columns;
    }

    public void setProcessStatus(ProcessStatus processStatus) {
        mProcessStatus = processStatus;
    }

    @Override
    public String toString() {
        return "Topic(mIdentifier=" + getIdentifier() + ", mGroup=" + getGroup() + ", mType=" + getType()
                + ", mOmitted=" + isOmitted() + ", mTitle=" + getTitle() + ", mAnnotation=" + getAnnotation()
                + ", mLikesCount=" + getLikesCount() + ", mCommentsCount=" + getCommentsCount()
                + ", mReadingCount=" + getReadingCount() + ", mRewardsCount=" + getRewardsCount()
                + ", mDigested=" + isDigested() + ", mCreateTime=" + getCreateTime()
                + ", mLiked=" + isLiked() + ", mSubscribed=" + isSubscribed()
                + ", mSticky=" + isSticky() + ", mStickTime=" + getStickTime()
                + ", mModifyTime=" + getModifyTime() + ", mProcessStatus=" + mProcessStatus
                + ", mLatestLikes=" + getLatestLikes() + ", mRewards=" + getRewards()
                + ", mShowComments=" + getShowComments() + ", mRenewToRead=" + mRenewToRead + ")";
    }

    /**
     * Holds topic values in boxed fields where null means not supplied, so correct() can tell
     * unset values apart and give them defaults. The list setters copy the elements of their
     * argument into the builder's own lists, so later changes to the caller's list do not reach
     * the builder.
     */
    public static class Builder {
        /**
         * With this default, a builder that gets neither setType nor a content setter builds an
         * UnknownTopic.
         */
        protected DraftTopicType mType = DraftTopicType.unknown;                                          // 话题类型

        /**
         * Starts as a predefined non-null identifier, so correct() rejects the builder only when
         * setIdentifier(null) was called.
         */
        protected TopicIdentifier mIdentifier = RemoteTopicIdentifier.sUnDefine;                // 话题定位器
        protected Group mGroup;                                                                 // 圈子

        protected Long mCreateTime;                                                             // 创建时间

        protected Boolean mDigested;                                                            // 精华话题
        protected Boolean mSticky;                                                              // 置顶话题
        protected Long mStickTime;                                                              // 置顶时间

        protected Boolean mOmitted;                                                             // 是否被省略

        protected String mTitle;                                                                // 标题
        protected String mAnnotation;                                                           // 简介

        protected Boolean mLiked;                                                               // 是否已点赞
        protected Boolean mSubscribed;                                                          // 是否已关注
        protected Long mLikesCount;                                                             // 话题喜欢数
        protected Long mCommentsCount;                                                          // 评论数
        protected Long mReadingCount;                                                           // 浏览数

        /**
         * The list fields start empty rather than null, so a topic built without them gets empty
         * lists.
         */
        protected ItemList<Like> mLatestLikes = new ItemList<>();                               // 最近点赞用户

        protected List<Comment> mShowComments = new ArrayList<>();                              // 展示的评论

        /**
         * 本话题发布所属的栏目。
         */
        protected List<Column> columns = new ArrayList<>();

        protected ItemList<Reward> mRewards = new ItemList<>();                                 // 赞赏列表
        protected Long mRewardsCount;                                                           // 赞赏数

        protected Long mModifyTime;                                                             // 话题修改时间

        protected ProcessStatus mProcessStatus;                                                 // 话题审核状态

        protected Boolean mRenewToRead;

        // 话题已提交人数
        protected Long mSubmittedCount;

        protected boolean mNeedCorrect = true;
        protected boolean mShowSolutions = true;

        public void setType(DraftTopicType type) {
            mType = type;
        }

        public void setIdentifier(TopicIdentifier identifier) {
            mIdentifier = identifier;
        }

        public void setGroup(Group group) {
            mGroup = group;
        }

        public void setCreateTime(Long createTime) {
            mCreateTime = createTime;
        }

        public void setDigested(Boolean digested) {
            mDigested = digested;
        }

        public void setSticky(Boolean sticky) {
            mSticky = sticky;
        }

        public void setStickTime(Long stickTime) {
            mStickTime = stickTime;
        }

        public void setOmitted(Boolean omitted) {
            mOmitted = omitted;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setAnnotation(String annotation) {
            mAnnotation = annotation;
        }

        public void setLiked(Boolean liked) {
            mLiked = liked;
        }

        public void setSubscribed(Boolean subscribed) {
            mSubscribed = subscribed;
        }

        public void setLikesCount(Long likesCount) {
            mLikesCount = likesCount;
        }

        public void setCommentsCount(Long commentsCount) {
            mCommentsCount = commentsCount;
        }

        public void setReadingCount(Long readingCount) {
            mReadingCount = readingCount;
        }

        /**
         * Clears first, so passing null leaves the likes empty rather than keeping the old ones.
         */
        public void setLatestLikes(List<Like> latestLikes) {
            mLatestLikes.clear();
            if (latestLikes != null) {
                mLatestLikes.addAll(latestLikes);
            }
        }

        public void setShowComments(List<Comment> showComments) {
            mShowComments.clear();
            if (showComments != null) {
                mShowComments.addAll(showComments);
            }
        }

        /**
         * Unlike the other list setters, a null or empty argument is ignored here, and the columns
         * already set are kept rather than cleared.
         */
        public void setColumns(List<Column> columns) {
            if (CollectionUtils.isEmptyOrNull(columns)) {
                return;
            }

            this.columns.clear();
            this.columns.addAll(columns);
        }

        public void setRewards(List<Reward> rewards) {
            mRewards.clear();
            if (rewards != null) {
                mRewards.addAll(rewards);
            }
        }

        public void setRewardsCount(Long rewardsCount) {
            mRewardsCount = rewardsCount;
        }

        public void setModifyTime(Long modifyTime) {
            mModifyTime = modifyTime;
        }

        public void setProcessStatus(ProcessStatus processStatus) {
            mProcessStatus = processStatus;
        }

        public void setRenewToRead(Boolean renewToRead) {
            mRenewToRead = renewToRead;
        }

        public void setSubmittedCount(Long submittedCount) {
            mSubmittedCount = submittedCount;
        }

        public void setNeedCorrect(boolean needFilterIllegality) {
            mNeedCorrect = needFilterIllegality;
        }

        public void setShowSolutions(boolean shouldShowSolutions) {
            mShowSolutions = shouldShowSolutions;
        }

        // 已读读者数量
        protected int mReadersCount;

        protected Boolean mEnableTask;

        public void setEnableTask(Boolean enableTask) {
            mEnableTask = enableTask;
        }

        public void setReadersCount(int readersCount) {
            mReadersCount = readersCount;
        }

        /**
         * Returns null when correct() rejects the builder, so callers must check the result.
         * correct() has to run before the switch, because switching on a null mType would throw
         * NullPointerException. For example, a builder on which only setQuestion was called has
         * type q_and_a and yields a QATopic, while one that was never given a type yields an
         * UnknownTopic.
         */
        public Topic build() {
            if (!correct(this))
                return null;

            switch (mType) {
                case talk:
                    return TalkTopic.TalkTopicBuilder.build(this);

                case q_and_a:
                    return QATopic.QATopicBuilder.build(this);

                case task:
                    return TaskTopic.TaskTopicBuilder.build(this);

                case solution:
                    return SolutionTopic.SolutionTopicBuilder.build(this);

                default:
                    return UnknownTopic.UnknownTopicBuilder.build(this);
            }
        }


        protected TalkTopic.ReferencedTopic mReferencedTopic;
        protected TalkTopic.Talk mTalk;

        public void setReferencedTopic(TalkTopic.ReferencedTopic referencedTopic) {
            mReferencedTopic = referencedTopic;
        }

        /**
         * Each content setter like this one overwrites mType. Whichever of setType, setTalk,
         * setQuestion, setAnswer, setTask or setSolution is called last decides the subclass that
         * build() creates.
         */
        public void setTalk(TalkTopic.Talk talk) {
            mTalk = talk;

            // 强制校正话题类型
            mType = DraftTopicType.talk;
        }


        protected QATopic.Question mQuestion;
        protected QATopic.Answer mAnswer;
        protected Boolean mAnswered;
        protected Boolean mSilenced;

        public void setQuestion(QATopic.Question question) {
            mQuestion = question;

            // 强制校正话题类型
            mType = DraftTopicType.q_and_a;
        }

        public void setAnswer(QATopic.Answer answer) {
            mAnswer = answer;

            // 强制校正话题类型
            mType = DraftTopicType.q_and_a;
        }

        public void setAnswered(Boolean answered) {
            mAnswered = answered;
        }

        public void setSilenced(Boolean silenced) {
            mSilenced = silenced;
        }


        protected TaskTopic.Task mTask;
        protected TopicCheckin mCheckin;
        protected Boolean mSubmitted;

        public void setTask(TaskTopic.Task task) {
            mTask = task;

            // 强制校正话题类型
            mType = DraftTopicType.task;
        }

        /**
         * Leaves mType as it is, unlike setTask.
         */
        public void setCheckin(TopicCheckin checkin) {
            mCheckin = checkin;
        }

        public void setSubmitted(Boolean submitted) {
            mSubmitted = submitted;
        }


        protected SolutionTopic.Solution mSolution;

        public void setSolution(SolutionTopic.Solution solution) {
            mSolution = solution;

            // 强制校正话题类型
            mType = DraftTopicType.solution;
        }

        /**
         * Changes the builder in place. It fails only when the identifier is null; otherwise it
         * replaces each null with a default, such as false for flags, 0 for times and an empty
         * string for the title and annotation. The four counts are also reset to 0 when negative,
         * so a likes count of -5 becomes 0. Because the builder keeps these corrected values, a
         * second build() finds them already set.
         */
        private static boolean correct(Builder builder) {
            if (builder.mIdentifier == null) {
                return false;
            }

            if (builder.mGroup == null) {
                builder.mGroup = FakedObjects.GROUP;
            }

            if (builder.mType == null) {
                builder.mType = DraftTopicType.talk;
            }

            if (builder.mOmitted == null) {
                builder.mOmitted = false;
            }

            if (builder.mTitle == null) {
                builder.mTitle = "";
            }

            if (builder.mAnnotation == null) {
                builder.mAnnotation = "";
            }

            if (builder.mLikesCount == null || builder.mLikesCount < 0) {
                builder.mLikesCount = 0L;
            }

            if (builder.mCommentsCount == null || builder.mCommentsCount < 0) {
                builder.mCommentsCount = 0L;
            }

            if (builder.mReadingCount == null || builder.mReadingCount < 0) {
                builder.mReadingCount = 0L;
            }

            if (builder.mRewardsCount == null || builder.mRewardsCount < 0) {
                builder.mRewardsCount = 0L;
            }

            if (builder.mDigested == null) {
                builder.mDigested = false;
            }

            if (builder.mSticky == null) {
                builder.mSticky = false;
            }

            if (builder.mStickTime == null) {
                builder.mStickTime = 0L;
            }

            if (builder.mCreateTime == null) {
                builder.mCreateTime = 0L;
            }

            if (builder.mLiked == null) {
                builder.mLiked = false;
            }

            if (builder.mSubscribed == null) {
                builder.mSubscribed = false;
            }

            if (builder.mSubmitted == null) {
                builder.mSubmitted = false;
            }

            // Defaults to true, whereas the other flags in this method default to false.
            if (builder.mEnableTask == null) {
                builder.mEnableTask = true;
            }

            return true;
        }
    }
}
