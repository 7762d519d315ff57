/*
 * Two reward modes, continuous and accumulated, stored as codes; getByValue returns the matching
 * constant or null when the string matches neither.
 */
package app.checkin3;

public enum RewardMode {
    CONTINUOUS("continuous"),
    ACCUMULATED("accumulated"),
    ;

    public final String mValue;

    RewardMode(String value) {
        mValue = value;
    }

    public static RewardMode getByValue(String value) {
        for (RewardMode v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
