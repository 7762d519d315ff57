package app.checkin3;

import androidx.annotation.Nullable;

/**
 * Maps topic filter scopes to snake_case strings through toString, and getByValue converts a
 * string back by exact match or returns null. The string "all" is also used by another enum here,
 * but each getByValue searches only its own constants.
 */
public enum TopicScope {
    ALL("all"),
    QUESTIONS("questions"),
    WITH_FILES("with_files"),
    WITH_IMAGES("with_images"),
    BY_OWNER("by_owner"),
    REJECTED_TOPICS("rejected_topics"),
    DIGESTS("digests"),
    UNANSWERED_QUESTIONS("unanswered_questions"),
    TASKS("tasks"),
    ANSWERS("answers");

    public final String mValue;

    TopicScope(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static TopicScope getByValue(String targetValue) {
        TopicScope[] topicScopes = values();
        for (TopicScope topicScope : topicScopes) {
            if (topicScope.mValue.equals(targetValue)) {
                return topicScope;
            }
        }
        return null;
    }
}
