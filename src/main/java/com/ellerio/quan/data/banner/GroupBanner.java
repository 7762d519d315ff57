/*
 * A banner that points at a group. It is created only through buildGroupBanner, which logs a
 * warning and returns null when the shared builder has no group id. The stored type is always
 * GROUP, whatever the builder's mType holds.
 */
package com.ellerio.quan.data.banner;

import android.util.Log;

public class GroupBanner extends Banner {
    private static final String TAG = "GroupBanner";

    private Long mGroupId;

    /**
     * Reads the builder's fields directly; the group id was already checked as non-null by
     * buildGroupBanner.
     */
    protected GroupBanner(Banner.Builder builder) {
        super(builder.mImageUrl, Banner.GROUP);
        this.mGroupId = builder.mGroupId;
    }

    public Long getGroupId() {
        return mGroupId;
    }

    public static class Builder extends Banner.Builder {

        protected static GroupBanner buildGroupBanner(Banner.Builder builder) {
            if (builder.mGroupId == null) {
                Log.w(TAG, "correct GroupBanner failed, mGroupId null.");
                return null;
            }
            return new GroupBanner(builder);
        }
    }
}
