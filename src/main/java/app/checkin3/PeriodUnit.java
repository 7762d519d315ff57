/*
 * Period units with one constant, MONTH; getByValue returns it only for the exact code "month" and
 * null otherwise.
 */
package app.checkin3;

public enum PeriodUnit {
    MONTH("month"),
    ;

    public final String mValue;

    PeriodUnit(String value) {
        mValue = value;
    }

    public static PeriodUnit getByValue(String value) {
        for (PeriodUnit v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
