/*
 * Verification kinds with codes. NONE is matched only by the code "none"; a null or unknown string
 * returns null, not NONE.
 */
package app.checkin3;

public enum VerificationType {
    ENTERPRISE("enterprise"),
    NONE("none"),
    ;

    public final String mValue;

    VerificationType(String value) {
        mValue = value;
    }

    public static VerificationType getByValue(String value) {
        for (VerificationType v : values()) {

            if (v.mValue.equals(value))
                return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
