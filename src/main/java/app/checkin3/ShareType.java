/*
 * Holds the single share type QrCode with string "qr_code". getByValue returns it only for that
 * exact string and null otherwise.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum ShareType {
    QrCode("qr_code");
    public final String mValue;
    ShareType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static ShareType getByValue(String targetValue) {
        ShareType[] shareTypes = values();
        for (ShareType shareType : shareTypes) {
            if (shareType.mValue.equals(targetValue)) {
                return shareType;
            }
        }
        return null;
    }
}
