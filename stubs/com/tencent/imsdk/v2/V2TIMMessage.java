// Stand-in for the Tencent IM SDK (see V2TIMManager): a one-to-one message with a custom payload.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private final V2TIMCustomElem customElem;
    String userID;
    boolean self;
    long timestamp;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;
    private String localCustomData;

    V2TIMMessage(V2TIMCustomElem customElem) {
        this.customElem = customElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** The other side of the one-to-one conversation. */
    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    /**
     * Only kept on this object here, while the SDK also saves it with the stored message.
     */
    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }
}
