/*
 * Violation categories with string codes; several share codes with ReportReason, such as "ad",
 * "piracy" and "other", but the lookups stay separate and return null on no match.
 */
package app.checkin3;

public enum ViolationType {
    AD("ad"),
    SEXY("sexy"),
    FRAUD("fraud"), //【诈骗】
    DISINFORMATION("disinformation"),
    CRIMINALITY("criminality"),
    PIRACY("piracy"),   //【盗版】
    OTHER("other"),
    ;

    public final String mValue;

    ViolationType(String value) {
        mValue = value;
    }

    public static ViolationType getByValue(String value) {
        for (ViolationType v : values()) {
            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
