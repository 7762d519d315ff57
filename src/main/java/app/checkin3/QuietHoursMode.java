/*
 * Quiet hours settings, disabled all day, disabled at night or enabled all day, each held as a
 * code; getByValue scans them in that order and returns null on no match.
 */
package app.checkin3;

public enum QuietHoursMode {
    DISABLED_ALL_DAY("disabled_all_day"),
    DISABLED_AT_NIGHT("disabled_at_night"),
    ENABLED_ALL_DAY("enabled_all_day"),

    ;

    public final String mValue;

    QuietHoursMode(String value) {
        mValue = value;
    }

    public static QuietHoursMode getByValue(String value) {
        for (QuietHoursMode v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
