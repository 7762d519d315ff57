/*
 * Describes a file by identifier, name, URL, hash, size, creation time and optional duration, and
 * answers whether it is audio from its name. Files are made through a chainable Builder whose
 * correct() step fills empty text fields before the private constructor runs. The URL and creation
 * time can still be changed afterwards.
 */
package com.ellerio.quan.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.identifier.FileIdentifier;
import com.ellerio.quan.data.identifier.IdentifiableMultipleObject;
import com.ellerio.quan.data.identifier.RemoteFileIdentifier;
import com.ellerio.quan.data.manager.FileTypesManager;

import java.util.Objects;

public class File extends IdentifiableMultipleObject {
    /**
     * 文件标识符。
     */
    private FileIdentifier mIdentifier;
    private String mName;
    private String mUrl;
    private String mHash;
    private long mSize;
    private long mCreateTime;
    /**
     * Null when no duration was given; unlike the text fields it gets no default.
     */
    @Nullable
    private Long mDuration;

    private File(FileIdentifier identifier, String name, String url, String hash, long size, long createTime, Long duration) {
        mIdentifier = identifier;
        mName = name;
        mUrl = url;
        mHash = hash;
        mSize = size;
        mCreateTime = createTime;
        mDuration = duration;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    @Nullable
    public Long getDuration() {
        return mDuration;
    }

    @Override
    @NonNull
    public FileIdentifier getIdentifier() {
        return mIdentifier;
    }

    @NonNull
    public String getHash() {
        return mHash;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    public long getSize() {
        return mSize;
    }
    
    /**
     * Delegates to FileTypesManager with the stored name, so the answer depends only on mName, not
     * on the file's content or URL.
     */
    public boolean isAudio() {
        return FileTypesManager.INSTANCE.isSuffixNameInAudioTypes(mName);
    }
    
    @NonNull
    public String getUrl() {
        return mUrl;
    }
    
    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setCreateTime(long createTime) {
        mCreateTime = createTime;
    }

    @Override
    public String toString() {
        return "File(" +
                "mIdentifier=" + getIdentifier() +
                ", mName=" + getName() +
                ", mUrl=" + getUrl() +
                ", mHash=" + getHash() +
                ", mSize=" + getSize() +
                ", mCreateTime=" + getCreateTime() +
                ", mDuration=" + getDuration() +
                ")";
    }

    public static class Builder {
        /**
         * Defaults to RemoteFileIdentifier.sUnDefine, so an identifier need not be set; only an
         * explicit setIdentifier(null) makes build() fail.
         */
        private FileIdentifier mIdentifier = RemoteFileIdentifier.sUnDefine;
        @Nullable
        private Long mDuration;
        private String mName;
        private String mUrl;
        private String mHash;
        private long mSize = 0L;
        private long mCreateTime = 0L;

        public Builder setDuration(Long duration) {
            mDuration = duration;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            mCreateTime = createTime;
            return this;
        }

        /**
         * Throws NullPointerException with the message "url" on null, so a null URL is never
         * stored through this setter; the name and hash setters behave the same way.
         */
        public Builder setUrl(@NonNull String url) {
            mUrl = Objects.requireNonNull(url, "url");
            return this;
        }

        public Builder setName(@NonNull String name) {
            mName = Objects.requireNonNull(name, "name");
            return this;
        }

        public Builder setHash(@NonNull String hash) {
            mHash = Objects.requireNonNull(hash, "hash");
            return this;
        }

        public Builder setIdentifier(FileIdentifier identifier) {
            mIdentifier = identifier;
            return this;
        }

        public Builder setSize(long size) {
            mSize = size;
            return this;
        }

        private boolean correct() {
            if (mIdentifier == null) {
                return false;
            }
            if (mHash == null) {
                mHash = "";
            }
            if (mName == null) {
                mName = "?";
            }
            if (mUrl == null) {
                mUrl = "";
            }

            return true;
        }

        /**
         * Returns null on failure rather than throwing; an untouched Builder yields a File named
         * "?" with empty URL and hash, size 0 and creation time 0.
         */
        public File build() {
            if (!correct()) {
                return null;
            }

            return new File(mIdentifier, mName, mUrl, mHash, mSize, mCreateTime, mDuration);
        }
    }
}
