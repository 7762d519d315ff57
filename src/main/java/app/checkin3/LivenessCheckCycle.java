/*
 * Liveness check cycles keyed by code.
 */
package app.checkin3;

public enum  LivenessCheckCycle{
    WEEKLY("weekly"),
    PAY_LIVENESS("pay_liveness"),
    /**
     * Though deprecated, this constant is still matched by getByValue, so "free_liveness"
     * continues to resolve to it.
     */
    @Deprecated FREE_LIVENESS("free_liveness"),
    ;

    public final String mValue;

    LivenessCheckCycle(String value) {
        mValue = value;
    }

    public static LivenessCheckCycle getByValue(String value) {
        for (LivenessCheckCycle v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
