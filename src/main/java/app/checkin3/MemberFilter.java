/*
 * Member list filters by code: all, privileged, expired, trial and regular. getByValue returns the
 * constant whose code equals the input, otherwise null.
 */
package app.checkin3;

public enum MemberFilter {
    ALL("all"),
    PRIVILEGED("privileged"),
    EXPIRED("expired"),
    TRIAL("trial"),
    REGULAR("regular"),
    ;

    public final String mValue;

    MemberFilter(String value) {
        mValue = value;
    }

    public static MemberFilter getByValue(String value) {
        for (MemberFilter v : values()) {
            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
