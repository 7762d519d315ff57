/*
 * Holds one latest-version record made of a title, text, a URL and an optional hash. Instances
 * come only from Builder.build, which returns null unless the title, text and URL are all
 * non-empty. The hash is not checked and may be null.
 */
package com.ellerio.quan.data;

import android.text.TextUtils;

public class LatestVersions {
    private String mTitle;
    private String mText;
    private String mUrl;
    private String mHash;

    private LatestVersions(String title, String text, String url, String hash) {
        mTitle = title;
        mText = text;
        mUrl = url;
        mHash = hash;
    }

    public String getHash() {
        return mHash;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "LatestVersions(mTitle=" + this.getTitle() + ", mText=" + this.getText() + ", mUrl=" + this.getUrl() + ", mHash=" + this.getHash() + ")";
    }

    /**
     * These setters return void, so calls cannot be chained; set each field, then call build.
     */
    public static class Builder {

        private String mHash;
        private String mText;
        private String mTitle;
        private String mUrl;

        public LatestVersions build() {
            if (!correct()) {
                return null;
            }
            return new LatestVersions(mTitle, mText, mUrl, mHash);
        }

        /**
         * TextUtils.isEmpty rejects only null and "", so a title made of a single space still
         * passes.
         */
        private boolean correct() {
            return (!TextUtils.isEmpty(mTitle)) && (!TextUtils.isEmpty(mText)) && (!TextUtils.isEmpty(mUrl));
        }

        public void setHash(String hash) {
            mHash = hash;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
