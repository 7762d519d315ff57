/*
 * Immutable image record that can only be created through its Builder. The Builder turns null
 * dimensions into 0 and returns null instead of an Image when no URL is present or the identifier
 * was set to null. An image keeps up to three renditions (main, thumbnail and original), each with
 * its own URL and size. getGreaterUrl, getMiddleUrl and getLesserUrl walk the three URLs in
 * different orders and return the first non-empty one. getWHRatio takes the first rendition whose
 * width and height are both positive.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.identifier.IdentifiableMultipleObject;
import com.ellerio.quan.data.identifier.ImageIdentifier;
import com.ellerio.quan.data.identifier.RemoteImageIdentifier;

public class Image extends IdentifiableMultipleObject implements java.io.Serializable {

    public static class Builder {

        private int mHeight;
        private int mOriginalHeight;
        private long mOriginalSize;
        private String mOriginalUrl;
        private int mOriginalWidth;
        private int mThumbnailHeight;
        private String mThumbnailUrl;
        private int mThumbnailWidth;
        private String mType;
        private String mUrl;
        private int mWidth;
        /**
         * Starts as RemoteImageIdentifier.sUnDefine, so build still succeeds when setIdentifier is
         * never called; only an explicit null makes correct fail.
         */
        ImageIdentifier mIdentifier = RemoteImageIdentifier.sUnDefine;

        /**
         * Valid when the identifier is non-null and at least one of the three URLs is non-empty.
         * TextUtils.isEmpty treats null and "" alike, so a builder with only an original URL set
         * still passes.
         */
        private boolean correct() {
            if (mIdentifier == null) {
                return false;
            } else {
                return !TextUtils.isEmpty(mUrl) || !TextUtils.isEmpty(mThumbnailUrl) || !TextUtils.isEmpty(mOriginalUrl);
            }
        }

        /**
         * Returns null rather than throwing when the input is invalid, so every caller must check
         * the result before using it.
         */
        public Image build() {
            if (!correct()) {
                return null;
            }
            return new Image(mIdentifier, mType, mUrl, mWidth, mHeight,
                    mThumbnailUrl, mThumbnailWidth, mThumbnailHeight,
                    mOriginalUrl, mOriginalWidth, mOriginalHeight,
                    mOriginalSize);
        }

        /**
         * A null height becomes 0, which getWHRatio treats as an unknown size and skips; the other
         * Integer and Long setters follow the same rule.
         */
        public Builder setHeight(@Nullable Integer height) {
            mHeight = height == null ? 0 : height;
            return this;
        }

        public Builder setIdentifier(@NonNull ImageIdentifier identifier) {
            mIdentifier = identifier;
            return this;
        }

        public Builder setOriginalHeight(@Nullable Integer originalHeight) {
            mOriginalHeight = originalHeight == null ? 0 : originalHeight;
            return this;
        }

        public Builder setOriginalSize(@Nullable Long originalSize) {
            mOriginalSize = originalSize == null ? 0L : originalSize;
            return this;
        }

        public Builder setOriginalUrl(@Nullable String originalUrl) {
            mOriginalUrl = originalUrl;
            return this;
        }

        public Builder setOriginalWidth(@Nullable Integer originalWidth) {
            mOriginalWidth = originalWidth == null ? 0 : originalWidth;
            return this;
        }

        public Builder setThumbnailHeight(@Nullable Integer inThumbnailHeight) {
            mThumbnailHeight = inThumbnailHeight == null ? 0 : inThumbnailHeight;
            return this;
        }

        public Builder setThumbnailUrl(@Nullable String thumbnailUrl) {
            mThumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setThumbnailWidth(@Nullable Integer thumbnailWidth) {
            mThumbnailWidth = thumbnailWidth == null ? 0 : thumbnailWidth;
            return this;
        }

        public Builder setType(@Nullable String type) {
            mType = type;
            return this;
        }

        public Builder setUrl(@Nullable String url) {
            mUrl = url;
            return this;
        }

        public Builder setWidth(@Nullable Integer width) {
            mWidth = width == null ? 0 : width;
            return this;
        }
    }

    @NonNull
    private ImageIdentifier mIdentifier;
    private String mType;
    private String mUrl;
    private int mWidth;
    private int mHeight;
    private String mThumbnailUrl;
    private int mThumbnailWidth;
    private int mThumbnailHeight;
    private String mOriginalUrl;
    private int mOriginalWidth;
    private int mOriginalHeight;
    private long mOriginalSize;

    /**
     * Private, so the Builder's checks are the only way to create an instance. originalSize is
     * unboxed into the long field, and build always passes a boxed primitive here, so it is never
     * null.
     */
    private Image(@NonNull ImageIdentifier identifier,
                  @Nullable String type,
                  @Nullable String url,
                  int width,
                  int height,
                  @Nullable String thumbnailUrl,
                  int thumbnailWidth,
                  int thumbnailHeight,
                  @Nullable String originalUrl,
                  int originalWidth,
                  int originalHeight,
                  @Nullable Long originalSize) {
        mIdentifier = identifier;
        mType = type;
        mUrl = url;
        mWidth = width;
        mHeight = height;
        mThumbnailUrl = thumbnailUrl;
        mThumbnailWidth = thumbnailWidth;
        mThumbnailHeight = thumbnailHeight;
        mOriginalUrl = originalUrl;
        mOriginalWidth = originalWidth;
        mOriginalHeight = originalHeight;
        mOriginalSize = originalSize;
    }

    /**
     * Prefers the largest rendition: original, then main, then thumbnail. Because build demands at
     * least one non-empty URL, the chain ends on a non-empty value for any built Image. For
     * example, when only a thumbnail URL is set, this returns that thumbnail.
     */
    public String getGreaterUrl() {
        if (!TextUtils.isEmpty(mOriginalUrl)) {
            return mOriginalUrl;
        }
        if (!TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }
        return mThumbnailUrl;
    }

    /**
     * Mirror of getGreaterUrl: thumbnail first, then main, then original, so the smallest
     * available rendition is returned.
     */
    public String getLesserUrl() {
        if (!TextUtils.isEmpty(mThumbnailUrl)) {
            return mThumbnailUrl;
        }
        if (!TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }
        return mOriginalUrl;
    }

    /**
     * Main URL first, then the original ahead of the thumbnail, so a missing main rendition falls
     * back to the larger one.
     */
    public String getMiddleUrl() {
        if (!TextUtils.isEmpty(mUrl)) {
            return mUrl;
        }
        if (!TextUtils.isEmpty(mOriginalUrl)) {
            return mOriginalUrl;
        }
        return mThumbnailUrl;
    }

    /**
     * Checks the main size, then the thumbnail, then the original, and uses the first pair with
     * both sides above 0. Example: a main size of 0x0 and a thumbnail of 200x100 give 2.0. If no
     * pair qualifies, the 1/1 defaults give 1.0, so the method never divides by zero.
     */
    public float getWHRatio() {
        int width = 1;
        int height = 1;

        if (mWidth > 0 && mHeight > 0) {
            width = mWidth;
            height = mHeight;
        } else if (mThumbnailWidth > 0 && mThumbnailHeight > 0) {
            width = mThumbnailWidth;
            height = mThumbnailHeight;
        } else if (mOriginalWidth > 0 && mOriginalHeight > 0) {
            width = mOriginalWidth;
            height = mOriginalHeight;
        }
        return (float) width * 1F / (float) height;
    }

    @NonNull
    @Override
    public ImageIdentifier getIdentifier() {
        return mIdentifier;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getOriginalHeight() {
        return mOriginalHeight;
    }

    /**
     * Boxes the stored long, so this never returns null; a missing size reads as 0.
     */
    public Long getOriginalSize() {
        return mOriginalSize;
    }

    @Nullable
    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public int getOriginalWidth() {
        return mOriginalWidth;
    }

    public int getThumbnailHeight() {
        return mThumbnailHeight;
    }

    @Nullable
    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public int getThumbnailWidth() {
        return mThumbnailWidth;
    }

    public String getType() {
        return mType;
    }

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    public String toString() {
        return "Image(mIdentifier=" + this.getIdentifier() + ", mType=" + this.getType() + ", mUrl=" + this.getUrl() + ", mWidth=" + this.getWidth() + ", mHeight=" + this.getHeight() + ", mThumbnailUrl=" + this.getThumbnailUrl() + ", mThumbnailWidth=" + this.getThumbnailWidth() + ", mThumbnailHeight=" + this.getThumbnailHeight() + ", mOriginalUrl=" + this.getOriginalUrl() + ", mOriginalWidth=" + this.getOriginalWidth() + ", mOriginalHeight=" + this.getOriginalHeight() + ", mOriginalSize=" + this.getOriginalSize() + ")";
    }
}
