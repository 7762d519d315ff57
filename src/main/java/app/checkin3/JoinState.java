/*
 * Joined and not-joined states. The second code uses a hyphen, "non-joined", so an underscore form
 * such as "non_joined" returns null.
 */
package app.checkin3;

public enum JoinState {
    JOINED("joined"),
    NON_JOINED("non-joined"),
    ;

    public final String mValue;

    JoinState(String value) {
        mValue = value;
    }

    public static JoinState getByValue(String value) {
        for (JoinState v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
