// Stand-in for the Tencent IM SDK's message states (com.tencent.imsdk:imsdk loads native code that
// no JVM host can load): the three that the chat rows tell apart.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}
