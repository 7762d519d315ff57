/*
 * Topic list filters with string codes, from all topics to subsets such as digests, owner posts,
 * topics with files or images, tasks, questions and check-ins; unmatched codes return null.
 */
package app.checkin3;

public enum TopicFilter {
    ALL("all"),
    UNANSWERED_QUESTIONS("unanswered_questions"),
    DIGESTS("digests"),
    BY_OWNER("by_owner"),
    WITH_FILES("with_files"),
    WITH_IMAGES("with_images"),
    TASKS("tasks"),
    QUESTIONS("questions"),
    CHECKINS("checkins"),   // 【打卡】
    ;

    public final String mValue;

    TopicFilter(String value) {
        mValue = value;
    }

    public static TopicFilter getByValue(String value) {
        for (TopicFilter v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
