/*
 * Maps how much of a topic is included to snake_case strings, and back through getByValue. That
 * method returns null when no constant's string equals the input exactly.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum TopicInfoType {
    PREVIEW_OMITTED("preview_omitted"),
    PREVIEW_ALL("preview_all"),
    ALL("all");

    public final String mValue;

    TopicInfoType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static TopicInfoType getByValue(String targetValue) {
        TopicInfoType[] topicInfoTypes = values();
        for (TopicInfoType topicInfoType : topicInfoTypes) {
            if (topicInfoType.mValue.equals(targetValue)) {
                return topicInfoType;
            }
        }
        return null;
    }
}
