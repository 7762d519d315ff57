package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK's pass-through (custom) message.
 */
public class CustomMessage {
    public String messageId;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "', extra='" + extra + "'}";
    }
}
