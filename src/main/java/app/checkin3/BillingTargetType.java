/*
 * Names what a charge is billed against. Unlike ExpiryType, an unmatched string here returns null
 * rather than UNKNOWN, so callers must handle both UNKNOWN and null.
 */
package app.checkin3;

public enum BillingTargetType {
    UNKNOWN("unknown"),
    GROUP("group"),
    TOPIC("topic"),
    RENEWAL("renewal")
    ;

    public final String mValue;

    BillingTargetType(String value) {
        mValue = value;
    }

    public static BillingTargetType getByValue(String value) {
        for (BillingTargetType v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
