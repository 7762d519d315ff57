/*
 * Fields a member list can be sorted by, held as codes; toString yields the code, for example
 * "join_time" for JOIN_TIME, and unmatched codes give null.
 */
package app.checkin3;

public enum MemberSortField {
    JOIN_TIME("join_time"),
    EXPIRED_TIME("expired_time"),
    UPDATE_TIME("update_time"),
    ;

    public final String mValue;

    MemberSortField(String value) {
        mValue = value;
    }

    public static MemberSortField getByValue(String value) {
        for (MemberSortField v : values()) {
            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
