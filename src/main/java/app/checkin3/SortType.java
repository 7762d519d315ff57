package app.checkin3;

/**
 * Order of a hashtag list, sent as the "sort_type" query value.
 */
public enum SortType {
    BY_TIME("by_time");

    public final String mValue;

    SortType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
