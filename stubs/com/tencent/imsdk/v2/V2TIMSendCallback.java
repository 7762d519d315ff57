// Stand-in for the Tencent IM SDK (see V2TIMManager): the result of a sent message.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
