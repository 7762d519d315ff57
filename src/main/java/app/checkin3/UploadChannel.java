/*
 * Upload channels, legacy or Qiniu, keyed by code; getByValue compares codes exactly and returns
 * null for any other string, including null.
 */
package app.checkin3;

public enum UploadChannel {
    LEGACY("legacy"),
    QINIU("qiniu"),
    ;

    public final String mValue;

    UploadChannel(String value) {
        mValue = value;
    }

    public static UploadChannel getByValue(String value) {
        for (UploadChannel v : values()) {
            if (v.mValue.equals(value)) return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
