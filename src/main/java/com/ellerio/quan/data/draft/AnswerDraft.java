/*
 * A draft answer posted to a group. It can hold text, local image paths, already uploaded images,
 * a voice recording given as path plus length, and flags for original-size images, modification,
 * free answer and silencing. The Builder collects these values and exposes getters so callers can
 * inspect the draft while it is being built. build() returns null when there is no group id or no
 * content. The constructor is public, so code that calls it directly skips those checks.
 */
package com.ellerio.quan.data.draft;

import android.text.TextUtils;

import com.ellerio.quan.data.Image;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerDraft {
    private long mGroupId;
    private String mText;
    private List<String> mImages;
    private Long mVoiceLength;
    private String mVoicePath;
    private boolean mIsOriginalImage;
    private boolean mModify;
    private boolean mFreeAnswer;
    private boolean mSilenced;

    private List<Image> mRemoteImages;

    /**
     * Stores the given list references as they are, without copying them.
     */
    public AnswerDraft(long groupId, String text, List<String> images, boolean originalImage, String voicePath, Long voiceLength, boolean modify, List<Image> remoteImages, boolean freeAnswer, boolean silenced) {
        mGroupId = groupId;
        mText = text;
        mImages = images;
        mIsOriginalImage = originalImage;
        mVoicePath = voicePath;
        mVoiceLength = voiceLength;
        mModify = modify;
        mRemoteImages = remoteImages;
        mFreeAnswer = freeAnswer;
        mSilenced = silenced;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public List<String> getImages() {
        return mImages;
    }

    public List<Image> getRemoteImages() {
        return mRemoteImages;
    }

    public String getText() {
        return mText;
    }

    public Long getVoiceLength() {
        return mVoiceLength;
    }

    public String getVoicePath() {
        return mVoicePath;
    }

    public boolean isFreeAnswer() {
        return mFreeAnswer;
    }

    public boolean isModify() {
        return mModify;
    }

    public boolean isOriginalImage() {
        return mIsOriginalImage;
    }

    public boolean isSilenced() {
        return mSilenced;
    }

    public static class Builder {
        /**
         * Boxed so build() can detect that setGroupId was never called.
         */
        private Long mGroupId;
        private String mText;
        private boolean mIsOriginalImage;
        private List<String> mImages;
        private Long mVoiceLength;
        private String mVoicePath;
        private boolean mModify;
        private boolean mFreeAnswer;
        private boolean mSilenced;

        private List<Image> mRemoteImages;

        public AnswerDraft build() {
            if (mGroupId == null) {
                return null;
            }
            // Content means at least one of three things: non-empty text, at least one local
            // image, or a voice path and length given together. Remote images do not count. For
            // example, text "  " (trimmed to "") with no images and a voice path but a null length
            // returns null.
            if (TextUtils.isEmpty(mText) && CollectionUtils.isEmptyOrNull(mImages) && (mVoicePath == null || mVoiceLength == null)) {
                return null;
            }

            // The draft receives the builder's own list instances. If setImages or setRemoteImages
            // is called again on this builder, it clears and refills the very lists an already
            // built draft holds.
            return new AnswerDraft(mGroupId, mText, mImages, mIsOriginalImage, mVoicePath, mVoiceLength, mModify, mRemoteImages, mFreeAnswer, mSilenced);
        }

        /**
         * Reuses a single list, clearing it and adding the new items. Once this is called, mImages
         * is non-null; a null argument leaves it empty.
         */
        public Builder setImages(List<String> images) {
            if (mImages == null) {
                mImages = new ArrayList<>();
            }

            mImages.clear();
            if (images != null) {
                mImages.addAll(images);
            }
            return this;
        }

        /**
         * Same reuse pattern as setImages: passing null empties the list instead of nulling it.
         */
        public Builder setRemoteImages(List<Image> remoteImages) {
            if (mRemoteImages == null) {
                mRemoteImages = new ArrayList<>();
            }
            mRemoteImages.clear();
            if (remoteImages != null) {
                mRemoteImages.addAll(remoteImages);
            }
            return this;
        }

        public Long getGroupId() {
            return mGroupId;
        }

        public List<String> getImages() {
            return mImages;
        }

        public String getText() {
            return mText;
        }

        public Long getVoiceLength() {
            return mVoiceLength;
        }

        public String getVoicePath() {
            return mVoicePath;
        }

        public boolean isOriginalImage() {
            return mIsOriginalImage;
        }

        public Builder setFreeAnswer(boolean freeAnswer) {
            mFreeAnswer = freeAnswer;
            return this;
        }

        public Builder setGroupId(long groupId) {
            mGroupId = groupId;
            return this;
        }

        public Builder setModify(boolean modify) {
            mModify = modify;
            return this;
        }

        public Builder setOriginalImage(boolean originalImage) {
            mIsOriginalImage = originalImage;
            return this;
        }

        public Builder setSilenced(boolean silenced) {
            mSilenced = silenced;
            return this;
        }

        /**
         * Trimming here means text made only of whitespace counts as empty when build() checks for
         * content.
         */
        public Builder setText(String text) {
            if (text != null) {
                text = text.trim();
            }
            mText = text;
            return this;
        }

        public Builder setVoiceLength(Long voiceLength) {
            mVoiceLength = voiceLength;
            return this;
        }

        public Builder setVoicePath(String voicePath) {
            mVoicePath = voicePath;
            return this;
        }
    }
}
