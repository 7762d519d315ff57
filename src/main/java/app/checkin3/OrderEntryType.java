/*
 * Order entry points whose codes, unlike the other enums here, are in camel case and equal the
 * constant names, so "unpaidOrderView" does not match.
 */
package app.checkin3;

public enum OrderEntryType {
    UnpaidOrderView("UnpaidOrderView"),
    OfficialAccount("OfficialAccount"),
    ;

    public final String mValue;

    OrderEntryType(String value) {
        mValue = value;
    }

    public static OrderEntryType getByValue(String value) {
        for (OrderEntryType v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
