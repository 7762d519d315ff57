/*
 * Maps each group type to its lowercase string and back. getByValue scans all three constants and
 * returns null when none equals the input, for example "Pay" or null.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum GroupType {
    HELP("help"),
    FREE("free"),
    PAY("pay");

    public final String mValue;

    GroupType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static GroupType getByValue(String targetValue) {
        GroupType[] feeTypes = values();
        for (GroupType feeType : feeTypes) {
            if (feeType.mValue.equals(targetValue)) {
                return feeType;
            }
        }
        return null;
    }
}
