/*
 * A draft comment on a topic. It holds text, local image paths, file paths, an original-image
 * flag, and an optional comment and member being replied to. The Builder collects the values.
 * build() requires a topic id and a group id plus text or images, and it defaults the
 * original-image flag before calling the private constructor. That constructor reads the builder
 * through package-private static accessors. After building, setText on the draft can still change
 * its text.
 */
package com.ellerio.quan.data.draft;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Member;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论草稿
 */
public class CommentDraft {

    private long mGroupId;
    private long mTopicId;
    private String mText;
    private boolean mOriginalImage;
    private List<String> mImages;
    private List<String> mFiles;
    private Long mRepliedCommentId;
    private Member mRepliedMember;

    /**
     * getOriginalImage returns a Boolean that is unboxed into a boolean. This works because
     * build() replaces null with false before it calls this constructor.
     */
    private CommentDraft(Builder builder) {
        mTopicId = Builder.getTopicId(builder);
        mText = Builder.getText(builder);
        mOriginalImage = Builder.getOriginalImage(builder);
        mImages = Builder.getImages(builder);
        mFiles = Builder.getFiles(builder);
        mRepliedCommentId = Builder.getRepliedCommentId(builder);
        mRepliedMember = Builder.getRepliedMember(builder);
        mGroupId = Builder.getGroupId(builder);
    }

    public List<String> getFiles() {
        return mFiles;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public List<String> getImages() {
        return mImages;
    }

    public Long getRepliedCommentId() {
        return mRepliedCommentId;
    }

    public Member getRepliedMember() {
        return mRepliedMember;
    }

    public String getText() {
        return mText;
    }

    public long getTopicId() {
        return mTopicId;
    }

    public boolean isOriginalImage() {
        return mOriginalImage;
    }

    /**
     * Changes the text after build(), outside build()'s check that the draft has text or images.
     */
    public void setText(@NonNull String text) {
        mText = text;
    }

    public static class Builder {

        private Long mTopicId;
        private Long mRepliedCommentId;
        private Member mRepliedMember;
        private String mText;
        private Boolean mOriginalImage;
        private List<String> mImages;
        private List<String> mFiles;
        private Long mGroupId;

        public Builder() {

        }

        /**
         * Files alone do not make a draft valid: text or images must be present. Text is not
         * trimmed here, so " " counts as content. For example, topic 5, group 9, empty text and no
         * images returns null.
         */
        public CommentDraft build() {
            if (mTopicId == null ||
                    mGroupId == null) {
                return null;
            }
            if (TextUtils.isEmpty(mText) && CollectionUtils.isEmptyOrNull(mImages)) {
                return null;
            }
            // Must run before new CommentDraft(this), because the constructor unboxes this value.
            if (mOriginalImage == null) {
                mOriginalImage = false;
            }
            return new CommentDraft(this);
        }

        /**
         * A null or empty list is ignored and the earlier value stays, so files cannot be cleared
         * through this setter. A non-empty list is copied into a new list.
         */
        public Builder setFiles(List<String> files) {
            if (!CollectionUtils.isEmptyOrNull(files)) {
                mFiles = new ArrayList<>();
                mFiles.addAll(files);
            }
            return this;
        }

        /**
         * Same rule as setFiles: an empty or null list leaves any earlier images in place.
         */
        public Builder setImages(List<String> images) {
            if (!CollectionUtils.isEmptyOrNull(images)) {
                mImages = new ArrayList<>();
                mImages.addAll(images);
            }
            return this;
        }

        /**
         * These package-private static accessors are how the private CommentDraft constructor
         * reads the builder's state.
         */
        static List<String> getFiles(Builder builder) {
            return builder.mFiles;
        }

        static Long getGroupId(Builder builder) {
            return builder.mGroupId;
        }

        static List<String> getImages(Builder builder) {
            return builder.mImages;
        }

        static Boolean getOriginalImage(Builder builder) {
            return builder.mOriginalImage;
        }

        static Long getRepliedCommentId(Builder builder) {
            return builder.mRepliedCommentId;
        }

        static Member getRepliedMember(Builder builder) {
            return builder.mRepliedMember;
        }

        static String getText(Builder builder) {
            return builder.mText;
        }

        static Long getTopicId(Builder builder) {
            return builder.mTopicId;
        }

        public Builder setGroupId(Long groupId) {
            mGroupId = groupId;
            return this;
        }

        public Builder setOriginalImage(Boolean originalImage) {
            mOriginalImage = originalImage;
            return this;
        }

        public Builder setRepliedCommentId(Long repliedCommentId) {
            mRepliedCommentId = repliedCommentId;
            return this;
        }

        public Builder setRepliedMember(Member repliedMember) {
            mRepliedMember = repliedMember;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setTopicId(Long topicId) {
            mTopicId = topicId;
            return this;
        }
    }
}
