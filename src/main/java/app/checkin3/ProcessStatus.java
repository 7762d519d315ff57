/*
 * Maps media processing states to snake_case strings, which toString returns. getByValue converts
 * such a string back to a constant.
 */
package app.checkin3;

import androidx.annotation.Nullable;

public enum ProcessStatus {
    IN_REVIEW("in_review"),
    TRANSCODING("transcoding"),
    TRANSCODE_FAILED("transcode_failed");

    public final String mValue;

    ProcessStatus(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    @Nullable
    public static ProcessStatus getByValue(String targetValue) {
        ProcessStatus[] processStatuses = values();
        for (ProcessStatus processStatus : processStatuses) {
            // Only an exact match is accepted: "transcode-failed" or "TRANSCODE_FAILED" returns
            // null, as does a null argument.
            if (processStatus.mValue.equals(targetValue)) {
                return processStatus;
            }
        }
        return null;
    }
}
