/*
 * Carries the data for one search result row: an id, a display type, an avatar URL or file icon, a
 * possibly styled title with its raw text and the search keyword, group details, owner, time and
 * the underlying result object. Instances come only from the nested Builder, whose setters fill
 * fields one by one before build passes them to the private constructor. After construction, only
 * the owner id and the trialed flag can change, through setOwnerId and setTrialed.
 */
package com.ellerio.quan.data.search;

import com.ellerio.quan.views.search.ResultItemView;

public class ResultItem {

    private long mId;
    private ResultItemView.ResultType mShowType;
    private String mHeadUrl;
    /**
     * 文件类型Icon
     */
    private int mFileIconResId;
    /**
     * Typed as CharSequence, unlike mRawTitle, so a styled value can be stored as is.
     */
    private CharSequence mTitle;
    /**
     * 原始文本(未格式化的文本）
     *
     * @see #mTitle
     */
    private String mRawTitle;
    /**
     * 搜索的关键词
     */
    private String mKeyword;
    /**
     * Kept as CharSequence, like mGroupNumber, so either can hold styled text.
     */
    private CharSequence mUniqueId;
    private CharSequence mGroupNumber;
    private String mGroupName;
    private boolean mIsPayGroup;
    private String mOwner;
    private long mOwnerId;
    private long mTime;
    private boolean mIsJoinedGroup;
    /**
     * Stored as Object, so readers must cast it back to whatever class was passed to
     * Builder.setResult.
     */
    private Object mResult;
    private boolean mIsTrialed;

    /**
     * Private, so the Builder is the only way to create an item. The parameter order differs from
     * the field order: joinedGroup comes after result, and ownerId is last.
     */
    private ResultItem(long id, ResultItemView.ResultType type, String headUrl,
                       int fileIconResId, CharSequence title,String rawTitle, String keyword,
                       CharSequence uniqueId, CharSequence groupNumber, String groupName,
                       boolean isPayGroup, String owner, long time, Object result,
                       boolean joinedGroup, boolean isTrialed, long ownerId) {

        this.mId = id;
        this.mShowType = type;
        this.mHeadUrl = headUrl;
        this.mFileIconResId = fileIconResId;
        this.mTitle = title;
        this.mRawTitle = rawTitle ;
        this.mKeyword = keyword;
        this.mUniqueId = uniqueId;
        this.mGroupNumber = groupNumber;
        this.mGroupName = groupName;
        this.mIsPayGroup = isPayGroup;
        this.mOwner = owner;
        this.mTime = time;
        this.mResult = result;
        this.mIsJoinedGroup = joinedGroup;
        this.mIsTrialed = isTrialed;
        this.mOwnerId = ownerId;
    }

    public int getFileIconResId() {
        return mFileIconResId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public CharSequence getGroupNumber() {
        return mGroupNumber;
    }

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public long getId() {
        return mId;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getOwner() {
        return mOwner;
    }

    public long getOwnerId() {
        return mOwnerId;
    }

    public String getRawTitle() {
        return mRawTitle;
    }

    public Object getResult() {
        return mResult;
    }

    public ResultItemView.ResultType getShowType() {
        return mShowType;
    }

    public long getTime() {
        return mTime;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getUniqueId() {
        return mUniqueId;
    }

    public boolean isJoinedGroup() {
        return mIsJoinedGroup;
    }

    public boolean isPayGroup() {
        return mIsPayGroup;
    }

    public boolean isTrialed() {
        return mIsTrialed;
    }

    /**
     * One of only two mutators on a built item; the other is setTrialed.
     */
    public void setOwnerId(long ownerId) {
        this.mOwnerId = ownerId;
    }

    public void setTrialed(boolean trialed) {
        this.mIsTrialed = trialed;
    }

    @Override
    public String toString() {
        // The label differs from the class name, and mRawTitle and mKeyword are not printed.
        return "SearchResultViewModel{" +
                "mId=" + mId +
                ", mShowType=" + mShowType +
                ", mHeadUrl='" + mHeadUrl + '\'' +
                ", mFileIconResId=" + mFileIconResId +
                ", mTitle=" + mTitle +
                ", mUniqueId='" + mUniqueId + '\'' +
                ", mGroupNumber='" + mGroupNumber + '\'' +
                ", mGroupName='" + mGroupName + '\'' +
                ", mIsPayGroup=" + mIsPayGroup +
                ", mOwner='" + mOwner + '\'' +
                ", mTime=" + mTime +
                ", mIsJoinedGroup=" + mIsJoinedGroup +
                ", mResult=" + mResult +
                ", mTrialed=" + mIsTrialed +
                ", mOwnerId=" + mOwnerId +
                '}';
    }

    /**
     * Every field starts at its Java default of 0, false or null and keeps it unless its setter is
     * called, so build works even when nothing is set.
     */
    public static class Builder {

        private long mId;
        private ResultItemView.ResultType mShowType;
        private String mHeadUrl;
        private int mFileIconResId;
        private CharSequence mTitle;
        private String mRawTitle;
        private String mKeyword;
        private CharSequence mUniqueId;
        private CharSequence mGroupNumber;
        private String mGroupName;
        private boolean mIsPayGroup;
        private String mOwner;
        private long mTime;
        private boolean mIsJoinedGroup;
        private Object mResult;
        private boolean mIsTrialed;
        private long mOwnerId;

        /**
         * Each call makes a new item from the current values, so one Builder can produce several
         * items, and later setter calls do not change items already built.
         */
        public ResultItem build() {

            // Arguments are positional and must follow the constructor order, in which mResult
            // comes before mIsJoinedGroup and mOwnerId is last. Swapping neighbours of the same
            // type, such as the two booleans, would still compile.
            return new ResultItem(mId,mShowType,mHeadUrl,mFileIconResId,mTitle,
                    mRawTitle, mKeyword,mUniqueId,mGroupNumber,mGroupName,mIsPayGroup,
                    mOwner,mTime,mResult,mIsJoinedGroup,mIsTrialed, mOwnerId);
        }

        /**
         * Setters return the Builder so that calls can be chained before build.
         */
        public Builder setFileIconResId(int fileIconResId) {
            this.mFileIconResId = fileIconResId;
            return this ;
        }

        public Builder setGroupName(String groupName) {
            this.mGroupName = groupName ;
            return this ;
        }

        public Builder setGroupNumber(CharSequence groupNumber) {
            this.mGroupNumber = groupNumber;
            return this ;
        }

        public Builder setHeadUrl(String headUrl) {
            this.mHeadUrl = headUrl ;
            return this ;
        }

        public Builder setId(long id) {
            this.mId = id ;
            return this ;
        }

        public Builder setJoined(boolean joined) {
            this.mIsJoinedGroup = joined ;
            return this ;
        }

        public Builder setOwner(String owner) {
            this.mOwner = owner ;
            return this ;
        }

        public Builder setOwnerId(long ownerId) {
            this.mOwnerId = ownerId;
            return this ;
        }

        public Builder setPayGroup(boolean payGroup) {
            this.mIsPayGroup = payGroup ;
            return this ;
        }

        /**
         * The raw title and the keyword are always set together in this one call; there is no
         * separate keyword setter.
         */
        public Builder setRawTitle(String rawTitle, String keyword) {
            this.mRawTitle = rawTitle ;
            this.mKeyword = keyword;
            return this ;
        }

        public Builder setResult(Object result) {
            this.mResult = result ;
            return this ;
        }

        public Builder setShowType(ResultItemView.ResultType showType) {
            this.mShowType = showType ;
            return this ;
        }

        public Builder setTime(long time) {
            this.mTime = time ;
            return this ;
        }

        public Builder setTitle(CharSequence title) {
            this.mTitle = title ;
            return this;
        }

        /**
         * Sets the initial trialed flag, which ResultItem.setTrialed can still change on the built
         * item.
         */
        public Builder setTrialed(boolean trialed) {
            this.mIsTrialed = trialed;
            return this ;
        }

        public void setUniqueId(CharSequence uniqueId) {
            this.mUniqueId = uniqueId;
        }
    }

}
