/*
 * Membership states with string codes.
 */
package app.checkin3;

public enum MembershipState {
    JOINED("joined"),
    EXITED("exited"),
    UNKNOWN("unknown"),
    ;

    public final String mValue;

    MembershipState(String value) {
        mValue = value;
    }

    /**
     * Returns UNKNOWN, not null, when nothing matches, so null or unexpected input still maps to a
     * constant.
     */
    public static MembershipState getByValue(String value) {
        for (MembershipState v : values()) {

            if (v.mValue.equals(value)) return v;
        }

        return MembershipState.UNKNOWN;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
