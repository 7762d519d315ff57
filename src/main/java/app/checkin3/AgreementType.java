/*
 * Holds the two agreement kinds with their string codes; toString gives the code back, so
 * getByValue(x.toString()) returns x for either constant, and unmatched strings yield null.
 */
package app.checkin3;

public enum AgreementType {
    USER_AGREEMENT("user_agreement"),
    SETTLEMENT_AGREEMENT("settlement_agreement"),
    ;

    public final String mValue;

    AgreementType(String value) {
        mValue = value;
    }

    public static AgreementType getByValue(String value) {
        for (AgreementType v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
