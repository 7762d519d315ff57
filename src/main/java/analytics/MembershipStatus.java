/*
 * Membership states for analytics; NON_JOINED reports the label "Nonjoined", not its constant
 * name.
 */
package analytics;

public enum MembershipStatus {
    NON_JOINED("Nonjoined"),
    EXPIRED("Expired"),
    ;

    public final String mValue;

    MembershipStatus(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
