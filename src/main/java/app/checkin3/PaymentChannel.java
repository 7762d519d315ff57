/*
 * Payment channels keyed by code: "wx_pay" maps to WX_PAY and "iap" to IAP; every other string,
 * including null, returns null.
 */
package app.checkin3;

public enum PaymentChannel {
    WX_PAY("wx_pay"),
    IAP("iap"),
    ;

    public final String mValue;

    PaymentChannel(String value) {
        mValue = value;
    }

    public static PaymentChannel getByValue(String value) {
        for (PaymentChannel v : values()) {
            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
