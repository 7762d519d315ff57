/*
 * Maps each hiding reason to its string through toString, and back through getByValue, which
 * returns null on no exact match.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum InvisibleReason {
    ISOLATED("isolated"),
    DELETED("deleted"),
    NOTE_DELETED("note_deleted"),
    /**
     * getByValue returns UNKNOWN only for the literal text with braces; plain "unknown" or any
     * other unmatched string gives null.
     */
    UNKNOWN("{unknown}");

    public final String mValue;

    InvisibleReason(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static InvisibleReason getByValue(String targetValue) {
        InvisibleReason[] invisibleReasons = values();
        for (InvisibleReason invisibleReason : invisibleReasons) {
            if (invisibleReason.mValue.equals(targetValue)) {
                return invisibleReason;
            }
        }
        return null;
    }
}
