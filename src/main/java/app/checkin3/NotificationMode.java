/*
 * Deprecated set of three notification modes with string codes; it still resolves codes through
 * getByValue, which returns null when none match.
 */
package app.checkin3;

@Deprecated
public enum NotificationMode {
    ENABLED("enabled"),
    NIGHT_MODE("night_mode"),
    DISABLED("disabled"),
    ;

    public final String mValue;

    NotificationMode(String value) {
        mValue = value;
    }

    public static NotificationMode getByValue(String value) {
        for (NotificationMode v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
