/*
 * Forward and backward directions stored as strings. toString returns the code itself, not the
 * constant name, so printing BACKWARD yields "backward".
 */
package app.checkin3;

public enum  Direction {
    FORWARD("forward"),
    BACKWARD("backward"),
    ;

    public final String mValue;

    Direction(String value) {
        mValue = value;
    }

    public static Direction getByValue(String value) {
        for (Direction v : values()) {

            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
