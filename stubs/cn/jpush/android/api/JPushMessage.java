package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK's tag/alias operation result.
 */
public class JPushMessage {
    public String alias;
    public int errorCode;
    public int sequence;

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
