/*
 * A banner that points at a topic. buildTopicBanner logs a warning and returns null when the
 * shared builder has no topic id. The type passed to Banner is always TOPIC, independent of the
 * builder's mType.
 */
package com.ellerio.quan.data.banner;

import android.util.Log;

public class TopicBanner extends Banner {
    private static final String TAG = "TopicBanner";

    private Long mTopicId;

    /**
     * Takes the generic Banner.Builder, so topic ids set on any builder instance reach here
     * unchanged.
     */
    protected TopicBanner(Banner.Builder builder) {
        super(builder.mImageUrl, Banner.TOPIC);
        mTopicId = builder.mTopicId;
    }

    public Long getTopicId() {
        return mTopicId;
    }

    public static class Builder extends Banner.Builder {

        protected static TopicBanner buildTopicBanner(Banner.Builder builder) {
            if (builder.mTopicId == null) {
                Log.w(TAG, "correct TopicBanner failed, mTopicId null.");
                return null;
            }
            return new TopicBanner(builder);
        }
    }
}
