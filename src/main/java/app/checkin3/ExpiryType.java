/*
 * Expiry kinds with string codes.
 */
package app.checkin3;

public enum ExpiryType {
    DEADLINE("deadline"),
    PERIOD("period"),
    UNKNOWN("unknown"),
    ;

    public final String mValue;

    ExpiryType(String value) {
        mValue = value;
    }

    /**
     * Falls back to UNKNOWN instead of null, so a null or unrecognized string such as "weekly"
     * still yields a usable constant.
     */
    public static ExpiryType getByValue(String value) {
        for (ExpiryType v : values()) {

            if (v.mValue.equals(value))
                return v;
        }
        return ExpiryType.UNKNOWN;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
