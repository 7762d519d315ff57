/*
 * Two check-in states with their string codes; getByValue matches case-sensitively, so "Checkined"
 * returns null while "checkined" returns CHECKINED.
 */
package app.checkin3;

public enum CheckinStatus2 {
    CHECKINED("checkined"),
    UNCHECKINED("uncheckined"),
    ;

    public final String mValue;

    CheckinStatus2(String value) {
        mValue = value;
    }

    public static CheckinStatus2 getByValue(String value) {
        for (CheckinStatus2 v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
