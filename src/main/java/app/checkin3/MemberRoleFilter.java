/*
 * Role filters for member lists. An UNKNOWN constant exists, yet an unmatched code still returns
 * null, since getByValue never falls back to it.
 */
package app.checkin3;

public enum MemberRoleFilter {
    ALL("all"),
    OWNER("owner"),
    ADMINS("admins"),
    UNKNOWN("unknown"),
    ;

    public final String mValue;

    MemberRoleFilter(String value) {
        mValue = value;
    }

    public static MemberRoleFilter getByValue(String value) {
        for (MemberRoleFilter v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
