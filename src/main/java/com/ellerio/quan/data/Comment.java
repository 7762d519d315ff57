/*
 * Models a comment, which becomes a reply when a repliee is set, with owner, text, images, files,
 * like, reward and reply counts, flags, and the replies shown beneath it. Instances come from
 * Builder.build, which checks the required fields, fills defaults for missing counts and flags,
 * and returns null when the check fails. The private constructor then copies each builder field
 * through the builder's static accessors. Public setters afterwards cover only counts, flags and
 * the reply list, and the count setters clamp negative values to zero.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.identifier.CommentIdentifier;
import com.ellerio.quan.data.identifier.IdentifiableMultipleObject;
import com.ellerio.quan.data.identifier.RemoteCommentIdentifier;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Comment extends IdentifiableMultipleObject {
    /**
     * Package-private and non-final, so classes in this package can read or replace it without
     * going through getIdentifier.
     */
    CommentIdentifier mIdentifier;
    private long mCreateTime;

    private Member mOwner;
    //消息文字
    private String mText;
    //消息附带的图片
    private List<Image> mImages;
    //消息附带的文件
    private List<File> mFiles;

    //被回复的人，不为空时该评论即为回复
    private Member mRepliee;

    //被赞数
    private long mLikeCount;
    private long mRewardsCount;
    //自己是否点过赞
    private boolean mLiked;
    private boolean mRewarded;

    private boolean mSticky;

    //回复数
    private long mRepliesCount;

    //在回复评论显示的回复所在的评论
    private long mParentCommentId;

    //评论中显示的回复
    @NonNull
    private List<Comment> mRepliedComments;


    /**
     * Runs only after correct() has replaced null counts and flags with defaults, so unboxing the
     * builder's Long and Boolean values into primitive fields here cannot meet null; mFiles and
     * mRepliee, however, may still be null.
     */
    private Comment(Builder builder) {
        mIdentifier = Builder.getIdentifier2(builder);
        mParentCommentId = Builder.getParentCommentId2(builder);
        mCreateTime = Builder.getCreateTime2(builder);
        mOwner = Builder.getOwner2(builder);
        mText = Builder.getText2(builder);
        mImages = Builder.getImages2(builder);
        mFiles = Builder.getFiles2(builder);
        mRepliee = Builder.getRepliee2(builder);
        mLikeCount = Builder.getLikeCount2(builder);
        mLiked = Builder.getLiked(builder);
        mRepliesCount = Builder.getRepliesCount2(builder);
        // Takes the builder's own list object, so later setRepliedComments calls on the same
        // builder add to this comment's replies too.
        mRepliedComments = Builder.getRepliedComments2(builder);
        mRewardsCount = Builder.getRewardsCount2(builder);
        mSticky = Builder.getSticky(builder);
        mRewarded = Builder.getRewarded(builder);
    }

    @Override
    public CommentIdentifier getIdentifier() {
        return mIdentifier;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public List<File> getFiles() {
        return mFiles;
    }

    public List<Image> getImages() {
        return mImages;
    }

    public long getLikeCount() {
        return mLikeCount;
    }

    public Member getOwner() {
        return mOwner;
    }

    public long getParentCommentId() {
        return mParentCommentId;
    }

    public @NonNull
    List<Comment> getRepliedComments() {
        return mRepliedComments;
    }

    public Member getRepliee() {
        return mRepliee;
    }

    public long getRepliesCount() {
        return mRepliesCount;
    }

    public long getRewardsCount() {
        return mRewardsCount;
    }

    public String getText() {
        return mText;
    }

    public boolean isLiked() {
        return mLiked;
    }

    public boolean isRewarded() {
        return mRewarded;
    }

    public boolean isSticky() {
        return mSticky;
    }

    public void setLikeCount(long likeCount) {
        // Negative values clamp to 0, e.g. decrementing a like count of 0 gives -1, which is
        // stored as 0.
        this.mLikeCount = likeCount < 0 ? 0 : likeCount;
    }

    public void setLiked(boolean liked) {
        this.mLiked = liked;
    }

    public void setRepliedComments(List<Comment> mRepliedComments) {
        this.mRepliedComments = mRepliedComments;
    }

    public void setRepliesCount(long mRepliesCount) {
        this.mRepliesCount = mRepliesCount < 0 ? 0 : mRepliesCount;
    }

    public void setRewarded(boolean mRewarded) {
        this.mRewarded = mRewarded;
    }

    public void setRewardsCount(long mRewardsCount) {
        this.mRewardsCount = mRewardsCount < 0 ? 0 : mRewardsCount;
    }

    public void setSticky(boolean mSticky) {
        this.mSticky = mSticky;
    }

    @Override
    public String toString() {
        // Nested replied comments are printed through their own toString, so the output grows with
        // the reply tree; the sticky flag and parent comment id are not included.
        return "Comment(mIdentifier=" + getIdentifier()
                + ", mCreateTime=" + getCreateTime()
                + ", mOwner=" + getOwner()
                + ", mText=" + getText()
                + ", mImages=" + getImages()
                + ", mRepliee=" + getRepliee()
                + ", mLikeCount=" + getLikeCount()
                + ", mRewardsCount=" + getRewardsCount()
                + ", mLiked=" + isLiked()
                + ", mRewarded=" + isRewarded()
                + ", mRepliesCount=" + getRepliesCount()
                + ", mFiles=" + getFiles()
                + ", mRepliedComments=" + getRepliedComments()
                + ")";
    }

    /**
     * Collects the fields of one Comment; when validation passes, build writes defaults into the
     * builder's own fields before constructing the instance.
     */
    public static class Builder {

        /**
         * Starts as RemoteCommentIdentifier.sUnDefine rather than null, so the identifier check in
         * correct() fails only after setIdentifier(null).
         */
        private CommentIdentifier mIdentifier = RemoteCommentIdentifier.sUnDefine;
        private long mParentCommentId;
        /**
         * Boxed so that an unset creation time can be detected; build returns null while it is
         * null.
         */
        private Long mCreateTime;

        private Member mOwner;
        //消息文字
        private String mText = null;
        //附件
        private List<Image> mImages = null;
        //消息附件
        private List<File> mFiles = null;

        //被回复的人，不为空时该评论即为回复
        private Member mRepliee;

        //被赞数
        private Long mLikeCount;
        /**
         * Boxed counts and flags let correct() tell unset from set; unset ones later default to 0
         * or false.
         */
        private Long mRewardsCount;
        //自己是否点过赞
        private Boolean mLiked;
        private Boolean mRewarded;

        private Boolean mSticky;

        //回复数
        private Long mRepliesCount;

        @NonNull
        private List<Comment> mRepliedComments = new ArrayList<>();


        public Builder setIdentifier(CommentIdentifier identifier) {
            this.mIdentifier = identifier;
            return this;
        }

        public Builder setParentCommentId(long mParentCommentId) {
            this.mParentCommentId = mParentCommentId;
            return this;
        }

        public Builder setCreateTime(Long mCreateTime) {
            this.mCreateTime = mCreateTime;
            return this;
        }

        public Builder setOwner(Member mOwner) {
            this.mOwner = mOwner;
            return this;
        }

        public Builder setText(String mText) {
            this.mText = mText;
            return this;
        }

        public Builder setImages(List<Image> mImages) {
            this.mImages = mImages;
            return this;
        }

        public Builder setFiles(List<File> mFiles) {
            this.mFiles = mFiles;
            return this;
        }

        public Builder setRepliee(Member mRepliee) {
            this.mRepliee = mRepliee;
            return this;
        }

        public Builder setLikeCount(Long mLikeCount) {
            this.mLikeCount = mLikeCount;
            return this;
        }

        public Builder setRewardsCount(Long mRewardsCount) {
            this.mRewardsCount = mRewardsCount;
            return this;
        }

        public Builder setLiked(Boolean mLiked) {
            this.mLiked = mLiked;
            return this;
        }

        /**
         * Takes a primitive, so the boxed field cannot become null through this setter.
         */
        public Builder setRewarded(boolean mRewarded) {
            this.mRewarded = mRewarded;
            return this;
        }

        public Builder setSticky(boolean mSticky) {
            this.mSticky = mSticky;
            return this;
        }

        public Builder setRepliesCount(Long mRepliesCount) {
            this.mRepliesCount = mRepliesCount;
            return this;
        }

        public Builder setRepliedComments(List<Comment> mRepliedComments) {
            // Appends rather than replaces, so two calls with lists of 2 and 3 replies leave 5; a
            // null argument is ignored.
            if (mRepliedComments != null) {
                this.mRepliedComments.addAll(mRepliedComments);
            }
            return this;
        }

        /**
         * Requires an identifier, a creation time, an owner, and at least one of non-empty text,
         * images or files. E.g. text null with one image passes and text then becomes "", while
         * text "" with images null and an empty files list fails.
         */
        private boolean correct() {

            if (mIdentifier == null) {
                return false;
            }

            if (mCreateTime == null) {
                return false;
            }

            if (mOwner == null) {
                return false;
            }

            // Content check: empty text, empty images and empty files together mean nothing to
            // show, so build returns null.
            if (TextUtils.isEmpty(mText)
                    && CollectionUtils.isEmptyOrNull(mImages)
                    && CollectionUtils.isEmptyOrNull(mFiles)) {
                return false;
            }

            // Defaults are applied only after every rejecting check has passed: null text becomes
            // "" and null images an immutable empty list, but files are left as given and may stay
            // null.
            if (mText == null) {
                mText = "";
            }

            if (mImages == null) {
                mImages = Collections.emptyList();
            }

            // Null or negative counts become 0, e.g. setLikeCount(-3L) builds a comment whose like
            // count is 0.
            if (mLikeCount == null || mLikeCount < 0) {
                mLikeCount = 0L;
            }

            if (mRepliesCount == null || mRepliesCount < 0) {
                mRepliesCount = 0L;
            }

            if (mRewardsCount == null || mRewardsCount < 0) {
                mRewardsCount = 0L;
            }

            // Unset sticky, liked and rewarded flags default to false.
            if (mSticky == null) {
                mSticky = false;
            }

            if (mLiked == null) {
                mLiked = false;
            }

            if (mRewarded == null) {
                mRewarded = false;
            }

            return true;
        }

        public Comment build() {
            if (!correct()) {
                return null;
            }

            return new Comment(this);
        }

        /**
         * Static accessors through which the Comment constructor reads the builder's fields, one
         * for each field it copies.
         */
        static CommentIdentifier getIdentifier2(Builder builder) {
            return builder.mIdentifier;
        }

        static long getParentCommentId2(Builder builder) {
            return builder.mParentCommentId;
        }

        static Long getCreateTime2(Builder builder) {
            return builder.mCreateTime;
        }

        static Member getOwner2(Builder builder) {
            return builder.mOwner;
        }

        static String getText2(Builder builder) {
            return builder.mText;
        }

        static List getImages2(Builder builder) {
            return builder.mImages;
        }

        static List getFiles2(Builder builder) {
            return builder.mFiles;
        }

        static Member getRepliee2(Builder builder) {
            return builder.mRepliee;
        }

        static Long getLikeCount2(Builder builder) {
            return builder.mLikeCount;
        }

        static Long getRewardsCount2(Builder builder) {
            return builder.mRewardsCount;
        }

        static Boolean getLiked(Builder builder) {
            return builder.mLiked;
        }

        static Boolean getRewarded(Builder builder) {
            return builder.mRewarded;
        }

        static Boolean getSticky(Builder builder) {
            return builder.mSticky;
        }

        static Long getRepliesCount2(Builder builder) {
            return builder.mRepliesCount;
        }

        static List getRepliedComments2(Builder builder) {
            return builder.mRepliedComments;
        }
    }
}
