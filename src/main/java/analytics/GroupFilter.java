/*
 * Group filter choices for analytics; labels are lowercase with underscores, so toString of
 * JOINED_TOPIC gives "joined_topic".
 */
package analytics;

public enum GroupFilter {
    JOINED_GROUP("joined_group"),
    NON_JOINED_GROUP("non_joined_group"),
    JOINED_TOPIC("joined_topic"),
    JOINED_FILE("joined_file"),
    ;

    public final String mValue;

    GroupFilter(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
