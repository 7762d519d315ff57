/*
 * Outcome of an operation for analytics, succeeded or failed; toString returns the lowercase
 * label.
 */
package analytics;

public enum ResultStatus {
    SUCCEEDED("succeeded"),
    FAILED("failed"),
    ;

    public final String mValue;

    ResultStatus(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
