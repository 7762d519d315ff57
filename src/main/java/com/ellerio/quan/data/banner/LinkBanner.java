/*
 * A banner that points at a URL. buildLinkBanner logs a warning and returns null when the shared
 * builder has no URL. Otherwise it stores the image URL and the target URL, with the type always
 * set to LINK.
 */
package com.ellerio.quan.data.banner;

import android.util.Log;

public class LinkBanner extends Banner {
    private static final String TAG = "LinkBanner";

    private String mUrl;

    /**
     * Copies only the image URL and URL from the builder. Any topic or group id set on the same
     * builder is dropped.
     */
    protected LinkBanner(Banner.Builder builder) {
        super(builder.mImageUrl, Banner.LINK);
        this.mUrl = builder.mUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public static class Builder extends Banner.Builder {
        protected static LinkBanner buildLinkBanner(Banner.Builder builder) {
            if (builder.mUrl == null) {
                Log.w(TAG, "correct LinkBanner failed, mUrl null.");
                return null;
            }
            return new LinkBanner(builder);
        }
    }
}
