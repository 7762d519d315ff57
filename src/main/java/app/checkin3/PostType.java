/*
 * Maps post kinds to lowercase strings and back. getByValue returns null for any string other than
 * "article" or "promo", including null.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum PostType {
    ARTICLE("article"),
    PROMO("promo");
    public final String mValue;

    PostType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static PostType getByValue(String targetValue) {
        PostType[] postTypes = values();
        for (PostType postType : postTypes) {
            if (postType.mValue.equals(targetValue)) {
                return postType;
            }
        }
        return null;
    }
}
