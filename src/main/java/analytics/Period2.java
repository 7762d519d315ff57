/*
 * Reporting periods, week or month; toString returns the lowercase label used in analytics.
 */
package analytics;

public enum Period2 {
    WEEK("week"),
    MONTH("month"),
    ;

    public final String mValue;

    Period2(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
