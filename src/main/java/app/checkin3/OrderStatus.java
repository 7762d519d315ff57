/*
 * Order outcomes with codes. UNKNOWN is returned only for the literal "unknown"; any other
 * unmatched code gives null from getByValue.
 */
package app.checkin3;

public enum OrderStatus {
    SUCCEEDED("succeeded"),
    REFUNDED("refunded"),
    UNKNOWN("unknown"),
    ;

    public final String mValue;

    OrderStatus(String value) {
        mValue = value;
    }

    public static OrderStatus getByValue(String value) {
        for (OrderStatus v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
