/*
 * Risk levels with codes; HIGH_RISK uses the hyphenated "high-risk", so "high_risk" does not match
 * and getByValue returns null.
 */
package app.checkin3;

public enum  RiskLevel {
    NORMAL("normal"),
    HIGH_RISK("high-risk"),
    LOCKED("locked"),
    ;

    public final String mValue;

    RiskLevel(String value) {
        mValue = value;
    }

    public static RiskLevel getByValue(String value) {
        for (RiskLevel v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
