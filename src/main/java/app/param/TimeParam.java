/*
 * Push parameter carrying one timestamp; the private constructor unboxes the Long, so calling
 * create with null throws NullPointerException.
 */
package app.param;

import androidx.annotation.NonNull;

/**
 * 时间操作参数
 */
public class TimeParam extends PushParam {

    private long timestamp;

    private TimeParam(Long timestamp) {
        super();
        this.timestamp = timestamp;
    }

    public static TimeParam create(@NonNull Long timestamp) {
        return new TimeParam(timestamp);
    }

    public long getTimestamp() {
        return timestamp;
    }
}
