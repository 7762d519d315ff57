/*
 * Purchase kinds, a new membership or a renewal, each carried as a lowercase code; unmatched codes
 * return null from getByValue.
 */
package app.checkin3;

public enum PurchaseType {
    MEMBERSHIP("membership"),
    RENEWAL("renewal"),
    ;

    public final String mValue;

    PurchaseType(String value) {
        mValue = value;
    }

    public static PurchaseType getByValue(String value) {
        for (PurchaseType v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
