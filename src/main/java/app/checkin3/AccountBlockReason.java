/*
 * Maps the single block reason to its string form; getByValue scans the constants and returns null
 * for any other string, including null.
 */
package app.checkin3;

public enum AccountBlockReason {
    BLOCKED_ACCOUNT("blocked_account"),
    ;

    public final String mValue;

    AccountBlockReason(String value) {
        mValue = value;
    }

    public static AccountBlockReason getByValue(String value) {
        for (AccountBlockReason v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
